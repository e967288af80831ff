package com.fenvetix.android.data.db;

import com.fenvetix.android.data.model.RecentAddress;

import java.util.List;

import rx.Observable;

/**
 * Database of recently used addresses on the device.
 */
public interface RecentAddressDatabase {

	/**
	 * Recent entries exclude favorites; favorites are listed separately by favoriteAddresses.
	 */
	Observable<List<RecentAddress>> recentAddresses();

	Observable<List<RecentAddress>> favoriteAddresses();

	void markUsed(String fenvetixAddress);

}
