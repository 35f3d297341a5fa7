/*
 * Declares the single hook that fills dependencies into a FavoritesFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface FavoritesFragment_GeneratedInjector {
  void injectFavoritesFragment(FavoritesFragment favoritesFragment);
}
