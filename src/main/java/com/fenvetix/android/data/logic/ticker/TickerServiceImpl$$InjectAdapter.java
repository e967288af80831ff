/*
 * Supplies TickerServiceImpl instances. attach requests the bindings for RemoteServerAPI,
 * ExchangeService, TickerRepository and TrendingValuesService by their type-name keys,
 * getDependencies hands all four to the graph as constructor dependencies, and get passes their
 * current values to the constructor. attach must run before get, or the fields are still null.
 */
package com.fenvetix.android.data.logic.ticker;

import com.fenvetix.android.data.api.TickerRepository;
import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.logic.exchange.ExchangeService;
import com.fenvetix.android.data.logic.historic.TrendingValuesService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing objects of type {@code com.fenvetix.android.data.logic.ticker.TickerServiceImpl}.
 *
 * @see Dagger
 */
public final class TickerServiceImpl$$InjectAdapter extends Binding<TickerServiceImpl> implements Provider<TickerServiceImpl> {
  public TickerServiceImpl$$InjectAdapter() {
    // Not flagged as a singleton; the second key names the members-injection binding for the same
    // class.
    super("com.fenvetix.android.data.logic.ticker.TickerServiceImpl", "members/com.fenvetix.android.data.logic.ticker.TickerServiceImpl", false, TickerServiceImpl.class);
  }

  private Binding<RemoteServerAPI> remoteServerAPI;
  private Binding<ExchangeService> exchangeService;
  private Binding<TickerRepository> tickerRepository;
  private Binding<TrendingValuesService> trendingValuesService;

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key must match the fully qualified name under which a module provides that type, or the
    // linker cannot resolve it; passing TickerServiceImpl.class ties any such failure to this
    // class.
    remoteServerAPI = (Binding<RemoteServerAPI>) linker.requestBinding("com.fenvetix.android.data.api.server.RemoteServerAPI", TickerServiceImpl.class, getClass().getClassLoader());
    exchangeService = (Binding<ExchangeService>) linker.requestBinding("com.fenvetix.android.data.logic.exchange.ExchangeService", TickerServiceImpl.class, getClass().getClassLoader());
    tickerRepository = (Binding<TickerRepository>) linker.requestBinding("com.fenvetix.android.data.api.TickerRepository", TickerServiceImpl.class, getClass().getClassLoader());
    trendingValuesService = (Binding<TrendingValuesService>) linker.requestBinding("com.fenvetix.android.data.logic.historic.TrendingValuesService", TickerServiceImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into injectMembersBindings because the service receives everything through its
    // constructor.
    getBindings.add(remoteServerAPI);
    getBindings.add(exchangeService);
    getBindings.add(tickerRepository);
    getBindings.add(trendingValuesService);
  }

  @Override
  public TickerServiceImpl get() {
    // Argument order follows the constructor's parameter order.
    TickerServiceImpl result = new TickerServiceImpl(remoteServerAPI.get(), exchangeService.get(), tickerRepository.get(), trendingValuesService.get());
    return result;
  }

}
