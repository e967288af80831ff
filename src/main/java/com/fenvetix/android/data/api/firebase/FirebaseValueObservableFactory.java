package com.fenvetix.android.data.api.firebase;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.Query;

import javax.inject.Inject;

import rx.Observable;

/**
 * Provides observables for data representation of {@link Firebase} objects.
 */
public class FirebaseValueObservableFactory {

  private final Firebase firebase;
  private final FirebaseAuthStatusObservable auth;

  @Inject
  public FirebaseValueObservableFactory(Firebase firebase, FirebaseAuthStatusObservable auth) {
    this.firebase = firebase;
    this.auth = auth;
  }

  /**
   * Provides DataSnapshot observable for firebase url.
   * @param url - firebase url.
   * @return Observable<DataSnapshot>
   */
  public Observable<DataSnapshot> create(String url) {
    return FirebaseValueObservable.createObservable(url, firebase, auth);
  }

  /**
   * Provides DataSnapshot observable for firebase url with query limit.
   * @param url - firebase url.
   * @return Observable<DataSnapshot>
   */
  public Observable<DataSnapshot> createLimit(String url, final int limit) {
    // The transformer narrows the root reference to a query returning at most limit children
    // before values are observed.
    return FirebaseValueObservable.createObservable(url, firebase, auth, new FirebaseValueObservable
        .FirebaseToQueryTransformer() {
      @Override
      public Query getQuery(Firebase firebase) {
        // The limit applies to whichever reference the observable passes in, not necessarily the
        // injected root.
        return firebase.limit(limit);
      }
    });
  }
}
