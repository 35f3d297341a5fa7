/*
 * Bridges the Firebase messaging token task into a suspend call.
 */
package be.nordeno.cloudcall.data.sip.ext

import com.google.firebase.messaging.FirebaseMessaging

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A failed task resumes with null instead of throwing, so callers must treat null as "no token".
 */
suspend fun FirebaseMessaging.token(): String? = suspendCancellableCoroutine { continuation ->
    token.addOnCompleteListener { task ->
        if (task.isSuccessful)
            continuation.resume(task.result)
        else
            continuation.resume(null)
    }
}
