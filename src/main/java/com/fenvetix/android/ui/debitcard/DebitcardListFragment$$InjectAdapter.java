package com.fenvetix.android.ui.debitcard;

import com.fenvetix.android.data.api.server.debitcard.DebitcardService;
import com.fenvetix.android.ui.base.BaseListWithLoadProgressFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a {@link com.fenvetix.android.ui.debitcard.DebitcardListFragment}'s field.
 */
public final class DebitcardListFragment$$InjectAdapter extends Binding<DebitcardListFragment>
		implements Provider<DebitcardListFragment>, MembersInjector<DebitcardListFragment> {
	/**
	 * Bindings are filled in attach() and read in injectMembers(). The key strings must match the
	 * provider keys exactly.
	 */
	private Binding<DebitcardService> debitcardService;
	private Binding<BaseListWithLoadProgressFragment> supertype;

	public DebitcardListFragment$$InjectAdapter() {
		// The arguments are the provide key, the members key, false for not a singleton, and the
		// class that requires the binding.
		super("com.fenvetix.android.ui.debitcard.DebitcardListFragment", "members/com.fenvetix.android.ui.debitcard.DebitcardListFragment", false,
				DebitcardListFragment.class);
	}

	/**
	 * Used by the graph to initialize a binding and its dependencies.
	 *
	 * @param linker Used for the duration of this call to link dependencies.
	 */
	@Override
	public void attach(Linker linker) {
		debitcardService = (Binding<DebitcardService>) linker.requestBinding("com.fenvetix.android.data.api.server.debitcard.DebitcardService", DebitcardListFragment.class,
				getClass().getClassLoader());
		// mustHaveInjections is false, so a base class with no @Inject fields still links.
		supertype = (Binding<BaseListWithLoadProgressFragment>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseListWithLoadProgressFragment", DebitcardListFragment.class,
				getClass().getClassLoader(), /* mustHaveInjections = */false, /* library = */true);
	}

	/**
	 * Invoked to statically add additional dependencies for a JIT-created binding.
	 *
	 * @param getBindings Ignored; only for unjitted bindings.
	 * @param injectMembersBindings Contains this method's dependencies.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Declares both bindings so the graph links them before injectMembers runs.
		injectMembersBindings.add(debitcardService);
		injectMembersBindings.add(supertype);
	}

	/**
	 * Returns a newly-created instance.
	 *
	 * @return The newly-created instance.
	 */
	@Override
	public DebitcardListFragment get() {
		DebitcardListFragment result = new DebitcardListFragment();
		// A new instance is built each call and then field-injected.
		injectMembers(result);
		return result;
	}

	/**
	 * Injects fields in {@code object}.
	 *
	 * @param object The object whose fields must be injected.
	 */
	@Override
	public void injectMembers(DebitcardListFragment object) {
		object.debitcardService = debitcardService.get();
		// This class's field is set first, then the base class's fields.
		supertype.injectMembers(object);
	}
}
