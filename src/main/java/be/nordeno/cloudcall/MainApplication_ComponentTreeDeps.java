/*
 * Declares an empty, non-extendable class that holds no fields, methods or state.
 */
package be.nordeno.cloudcall;

public final class MainApplication_ComponentTreeDeps {
}
