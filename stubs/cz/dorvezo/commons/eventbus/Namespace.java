// Stand-in for the native softphone SDK (its Java commons): a scope of an EventBus; events go up
// the parent chain (null is the root).
package cz.dorvezo.commons.eventbus;

public interface Namespace {
    Namespace parent();
}
