/*
 * Gathers one-line static wrappers that forward to platform calls (notification, audio-focus and
 * locale-list builders, autofill on a text input layout) and to telecom connection and service
 * calls, so callers reach each of them through one plain static method. Each wrapper only passes
 * its arguments through and returns the callee's result unchanged, none keeps state, and they may
 * be called in any order.
 */
package cz.dorvezo.ali;

import android.app.Notification;
import android.content.Context;
import android.media.AudioFocusRequest;
import android.os.LocaleList;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;

import com.google.android.material.textfield.TextInputLayout;

import cz.dorvezo.libsoftphone.telecom.Connection;
import cz.dorvezo.libsoftphone.telecom.ConnectionService;

import java.util.Collection;
import java.util.Locale;

/**
 * Thin wrappers around platform and library API calls.
 */
public final class TraceLogApiCompat {
    /**
     * Returns the connection's property value unchanged; setConnectionProperties below writes the
     * same int back.
     */
    public static int getConnectionProperties(Connection connection) {
        return connection.getConnectionProperties();
    }

    public static Notification.Builder newNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static LocaleList newLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }

    public static AutofillId getAutofillId(TextInputLayout layout) {
        return layout.getAutofillId();
    }

    /**
     * Returns the service's conferences as a raw Collection, so callers have to cast each element
     * themselves.
     */
    public static Collection getAllConferences(ConnectionService service) {
        return service.getAllConferences();
    }

    public static void noop() {
    }

    /**
     * Forwards the structure and flags untouched; the layout fills the structure in place and
     * nothing is returned.
     */
    public static void onProvideAutofillStructure(TextInputLayout layout, ViewStructure structure, int flags) {
        layout.onProvideAutofillStructure(structure, flags);
    }

    public static void setAudioRoute(Connection connection, int route) {
        connection.setAudioRoute(route);
    }

    public static void noop1() {
    }

    public static void onProvideAutofillVirtualStructure(TextInputLayout layout, ViewStructure structure, int flags) {
        layout.onProvideAutofillVirtualStructure(structure, flags);
    }

    public static void setConnectionProperties(Connection connection, int connectionProperties) {
        connection.setConnectionProperties(connectionProperties);
    }

    public static void noop2() {
    }

    public static void noop3() {
    }

}
