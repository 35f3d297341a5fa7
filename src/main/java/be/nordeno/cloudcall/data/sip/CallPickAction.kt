/*
 * Maps an ordinal index to GROUP, SWITCH or JOIN; indices outside 0..2 throw.
 */
package be.nordeno.cloudcall.data.sip

enum class CallPickAction {
    GROUP,
    SWITCH,
    JOIN;

    companion object {
        fun from(index: Int): CallPickAction = values()[index]
    }
}
