/*
 * Lets Dagger 1 build DiskCache: attach requests the Context and Gson bindings by type-name key,
 * getDependencies lists both for the graph, and get passes their values to the DiskCache
 * constructor, which opens the disk cache at once.
 */
package com.fenvetix.android.data.api.firebase.cache;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} for {@link DiskCache}
 * which resolves the {@code @Inject} dependencies of that class using a generated class called
 * {@link DiskCache$$InjectAdapter}.
 */
public final class DiskCache$$InjectAdapter extends Binding<DiskCache> implements Provider<DiskCache> {

    private Binding<Context> context;
    private Binding<Gson> gson;

    public DiskCache$$InjectAdapter() {
        super("com.fenvetix.android.data.api.firebase.cache.DiskCache",
                "members/com.fenvetix.android.data.api.firebase.cache.DiskCache", true, DiskCache.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("android.content.Context", DiskCache.class, getClass().getClassLoader());
        gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", DiskCache.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
        getBindings.add(gson);
    }

    @Override
    public DiskCache get() {
        DiskCache result = new DiskCache(context.get(), gson.get());
        return result;
    }

}
