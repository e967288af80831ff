/*
 * Supplies VerificationCodeFragment instances to the dependency graph and fills their
 * remoteVerifyService field. The linker calls attach first to resolve the RemoteVerifyService
 * binding by its key. getDependencies then reports that binding as a members dependency, and get
 * and injectMembers read it, so both fail if attach has not run.
 */
package com.fenvetix.android.ui.verify;

import com.fenvetix.android.data.api.server.verify.RemoteVerifyService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class VerificationCodeFragment$$InjectAdapter extends Binding<VerificationCodeFragment>
        implements Provider<VerificationCodeFragment>, MembersInjector<VerificationCodeFragment> {
    /**
     * Null until attach runs; it holds the binding, not the service, and the service is fetched
     * from it on each injection.
     */
    private Binding<RemoteVerifyService> remoteVerifyService;

    public VerificationCodeFragment$$InjectAdapter() {
        // The false argument marks the binding as not a singleton, so each get call builds a new
        // fragment.
        super("com.fenvetix.android.ui.verify.VerificationCodeFragment", "members/com.fenvetix.android.ui.verify.VerificationCodeFragment", false,VerificationCodeFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        remoteVerifyService = (Binding<RemoteVerifyService>) linker.requestBinding(
                "com.fenvetix.android.data.api.server.verify.RemoteVerifyService",
                VerificationCodeFragment.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(remoteVerifyService);
    }

    /**
     * Returns a newly-created instance with its members injected.
     */
    @Override
    public VerificationCodeFragment get() {
        VerificationCodeFragment result = new VerificationCodeFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects {@code object}'s members with their corresponding dependencies.
     */
    @Override
    public void injectMembers(VerificationCodeFragment object) {
        object.remoteVerifyService = remoteVerifyService.get();
    }
}
