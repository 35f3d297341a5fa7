/*
 * Declares the single hook that fills dependencies into a FollowMeFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface FollowMeFragment_GeneratedInjector {
  void injectFollowMeFragment(FollowMeFragment followMeFragment);
}
