/*
 * Updates the browse screen's action bar whenever the pager settles on a page. Page 1 shows a
 * fixed title chosen from the activity's media type. Every other page shows either the folder
 * spinner or a fallback title, depending on whether the activity has media items. Each branch
 * first checks that the activity is still alive, so a page change that arrives after teardown
 * touches no views.
 */
package app.hider.callback

import androidx.viewpager2.widget.ViewPager2
import app.binding.TabbedPagerBinding
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.BrowseMediaActivity
import app.helpers.AndroidUtils

class BrowsePageChangeListener(
    val activity: BrowseMediaActivity,
    val binding: TabbedPagerBinding
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val actionBarBinding = binding.navBinding
        if (position == 1) {
            if (AndroidUtils.isActivityAlive(activity)) {
                AndroidUtils.setGone(actionBarBinding.idSpinFolder)
                AndroidUtils.setVisible(actionBarBinding.tvTitle)

                // Maps mediaType 1–4 to a string resource, and any other value leaves the title
                // blank; for example, mediaType 2 gives the photos title.
                actionBarBinding.tvTitle.text = when (activity.mediaType) {
                    1 -> activity.getString(R.string.videos)
                    2 -> activity.getString(R.string.photos)
                    3 -> activity.getString(R.string.audio)
                    4 -> activity.getString(R.string.documents)
                    else -> ""
                }
                AndroidUtils.setGone(actionBarBinding.ivBtn1)
                AndroidUtils.setGone(binding.titleText)
                // Forces the app bar fully expanded, with animation, every time page 1 is
                // selected.
                binding.appBarLayout.setExpanded(true, true)
            }

        } else {
            if (AndroidUtils.isActivityAlive(activity)) {
                if (activity.mediaItems.isNotEmpty()) {
                    AndroidUtils.setVisible(actionBarBinding.idSpinFolder)
                    AndroidUtils.setGone(actionBarBinding.tvTitle)

                    AndroidUtils.setVisible(actionBarBinding.ivBtn1)
                    AndroidUtils.setVisible(binding.titleText)
                } else {
                    actionBarBinding.tvTitle.text =
                        activity.getString(R.string.gallery_files)
                    AndroidUtils.setVisible(actionBarBinding.tvTitle)
                    AndroidUtils.setGone(actionBarBinding.ivBtn1)
                    AndroidUtils.setGone(binding.titleText)
                    AndroidUtils.setGone(actionBarBinding.idSpinFolder)
                }
            }
        }
    }
}
