/*
 * Keeps one LiveData per presence URI and forwards the SIP engine's presence notices to it. The
 * map of last presence states is kept separately. register installs a listener that posts only to
 * URIs that still have an entry. subscribePresence creates the entry before asking the engine, so
 * the first notice has somewhere to go. After unsubscribePresence removes the entry, later notices
 * for that URI are dropped. When there is no default account, only the map entries change.
 */
package be.nordeno.cloudcall.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import be.nordeno.cloudcall.domain.models.PresenceState

import cz.dorvezo.libsoftphone.Instance
import cz.dorvezo.libsoftphone.support.Listeners

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Presence subscriptions of the default SIP account and the last presence state known for each
 * entity. Each subscription's LiveData carries the last presence document the engine received.
 */
@Singleton
class SubscriptionRepository @Inject constructor() {

    data class Subscription(val uri: String, val lastBody: String?)

    private val subscriptions = ConcurrentHashMap<String, MutableLiveData<Subscription?>>()
    private val presenceMap = ConcurrentHashMap<String, PresenceState>()

    fun register(listeners: Listeners) {
        /**
         * postValue lets the engine call this from any thread, but when several notices arrive
         * before delivery, only the last one reaches observers.
         */
        listeners.register(Listeners.OnPresenceChanged { _, uri, body ->
            subscriptions[uri]?.postValue(Subscription(uri, body))
        })
    }

    fun subscribePresence(uri: String): LiveData<Subscription?> {
        // getOrPut reuses an existing LiveData, so subscribing to the same URI twice returns the
        // same object while still asking the engine again.
        val subscription = subscriptions.getOrPut(uri) { MutableLiveData() }
        Instance.Registration.getDefaultAccountId()?.let { Instance.Registration.subscribePresence(it, uri) }
        return subscription
    }

    fun unsubscribePresence(uri: String) {
        subscriptions.remove(uri)
        presenceMap.remove(uri)
        Instance.Registration.getDefaultAccountId()?.let { Instance.Registration.unsubscribePresence(it, uri) }
    }

    fun unsubscribeAll() {
        // The keys are copied to a list first, because each unsubscribePresence call removes its
        // entry from the map being walked.
        subscriptions.keys.toList().forEach { unsubscribePresence(it) }
    }

    /**
     * Hands out the live map rather than a copy, so readers see later changes.
     */
    fun getPresenceMap(): Map<String, PresenceState> = presenceMap

    /**
     * Can add a URI that has no subscription; unsubscribePresence clears the entry either way.
     */
    fun setPresenceState(uri: String, state: PresenceState) {
        presenceMap[uri] = state
    }
}
