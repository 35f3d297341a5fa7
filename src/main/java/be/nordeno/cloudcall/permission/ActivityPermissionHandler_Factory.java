/*
 * Makes ActivityPermissionHandler objects for Dagger, each tied to the FragmentActivity that the
 * stored provider returns at the time get is called.
 */
package be.nordeno.cloudcall.permission;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityPermissionHandler_Factory implements Factory<ActivityPermissionHandler> {
  private final Provider<FragmentActivity> activityProvider;

  public ActivityPermissionHandler_Factory(Provider<FragmentActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ActivityPermissionHandler get() {
    // The activity is looked up per call rather than at construction, so the handler gets whatever
    // activity the provider returns when it is built.
    return newInstance(activityProvider.get());
  }

  public static ActivityPermissionHandler_Factory create(
      Provider<FragmentActivity> activityProvider) {
    return new ActivityPermissionHandler_Factory(activityProvider);
  }

  public static ActivityPermissionHandler newInstance(FragmentActivity activity) {
    return new ActivityPermissionHandler(activity);
  }
}
