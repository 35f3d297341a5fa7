/*
 * Lets injected callers run suspending database work inside one Room transaction.
 */
package be.nordeno.cloudcall.data.db.providers

import androidx.room.withTransaction

import be.nordeno.cloudcall.data.db.CloudCallDatabase

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TransactionProvider @Inject constructor(private val db: CloudCallDatabase) {
    /**
     * An exception from block rolls back all of its writes.
     */
    suspend fun <R> runInTransaction(block: suspend () -> R): R = db.withTransaction(block)
}
