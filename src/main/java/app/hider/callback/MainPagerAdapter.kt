/*
 * Supplies ViewPager2 pages for three different screens, chosen by kind. Kind 0 gives two media
 * pages for BrowseMediaActivity, kind 1 gives two pages for ClockHomeActivity, and any other kind
 * gives four recycle bin pages for RecycleBinActivity. host is cast to the activity type that
 * matches kind, so a mismatched pair throws ClassCastException. activity only backs the
 * FragmentStateAdapter.
 */
package app.hider.callback

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base2.BaseActivity
import app.capture.HideAppFragment
import app.binding.TabPagerBinding
import app.capture.HomeFragment
import app.capture.MediaBrowseFragment
import app.capture.RecycleFragment
import app.launcher.callbacks.AppItemMapper
import com.callanix.lock.app.hider.ui.activity.BrowseMediaActivity
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import com.callanix.lock.app.hider.ui.activity.RecycleBinActivity
import com.callanix.lock.app.hider.util.Constant

class MainPagerAdapter(
    private val host: BaseActivity<*>,
    activity: BaseActivity<*>,
    private val kind: Int,
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = when (kind) {
        0 -> 2
        1 -> 2
        else -> 4
    }

    override fun createFragment(position: Int): Fragment = when (kind) {
        0 -> {
            // Position 1 gets MODE_TWO and every other position gets MODE_ONE. In child-folder
            // mode both pages also receive the folder name and path.
            val a = host as BrowseMediaActivity
            val mediaFragment: MediaBrowseFragment
            if (position == 1) {
                mediaFragment = if (a.isFromChildFolder) {
                    MediaBrowseFragment(
                        Constant.MODE_TWO, a.mediaType, a.binding!!.titleText, true, a.childFolderName, a.childFolderPath,
                    )
                } else {
                    MediaBrowseFragment(Constant.MODE_TWO, a.mediaType, a.binding!!.titleText)
                }
            } else {
                mediaFragment = if (a.isFromChildFolder) {
                    MediaBrowseFragment(
                        Constant.MODE_ONE, a.mediaType, a.binding!!.titleText, true, a.childFolderName, a.childFolderPath,
                    )
                } else {
                    MediaBrowseFragment(Constant.MODE_ONE, a.mediaType, a.binding!!.titleText)
                }

                // Only the MODE_ONE page is stored as mediaAdapter, so the select-all menu in
                // BrowseMediaClickListener reads the selection of that page alone.
                a.mediaAdapter = mediaFragment
            }
            mediaFragment
        }
        1 -> {
            if (position == 1) {
                val homeActivity = host as ClockHomeActivity
                val a = homeActivity
                // This page comes from the activity's lazy holder, so repeated calls return the
                // same fragment instance rather than a new one.
                a.hideAppFragmentLazy.value as HideAppFragment
            } else {
                HomeFragment(AppItemMapper(5))
            }
        }
        else -> {
            val a = host as RecycleBinActivity
            // The recycle type is position plus one: positions 0, 1, 2 and 3 map to 1, 2, 3 and 4.
            // All four pages share the toolbar action icon, which must be an AppCompatImageView.
            when (position) {
                1 -> RecycleFragment(
                    2, (a.binding!! as TabPagerBinding).toolbar.actionIcon as androidx.appcompat.widget.AppCompatImageView,
                )
                2 -> RecycleFragment(
                    3, (a.binding!! as TabPagerBinding).toolbar.actionIcon as androidx.appcompat.widget.AppCompatImageView,
                )
                3 -> RecycleFragment(
                    4, (a.binding!! as TabPagerBinding).toolbar.actionIcon as androidx.appcompat.widget.AppCompatImageView,
                )
                else -> RecycleFragment(
                    1, (a.binding!! as TabPagerBinding).toolbar.actionIcon as androidx.appcompat.widget.AppCompatImageView,
                )
            }
        }
    }
}
