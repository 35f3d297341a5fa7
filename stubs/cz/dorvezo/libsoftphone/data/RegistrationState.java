// Stand-in for the native softphone SDK: the SIP registration state of an account.
package cz.dorvezo.libsoftphone.data;

public enum RegistrationState {
    None, Discovering, NotRegistered, PushHandshake, Registering, Registered, Unregistering, Unauthorized, Error
}
