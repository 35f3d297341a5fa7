/*
 * Do-not-disturb modes with integer codes; fromValue maps an unknown code, such as 5, to OFF.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

enum class DndState(val value: Int) {
    OFF(0),
    ON(1),
    ONLY_THIS_DEVICE(2);

    companion object {
        fun fromValue(value: Int): DndState = entries.find { it.value == value } ?: OFF
    }
}
