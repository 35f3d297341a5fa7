/*
 * Supplies a ScreenMetricsImpl to Dagger by taking a FragmentActivity from its provider and
 * handing it to the companion's providesScreenMetrics. Each get call asks the provider again and
 * calls the module method again, so nothing is cached here.
 */
package be.nordeno.cloudcall.di;

import androidx.fragment.app.FragmentActivity;

import be.nordeno.cloudcall.common.screen.ScreenMetricsImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_Companion_ProvidesScreenMetricsFactory implements Factory<ScreenMetricsImpl> {
  private final Provider<FragmentActivity> activityProvider;

  public ActivityModule_Companion_ProvidesScreenMetricsFactory(
      Provider<FragmentActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ScreenMetricsImpl get() {
    return providesScreenMetrics(activityProvider.get());
  }

  public static ActivityModule_Companion_ProvidesScreenMetricsFactory create(
      Provider<FragmentActivity> activityProvider) {
    return new ActivityModule_Companion_ProvidesScreenMetricsFactory(activityProvider);
  }

  /**
   * This static form can be called without a factory instance, and it throws if the companion
   * method returns null.
   */
  public static ScreenMetricsImpl providesScreenMetrics(FragmentActivity activity) {
    return Preconditions.checkNotNullFromProvides(ActivityModule.Companion.providesScreenMetrics(activity));
  }
}
