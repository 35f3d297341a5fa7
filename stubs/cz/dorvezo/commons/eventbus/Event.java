// Stand-in for the native softphone SDK (its Java commons): what travels on an EventBus.
package cz.dorvezo.commons.eventbus;

public interface Event {
}
