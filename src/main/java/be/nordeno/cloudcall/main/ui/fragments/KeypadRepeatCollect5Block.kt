package be.nordeno.cloudcall.main.ui.fragments

import be.nordeno.cloudcall.databinding.FragmentKeypadBinding

import kotlinx.coroutines.flow.Flow

suspend fun KeypadRepeatCollect5Block(
    flow: Flow<Any>,
    binding: FragmentKeypadBinding,
) {
    // Any emission clears the number; the emitted value itself is unused.
    flow.collect(KeypadClearCollector(binding))
}
