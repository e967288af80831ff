/*
 * Keeps an in-memory map of recently used addresses, loaded once from a JSON array in
 * SharedPreferences and written back after each markUsed. recentAddresses emits the non-favorite
 * entries once, replacing each with the matching address-book entry when there is one.
 * favoriteAddresses follows the address book's stream and pairs each favorite with its recent
 * usage record, if any.
 */
package com.fenvetix.android.data.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvetix.android.data.model.Address;
import com.fenvetix.android.data.model.RecentAddress;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.util.functions.Func1;

public class RecentAddressDatabaseImpl implements RecentAddressDatabase {

  private static final String SP_RECENT_ADDRESSES = "RECENT_ADDRESSES";
  /**
   * Keyed by Address equality, so marking an equal address again replaces its entry instead of
   * adding a second one.
   */
  private final Map<Address, RecentAddress> recentAddresses = new HashMap<>();
  private final AddressDatabase addressDatabase;
  private final Context context;
  private final Gson gson;
  private final SharedPreferences sharedPreferences;

  @Inject
  public RecentAddressDatabaseImpl(AddressDatabase addressDatabase, Context context, Gson gson,
                                   SharedPreferences sharedPreferences) {
    this.addressDatabase = addressDatabase;
    this.context = context;
    this.gson = gson;
    this.sharedPreferences = sharedPreferences;
    initRecents();
  }

  private void initRecents() {
    // The "[]" default yields an empty array on first use; a stored value that is not a JSON array
    // of RecentAddress would fail here, inside the constructor.
    RecentAddress[] adr = gson.fromJson(sharedPreferences.getString(SP_RECENT_ADDRESSES, "[]"), RecentAddress[].class);
    // Keys are rebuilt from each record's own address, so when two stored records have equal
    // addresses the later one wins.
    for (RecentAddress ra : adr) {
      recentAddresses.put(ra.getAddress(), ra);
    }
  }

  @Override
  public Observable<List<RecentAddress>> recentAddresses() {
    return Observable.from(recentAddresses.values())
            .filter(new Func1<RecentAddress, Boolean>() {
              @Override
              public Boolean call(RecentAddress address) {
                return !address.getAddress().isFavorite(context);
              }
            })
            .map(new Func1<RecentAddress, RecentAddress>() {
              @Override
              public RecentAddress call(RecentAddress recent) {
                Address bookedAddress = addressDatabase.findByCryptoAddress(recent.getAddress().getCryptoAddress());
                return bookedAddress != null ? new RecentAddress(recent.getLastUsageDate(), bookedAddress) : recent;
              }
            })
            .toList()
            .first();
  }

  @Override
  public Observable<List<RecentAddress>> favoriteAddresses() {
    // Re-evaluated on every list the address book emits, so subscribers get a fresh favorites list
    // after each address change.
    return addressDatabase.getAddresses()
            .flatMap(new Func1<List<Address>, Observable<List<RecentAddress>>>() {
              @Override
              public Observable<List<RecentAddress>> call(List<Address> addressList) {
                return
                        Observable.from(addressList)
                                .filter(new Func1<Address, Boolean>() {
                                  @Override
                                  public Boolean call(Address address) {
                                    return address.isFavorite(context);
                                  }
                                })
                                .map(new Func1<Address, RecentAddress>() {
                                  @Override
                                  public RecentAddress call(Address address) {
                                    return recentAddresses.containsKey(address) ?
                                            recentAddresses.get(address) :
                                            new RecentAddress(null, address);
                                  }
                                }).toList().first();
              }
            });

  }

  @Override
  public void markUsed(String fenvetixAddress) {
    // Prefers the stored address-book entry so the recent record matches it; otherwise an Address
    // is built from the raw string alone.
    Address addressFromDb = addressDatabase.findByCryptoAddress(fenvetixAddress);
    if (addressFromDb == null) {
      addressFromDb = new Address(fenvetixAddress);
    }
    // Each call stamps the current time, overwriting any earlier date for the same address.
    recentAddresses.put(addressFromDb, new RecentAddress(new Date(), addressFromDb));
    save();
  }

  private void save() {
    // commit writes synchronously on the calling thread.
    sharedPreferences.edit().putString(SP_RECENT_ADDRESSES, toJson()).commit();
  }

  private String toJson() {
    // Only the map's values are serialized; initRecents rebuilds the keys from them.
    return gson.toJson(recentAddresses.values());
  }
}
