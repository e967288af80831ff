/*
 * Implements Cache on one HashMap held by this instance, so entries last only as long as the
 * object; each method passes straight through to the matching map call.
 */
package com.fenvetix.android.data.cache;

import java.util.HashMap;

public class InMemoryCache implements Cache {

  private final HashMap<String, Object> cache = new HashMap<>();

  @Override
  public boolean isInCache(String key) {
    return cache.containsKey(key);
  }

  @Override
  public Object getFromCache(String key) {
    // Returns null both for a missing key and for a key stored with a null value; isInCache tells
    // these apart.
    return cache.get(key);
  }

  @Override
  public void removeFromCache(String key) {
    cache.remove(key);
  }

  @Override
  public void clearCache() {
    cache.clear();
  }

  @Override
  public void put(String key, Object value) {
    cache.put(key, value);
  }
}
