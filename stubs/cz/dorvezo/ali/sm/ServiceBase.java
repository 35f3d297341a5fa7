// Stand-in for the native softphone SDK (its service manager): the base of the services a manager
// holds.
package cz.dorvezo.ali.sm;

public interface ServiceBase<S extends ServiceBase<S>> {
}
