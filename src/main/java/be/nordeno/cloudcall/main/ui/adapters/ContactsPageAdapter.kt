/*
 * Gives ViewPager2 one fragment for each ContactPage, built by that page's factory lambda, and
 * returns each page's title by position.
 */
package be.nordeno.cloudcall.main.ui.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ContactsPageAdapter(fragment: Fragment, private val pages: List<ContactPage>) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        return pages[position].fragment.invoke()
    }

    fun getPageTitle(position: Int): String = pages[position].title
}
