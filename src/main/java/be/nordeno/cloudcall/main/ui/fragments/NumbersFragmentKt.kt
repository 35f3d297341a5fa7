/*
 * Declares an empty class with no members or behavior.
 */
package be.nordeno.cloudcall.main.ui.fragments

class NumbersFragmentKt
