/*
 * A mutable ringtone list whose remove_2 removes and returns the item at an index.
 */
package be.nordeno.cloudcall.domain.models

class Ringtones : ArrayList<RingtonesItem>(){
    fun remove_2(i: Int): RingtonesItem {
        return removeAt(i)
    }
}
