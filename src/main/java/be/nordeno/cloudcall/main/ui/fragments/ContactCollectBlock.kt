/*
 * Feeds every contact emitted by the flow into a ContactCollector bound to the keypad fragment and
 * binding, suspending until collection ends.
 */
package be.nordeno.cloudcall.main.ui.fragments

import be.nordeno.cloudcall.databinding.FragmentKeypadBinding
import be.nordeno.cloudcall.domain.models.Contact

import kotlinx.coroutines.flow.Flow

class ContactCollectBlock(
    private val flow: Flow<Contact?>,
    private val fragment: KeypadFragment,
    private val binding: FragmentKeypadBinding,
) {
    suspend operator fun invoke() {
        flow.collect(ContactCollector(fragment, binding))
    }
}
