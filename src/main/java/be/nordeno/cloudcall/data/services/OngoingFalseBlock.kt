/*
 * A stateless singleton block that returns false for any builder passed in.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.notifications.NotificationBuilder

internal object OngoingFalseBlock : (NotificationBuilder) -> Boolean {
    override fun invoke(builder: NotificationBuilder): Boolean = false
}
