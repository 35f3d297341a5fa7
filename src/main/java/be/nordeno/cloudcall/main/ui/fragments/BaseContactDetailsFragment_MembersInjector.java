/*
 * Fills two fields of a BaseContactDetailsFragment for Dagger: injectMembers takes a
 * PhoneNumberKit and a CountryRegionService from the stored providers and writes each through its
 * own static method. Those methods assign the fields directly, so the fields must be reachable
 * from this package, and they can also be called on their own with objects already in hand.
 */
package be.nordeno.cloudcall.main.ui.fragments;

import be.nordeno.cloudcall.data.services.CountryRegionService;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ibrahimsn.lib.PhoneNumberKit;

public final class BaseContactDetailsFragment_MembersInjector implements MembersInjector<BaseContactDetailsFragment> {
  private final Provider<PhoneNumberKit> phoneNumberKitProvider;

  private final Provider<CountryRegionService> regionServiceProvider;

  public BaseContactDetailsFragment_MembersInjector(
      Provider<PhoneNumberKit> phoneNumberKitProvider,
      Provider<CountryRegionService> regionServiceProvider) {
    this.phoneNumberKitProvider = phoneNumberKitProvider;
    this.regionServiceProvider = regionServiceProvider;
  }

  public static MembersInjector<BaseContactDetailsFragment> create(
      Provider<PhoneNumberKit> phoneNumberKitProvider,
      Provider<CountryRegionService> regionServiceProvider) {
    return new BaseContactDetailsFragment_MembersInjector(phoneNumberKitProvider, regionServiceProvider);
  }

  @Override
  public void injectMembers(BaseContactDetailsFragment instance) {
    // The phone number kit is fetched and set before the region service, so a provider that throws
    // leaves the later field unset.
    injectPhoneNumberKit(instance, phoneNumberKitProvider.get());
    injectRegionService(instance, regionServiceProvider.get());
  }

  public static void injectPhoneNumberKit(BaseContactDetailsFragment instance,
      PhoneNumberKit phoneNumberKit) {
    instance.phoneNumberKit = phoneNumberKit;
  }

  public static void injectRegionService(BaseContactDetailsFragment instance,
      CountryRegionService regionService) {
    instance.regionService = regionService;
  }
}
