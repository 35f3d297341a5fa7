// Stand-in for the native softphone SDK (its service manager): hands a service its dependencies.
package cz.dorvezo.ali.sm;

public interface ServiceResolver<S> {
    <T extends S> T get(Class<T> serviceClass);
}
