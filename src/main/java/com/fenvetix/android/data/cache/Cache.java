/*
 * Declares a string-keyed store of arbitrary objects with presence check, lookup, removal,
 * clearing and insertion.
 */
package com.fenvetix.android.data.cache;

public interface Cache {

  boolean isInCache(String key);

  Object getFromCache(String key);

  void removeFromCache(String key);

  void clearCache();

  void put(String key, Object value);
}
