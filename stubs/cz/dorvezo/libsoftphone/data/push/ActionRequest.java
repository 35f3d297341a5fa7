// Stand-in for the native softphone SDK (its push data, filled by the native layer): what tapping a
// push notification does.
package cz.dorvezo.libsoftphone.data.push;

public class ActionRequest {
}
