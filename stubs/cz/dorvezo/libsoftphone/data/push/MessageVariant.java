// Stand-in for the native softphone SDK (its push data, filled by the native layer): a kind of push
// message.
package cz.dorvezo.libsoftphone.data.push;

public interface MessageVariant {
}
