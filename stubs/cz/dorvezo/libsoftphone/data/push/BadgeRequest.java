// Stand-in for the native softphone SDK (its push data, filled by the native layer): the badge
// count a push sets.
package cz.dorvezo.libsoftphone.data.push;

public class BadgeRequest {
}
