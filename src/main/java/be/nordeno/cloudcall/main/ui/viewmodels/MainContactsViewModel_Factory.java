/*
 * Creates MainContactsViewModel for Dagger from one TabHandlerService provider: get() resolves the
 * provider on each call and forwards the result to newInstance, which runs the constructor.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import be.nordeno.cloudcall.data.services.TabHandlerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainContactsViewModel_Factory implements Factory<MainContactsViewModel> {
  private final Provider<TabHandlerService> tabHandlerProvider;

  public MainContactsViewModel_Factory(Provider<TabHandlerService> tabHandlerProvider) {
    this.tabHandlerProvider = tabHandlerProvider;
  }

  @Override
  public MainContactsViewModel get() {
    // A new MainContactsViewModel comes back from every call; whether the tab handler is shared
    // depends on its provider's scope.
    return newInstance(tabHandlerProvider.get());
  }

  public static MainContactsViewModel_Factory create(
      Provider<TabHandlerService> tabHandlerProvider) {
    return new MainContactsViewModel_Factory(tabHandlerProvider);
  }

  public static MainContactsViewModel newInstance(TabHandlerService tabHandler) {
    return new MainContactsViewModel(tabHandler);
  }
}
