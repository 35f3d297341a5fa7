/*
 * Builds OutboundNumberViewModel instances for Dagger. Each get() call pulls an
 * OutboundNumberService and a ConnectivityChangeInfo from the stored providers and hands them to
 * the constructor. create wraps two providers in a new factory. newInstance is the single
 * construction path that get also uses, so both routes pass the arguments in the same order.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo;
import be.nordeno.cloudcall.data.services.OutboundNumberService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutboundNumberViewModel_Factory implements Factory<OutboundNumberViewModel> {
  private final Provider<OutboundNumberService> outboundNumberServiceProvider;

  private final Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider;

  public OutboundNumberViewModel_Factory(
      Provider<OutboundNumberService> outboundNumberServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider) {
    this.outboundNumberServiceProvider = outboundNumberServiceProvider;
    this.connectivityChangeInfoProvider = connectivityChangeInfoProvider;
  }

  @Override
  public OutboundNumberViewModel get() {
    // Both providers are asked on every call, so whether the dependencies are shared or fresh
    // depends on how those providers are scoped.
    return newInstance(outboundNumberServiceProvider.get(), connectivityChangeInfoProvider.get());
  }

  public static OutboundNumberViewModel_Factory create(
      Provider<OutboundNumberService> outboundNumberServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider) {
    return new OutboundNumberViewModel_Factory(outboundNumberServiceProvider, connectivityChangeInfoProvider);
  }

  public static OutboundNumberViewModel newInstance(OutboundNumberService outboundNumberService,
      ConnectivityChangeInfo connectivityChangeInfo) {
    return new OutboundNumberViewModel(outboundNumberService, connectivityChangeInfo);
  }
}
