/*
 * Declares the single hook that fills dependencies into a DndFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface DndFragment_GeneratedInjector {
  void injectDndFragment(DndFragment dndFragment);
}
