/*
 * True only for INCOMING; toCallEntity uses it to decide the seen flag.
 */
@file:JvmName("CallTypeKt")

package be.nordeno.cloudcall.data.sip

fun CallType.isIncoming() = this === CallType.INCOMING
