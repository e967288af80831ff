/*
 * Wraps an Observable so that its values are written to DiskCache and replayed from it on later
 * subscriptions. The public entry points hash the caller's id with md5 to form the cache key and
 * delegate to the static cache method. The overloads differ only in whether the source is still
 * subscribed after a cache hit and whether the cache read is skipped.
 */
package com.fenvetix.android.data.api.firebase.cache;

import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class DiskCacheOperator {

  private final DiskCache cache;

  @Inject
  public DiskCacheOperator(DiskCache cache) {
    this.cache = cache;
  }

  /**
   * Hashes the bytes of s with MD5 and renders the 16-byte digest as 32 lowercase hex characters.
   * For example, byte 0x0A gives "a", which is padded to "0a", and byte -1 is masked by 0xFF to
   * 255, giving "ff".
   */
  @SuppressWarnings("TryWithIdenticalCatches")
  public static String md5(String s) {
    String result;
    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.update(s.getBytes());
      byte messageDigest[] = digest.digest();

      // Create Hex String
      StringBuilder hexString = new StringBuilder();
      for (byte aMessageDigest : messageDigest) {
        String h = Integer.toHexString(0xFF & aMessageDigest);
        while (h.length() < 2) {
          h = "0" + h;
        }
        hexString.append(h);
      }
      result = hexString.toString();

    } catch (NoSuchAlgorithmException e) {
      Timber.e(e, "Error generating md5.");
      result = "";
    }
    return result;
  }

  public <T> Observable<T> cacheWithoutSubscriptionIfInCache(String id, Observable<T> source,
      Class<?> type, boolean skip) {
    return cache(md5(id), cache, source, type, false, skip);
  }

  public <T> Observable<T> cache(String id, Observable<T> source, Type type) {
    return cache(md5(id), cache, source, type, true, false);
  }

  public <T> Observable<T> cacheWithoutSubscriptionIfInCache(String id, Observable<T> source,
      Class<?> type) {
    return cache(md5(id), cache, source, type, false, false);
  }

  public static <T> Observable<T> cache(final String id, final DiskCache cache,
      final Observable<T> source, final Type type, final boolean subscribeIfInCache,
      final boolean skip) {

    return Observable.create(new Observable.OnSubscribeFunc<T>() {
      @Override
      public Subscription onSubscribe(final Observer<? super T> observer) {
        // With skip true the cached value is neither checked nor emitted, but the source's values
        // are still written to the cache in onNext.
        if (!skip && cache.isInCache(id)) {
          observer.onNext((T) cache.getFromCache(id, type));
          if (!subscribeIfInCache) {
            return Subscriptions.empty();
          }
        }

        return source.subscribe(new Observer<T>() {
          @Override
          public void onCompleted() {
            observer.onCompleted();
          }

          @Override
          public void onError(Throwable throwable) {
            observer.onError(throwable);
          }

          @Override
          public void onNext(T args) {
            cache.put(id, args);
            observer.onNext(args);
          }
        });
      }
    });
  }
}
