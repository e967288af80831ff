/*
 * Stores Gson-serialized objects under string keys in a 10 MB DiskLruCache in the app's cache
 * directory. The constructor opens the cache immediately. put writes JSON, and getFromCache reads
 * it back into a caller-given Type. clearCache deletes the cache and reopens it, so the other
 * methods then work on the new diskLruCache.
 */
package com.fenvetix.android.data.api.firebase.cache;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Provides disk cache for the app.
 */
@Singleton
public class DiskCache {

  private final Context context;
  private final Gson gson;

  /**
   * Not final because clearCache replaces it with a freshly opened cache.
   */
  private DiskLruCache diskLruCache;

  @Inject
  public DiskCache(Context context, Gson gson) {
    this.context = context;
    this.gson = gson;
    initCache();
  }

  private void initCache() {
    try {
      // The app version code is passed as the cache version, so DiskLruCache discards entries
      // written under a different version code. Each entry holds one value, at index 0, which is
      // the JSON. The size cap is 10 * 1024 * 1024 = 10,485,760 bytes.
      diskLruCache = DiskLruCache.open(new File(context.getCacheDir(), "firebase"),
          getVersionCode(), 1, 10 * 1024 * 1024);
    } catch (IOException e) {
      // An unusable cache is fatal: this exception propagates out of the constructor or out of
      // clearCache.
      throw new IllegalStateException("Unable to initialize disk cache.");
    }
  }

  private int getVersionCode() {
    int version = 0;
    try {
      version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
    }

    return version;
  }

  public boolean isInCache(String key) {
    boolean isInCache = false;
    try {
      DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
      // A non-null snapshot means the key exists; it is closed at once because only presence is
      // checked.
      isInCache = snapshot != null;
      if (isInCache) {
        snapshot.close();
      }
    } catch (IOException e) {
      Timber.e(e, "Error accessing disk cache.");
    }

    return isInCache;
  }

  @SuppressWarnings("unchecked")
  public <T> T getFromCache(String key, Type type) {
    T item = null;
    try {
      item = gson.fromJson(diskLruCache.get(key).getString(0), type);
    } catch (IOException e) {
      error(e);
    }

    return item;
  }

  public void removeFromCache(String key) {
    try {
      diskLruCache.remove(key);
    } catch (IOException e) {
      error(e);
    }
  }

  public void clearCache() {
    try {
      diskLruCache.delete();
      initCache();
    } catch (IOException e) {
      error(e);
      initCache();
    }
  }

  public void put(String key, Object item) {
    try {
      // edit() returns null while another edit on the key is open; that edit's value stands.
      DiskLruCache.Editor editor = diskLruCache.edit(key);
      if (editor != null) {
        try {
          editor.set(0, gson.toJson(item));
          editor.commit();
        } finally {
          // A failed write leaves the key free for the next edit.
          editor.abortUnlessCommitted();
        }
      }
    } catch (IOException e) {
      error(e);
    }
  }

  private void error(IOException e) {
    Timber.e(e, "Error accessing cache.");
  }
}
