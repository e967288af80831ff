/*
 * Lets Dagger 1 build DiskCacheOperator from its single DiskCache dependency: attach resolves the
 * DiskCache binding, getDependencies reports it, and get constructs the operator once attach has
 * run.
 */
package com.fenvetix.android.data.api.firebase.cache;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} for {@link DiskCacheOperator}
 * which resolves the {@code @Inject} dependencies of that class using a generated class called
 * {@link DiskCacheOperator$$InjectAdapter}.
 */
public final class DiskCacheOperator$$InjectAdapter extends Binding<DiskCacheOperator> implements Provider<DiskCacheOperator> {

    private Binding<DiskCache> cache;

    /**
     * Not a singleton binding, so each get call yields a new operator, yet all of them share the
     * one singleton DiskCache.
     */
    public DiskCacheOperator$$InjectAdapter() {
        super("com.fenvetix.android.data.api.firebase.cache.DiskCacheOperator",
                "members/com.fenvetix.android.data.api.firebase.cache.DiskCacheOperator", false, DiskCacheOperator.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        cache = (Binding<DiskCache>) linker.requestBinding("com.fenvetix.android.data.api.firebase.cache.DiskCache", DiskCacheOperator.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(cache);
    }

    @Override
    public DiskCacheOperator get() {
        DiskCacheOperator result = new DiskCacheOperator(cache.get());
        return result;
    }

}
