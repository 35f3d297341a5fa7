/*
 * Writes each non-null time string into binding.timeView, but only while the fragment's updateTime
 * flag is set; null values are skipped.
 */
package be.nordeno.cloudcall.call.ui.fragments

import be.nordeno.cloudcall.databinding.FragmentCallBinding

import kotlinx.coroutines.flow.FlowCollector

class TimeTextCollector<T>(private val fragment: CallFragment, private val binding: FragmentCallBinding) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as String?)?.let { if (fragment.updateTime) binding.timeView.text = it }
    }
}
