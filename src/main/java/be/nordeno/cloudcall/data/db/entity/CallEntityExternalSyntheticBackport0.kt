/*
 * Declares an empty public class that has no fields or methods.
 */
package be.nordeno.cloudcall.data.db.entity

public class `CallEntity$$ExternalSyntheticBackport0` {
}
