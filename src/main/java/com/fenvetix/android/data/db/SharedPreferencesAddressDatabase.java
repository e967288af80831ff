/*
 * Stores the address book as one JSON array in SharedPreferences, along with a counter for the
 * next id. A BehaviorSubject holds the latest list and is the single source for every read:
 * lookups scan a copy of its current value. Each change copies that list, edits the copy, and
 * hands it to saveAddresses, which sorts it, persists it together with the counter, and only then
 * emits it to subscribers.
 */
package com.fenvetix.android.data.db;

import android.content.SharedPreferences;

import com.fenvetix.android.data.model.Address;
import com.fenvetix.android.data.model.AddressCategory;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.util.functions.Func1;

@Singleton
public class SharedPreferencesAddressDatabase implements AddressDatabase {

  private static final String SP_KEY_ADDRESSES = "ADDRESS_LIST";
  private static final String SP_KEY_LAST_ADDRESS_ID = "SP_LAST_ADDRESS_ID";

  /**
   * Next id to assign; stored next to the list so ids stay unique across restarts.
   */
  private long lastAddressId;

  final private SharedPreferences sharedPreferences;
  final private Gson gson;
  final private BehaviorSubject<List<Address>> addressPublishSubject;

  @Inject
  public SharedPreferencesAddressDatabase(SharedPreferences sharedPreferences, Gson gson) {
    this.sharedPreferences = sharedPreferences;
    this.gson = gson;
    // Seeding the subject with the stored list means new subscribers and blocking reads get the
    // current list right away.
    this.addressPublishSubject = BehaviorSubject.create(initAddresses());
  }

  @Override
  public Observable<List<Address>> getAddresses() {
    // Only the reread of the stored counter into lastAddressId has an effect here; the returned
    // list is discarded and the subject still holds the last saved list.
    initAddresses();
    return addressPublishSubject;
  }

  private List<Address> initAddresses() {
    lastAddressId = sharedPreferences.getLong(SP_KEY_LAST_ADDRESS_ID, 0);

    final String serializedList = sharedPreferences.getString(SP_KEY_ADDRESSES, "[]");
    // Arrays.asList gives a fixed-size list, which is why every change works on an ArrayList copy.
    return Arrays.asList(gson.fromJson(serializedList, Address[].class));
  }

  @Override
  public void addAddress(Address address) {
    // Post-increment: with the counter at 5 the address gets id 5 and the counter becomes 6, and
    // saveAddresses persists that 6.
    address.setId(lastAddressId++);
    List<Address> addresses = getCurrentAddressListCopy();
    addresses.add(address);
    saveAddresses(addresses);
  }

  private List<Address> getCurrentAddressListCopy() {
    // Takes the subject's current value and copies it, so edits never touch a list that
    // subscribers already received.
    return new ArrayList<>(addressPublishSubject.toBlockingObservable().first());
  }

  @Override
  public void updateAddress(Address toUpdate) {
    // An address with a null id is ignored, so nothing is saved or emitted.
    if (toUpdate.getId() != null) {
      List<Address> addressList = removeById(toUpdate.getId());
      // The updated address goes to the end of the list, and saveAddresses sorts it back into
      // place.
      addressList.add(toUpdate);
      saveAddresses(addressList);
    }
  }

  @Override
  public void removeAddress(long id) {
    saveAddresses(removeById(id));
  }

  @Override
  public Address getAddressById(long addressId) {
    return findAddressById(addressId);
  }

  @Override
  public Address findByCryptoAddress(final String queryAddress) {
    // An empty query returns null without scanning, while a null query throws on length().
    if (queryAddress.length() == 0) {
      return null;
    }
    return filter(new Func1<Address, Boolean>() {
      @Override
      public Boolean call(Address address) {
        return address.getCryptoAddress().equals(queryAddress);
      }
    });
  }

  @Override
  public Address findByEmailAddress(final String queryAddress) {
    if ("".equals(queryAddress)) {
      return null;
    }
    return filter(new Func1<Address, Boolean>() {
      @Override
      public Boolean call(Address address) {
        return address.getEmailAddress().equals(queryAddress);
      }
    });
  }

  @Override
  public Address findByString(final String queryAddress) {
    // Crypto-address matches take priority; the email field is checked only when no crypto address
    // equals the query.
    Address addressFound = filter(new Func1<Address, Boolean>() {
      @Override
      public Boolean call(Address address) {
        return address.getCryptoAddress().equals(queryAddress);
      }
    });
    if (addressFound == null) {
      addressFound = filter(new Func1<Address, Boolean>() {
        @Override
        public Boolean call(Address address) {
          return address.getEmailAddress().equals(queryAddress);
        }
      });
    }
    return addressFound;
  }


  @Override
  public Observable<List<Address>> getFilteredAddresses(final Set<AddressCategory> addressCategories) {
    return getAddresses().flatMap(new Func1<List<Address>, Observable<List<Address>>>() {
      @Override
      public Observable<List<Address>> call(List<Address> addresses) {
        return Observable.from(addresses).filter(new Func1<Address, Boolean>() {
          @Override
          public Boolean call(Address address) {
            // An empty category set lets every address through; because this is built on
            // getAddresses, a new filtered list is emitted after each save.
            return addressCategories.isEmpty() || address.isInAnyCategoryOf(addressCategories);
          }
        })
        .toList();
      }
    });
  }

  private List<Address> removeById(long id) {
    Address addressToDelete = findAddressById(id);
    List<Address> addresses = getCurrentAddressListCopy();
    // For an unknown id the unchanged copy is returned, so removeAddress still saves and emits the
    // same list.
    if (addressToDelete != null) {
      addresses.remove(addressToDelete);
    }
    return addresses;
  }

  private Address findAddressById(final Long id) {

    return filter(new Func1<Address, Boolean>() {
      @Override
      public Boolean call(Address address) {
        // Calling equals on the query id means addresses whose id is null never match.
        return id.equals(address.getId());
      }
    });
  }

  private Address filter(Func1<Address, Boolean> filter) {
    // Scans a fresh copy and returns the first match in list order, or null when nothing matches.
    return Observable.from(getCurrentAddressListCopy())
            .filter(filter)
            .toBlockingObservable()
            .firstOrDefault(null);
  }


  private void saveAddresses(List<Address> addresses) {
    // Sorting relies on Address's natural ordering, so the stored and emitted order is the same
    // whatever order the changes came in.
    Collections.sort(addresses);
    sharedPreferences.edit().putString(SP_KEY_ADDRESSES, gson.toJson(addresses))
            .putLong(SP_KEY_LAST_ADDRESS_ID, lastAddressId)
            .commit();
    // Emitting after commit means a subscriber that reads preferences already sees the new data.
    addressPublishSubject.onNext(addresses);
  }

}
