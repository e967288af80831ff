/*
 * Supplies Dagger 1 with a way to build FirebaseValueObservableFactory: attach asks the linker for
 * the Firebase and FirebaseAuthStatusObservable bindings, getDependencies reports those two to the
 * graph, and get constructs a new factory from their current values. attach must run before get,
 * since both binding fields stay null until then.
 */
package com.fenvetix.android.data.api.firebase;

import com.firebase.client.Firebase;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} for {@link FirebaseValueObservableFactory}
 * which resolves the {@code @Inject} dependencies of that class using a generated class called
 * {@link FirebaseValueObservableFactory$$InjectAdapter}.
 */
public final class FirebaseValueObservableFactory$$InjectAdapter extends Binding<FirebaseValueObservableFactory>
        implements Provider<FirebaseValueObservableFactory> {

    private Binding<Firebase> firebase;
    private Binding<FirebaseAuthStatusObservable> auth;

    /**
     * The false flag marks the binding as not singleton, so each get call builds a fresh factory.
     */
    public FirebaseValueObservableFactory$$InjectAdapter() {
        super("com.fenvetix.android.data.api.firebase.FirebaseValueObservableFactory",
                "members/com.fenvetix.android.data.api.firebase.FirebaseValueObservableFactory", false,
                FirebaseValueObservableFactory.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified type names, and the factory class is passed as the requesting
        // type.
        firebase = (Binding<Firebase>) linker.requestBinding("com.firebase.client.Firebase", FirebaseValueObservableFactory.class, getClass().getClassLoader());
        auth = (Binding<FirebaseAuthStatusObservable>) linker.requestBinding("com.fenvetix.android.data.api.firebase.FirebaseAuthStatusObservable", FirebaseValueObservableFactory.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(firebase);
        getBindings.add(auth);
    }

    @Override
    public FirebaseValueObservableFactory get() {
        FirebaseValueObservableFactory result = new FirebaseValueObservableFactory(firebase.get(), auth.get());
        return result;
    }

}
