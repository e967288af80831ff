package com.fenvetix.android.data.auth;

import dagger.internal.ModuleAdapter;

/**
 * Hand-written adapter of {@link AuthorizationServiceTest.Injects}, as annotation processing
 * would write it: no bindings, only the two types the test gets from the graph.
 */
public final class AuthorizationServiceTest$Injects$$ModuleAdapter extends ModuleAdapter<AuthorizationServiceTest.Injects> {
    private static final String[] INJECTS = {
            "com.fenvetix.android.data.auth.AuthorizationService",
            "com.fenvetix.android.data.api.WalletsRepository"};

    public AuthorizationServiceTest$Injects$$ModuleAdapter() {
        // Not complete: it adds to AnxModule, so its dependencies come from the app's graph.
        super(AuthorizationServiceTest.Injects.class, INJECTS, new Class<?>[0], false, new Class<?>[0], false, true);
    }

    @Override
    protected AuthorizationServiceTest.Injects newModule() {
        return new AuthorizationServiceTest.Injects();
    }
}
