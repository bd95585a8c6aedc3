/*
 * Pager adapter for two theme tabs, Popular at position 0 and Free at position 1. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment is resumed.
 */
package app.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.R
import app.ui.fragments.ThemesTabFreeFragment
import app.ui.fragments.ThemesTabPopularFragment

class ThemesViewPagerAdapter(val context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        // Any position other than 1 falls back to the popular tab, while getPageTitle returns an
        // empty title for positions outside 0 and 1.
        return when (position) {
            1 -> ThemesTabFreeFragment()
            else -> ThemesTabPopularFragment()
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context.getString(R.string.popular)
            1 -> context.getString(R.string.free)
            else -> ""
        }
    }
}
