/*
 * Feeds each time value to TimeTextCollector, which writes it to the time label.
 */
package be.nordeno.cloudcall.call.ui.fragments

import be.nordeno.cloudcall.databinding.FragmentCallBinding

import kotlinx.coroutines.flow.Flow

suspend fun CallFragment.collectTimeText(flow: Flow<Any?>, binding: FragmentCallBinding) {
    flow.collect(TimeTextCollector(this, binding))
}
