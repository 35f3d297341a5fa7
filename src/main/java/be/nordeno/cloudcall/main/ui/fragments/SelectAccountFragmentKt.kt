/*
 * Declares an empty class with no members and no behavior.
 */
package be.nordeno.cloudcall.main.ui.fragments

class SelectAccountFragmentKt
