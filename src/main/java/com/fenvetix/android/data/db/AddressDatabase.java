/*
 * Declares the address book store: streams of the full list or of addresses in chosen categories,
 * synchronous lookups by id, crypto address, email address or either string, and add, update and
 * remove operations that identify an address by a long id.
 */
package com.fenvetix.android.data.db;

import com.fenvetix.android.data.model.Address;
import com.fenvetix.android.data.model.AddressCategory;

import java.util.List;
import java.util.Set;

import rx.Observable;

public interface AddressDatabase {

  Observable<List<Address>> getAddresses();

  void addAddress(Address newAddress);

  void updateAddress(Address address);

  void removeAddress(long id);

  Address getAddressById(long addressId);

  Address findByCryptoAddress(String cryptoAddress);

  Address findByEmailAddress(String emailAddress);

  Address findByString(String queryAddress);

  Observable<List<Address>> getFilteredAddresses(Set<AddressCategory> addressCategories);
}
