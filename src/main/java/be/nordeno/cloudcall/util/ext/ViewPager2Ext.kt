package be.nordeno.cloudcall.util.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

/**
 * Returns the fragment currently active in the ViewPager2 using the FragmentManager.
 */
fun ViewPager2.getCurrentFragment(fragmentManager: FragmentManager): Fragment? {
    // This matches the "f" plus item id tag that FragmentStateAdapter uses. It holds only while
    // item ids equal positions.
    return fragmentManager.findFragmentByTag("f" + this.currentItem)
}
