/*
 * A stateless singleton block that returns the category string "call" for any builder.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.notifications.NotificationBuilder

internal object CategoryCallBlock : (NotificationBuilder) -> String {
    override fun invoke(builder: NotificationBuilder): String = "call"
}
