// Stand-in for the native softphone SDK: a call as Android's telecom service sees it.
package cz.dorvezo.libsoftphone.telecom;

public class Connection extends android.telecom.Connection {
}
