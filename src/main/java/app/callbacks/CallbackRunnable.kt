/*
 * Adapts a single Runnable to many unrelated deferred actions. The constructor stores an opaque
 * target and an integer kind, and run() switches on kind, casts target to the type that branch
 * expects and calls into it. Nothing is kept between runs, so the pair fixed at construction
 * decides everything a run does. A caller must pair each kind with a target of the matching type,
 * because a mismatched cast throws ClassCastException when the runnable executes, not when it is
 * built. Any kind outside 0 to 28, negative values included, falls through to the MaxAdPlacer
 * branch.
 */
package app.callbacks

import android.content.Intent
import android.graphics.Paint
import androidx.camera.core.impl.CameraStateRegistry
import androidx.camera.core.impl.DeferrableSurfaces
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Q_2
import androidx.lifecycle.Lifecycle.Event as o_2
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.callanix.lock.app.hider.launcher_2.commons.views.MyRecyclerView
import com.callanix.lock.app.hider.launcher_2.commons.views.MySearchMenu
import com.callanix.lock.app.hider.launcher_2.fragments.WidgetsFragment
import com.callanix.lock.app.hider.ui.activity.AddPasswordActivity
import com.callanix.lock.app.hider.ui.activity.HideNotificationActivity
import com.callanix.lock.app.hider.ui.activity.ShowPasswordActivity
import com.callanix.lock.app.hider.ui.activity.VideoPlayerActivity
import com.callanix.lock.app.hider.view.PatternLockView
import app.base2.BaseActivity
import app.binding.OtherFormBinding
import app.binding.WidgetsFragmentBinding
import app.capture.MediaBrowseFragment
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.setGone
import app.helpers.AndroidUtils.Companion.setVisible
import app.hider.callback.loadHiddenApps as LoadHiddenAppsCoroutine
import app.ui.PatternNodeView
import com.airbnb.lottie.utils.Utils as Logger2
import app.futures.SurfaceRequest2
import camera.DeferrableSurfacesLambdas
import camera.ProcessCameraProviderLambdas
import playback.CompositingVideoSinkProviderLambdas
import playback.DefaultAnalyticsCollectorLambdas
import java.io.ByteArrayInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Runs one of several deferred callbacks on [target], selected by [kind]. */
class CallbackRunnable(
    val target: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as ResetNotifier).notifyReset()
            // Completes pendingResult with a null value rather than an exception, so anything
            // waiting on it resumes with no result.
            1 -> (target as StateHolder).pendingResult.complete(null)

            2 -> MySearchMenu.handleDelayedAction(target as MySearchMenu)
            3 -> {
                val self = target as WidgetsFragment
                // The progress layout is shown and the widget list hidden only while needsProgress
                // is set. The flag is cleared in every case, so a second run of this kind leaves
                // visibility alone.
                if (self.needsProgress) {
                    val clProgress: ConstraintLayout = (self.binding as WidgetsFragmentBinding).progressLayout
                    clProgress.setVisible()
                    val widgetsList: MyRecyclerView = (self.binding as WidgetsFragmentBinding).widgetsList
                    widgetsList.setGone()
                }
                self.needsProgress = false
                // The emptiness check only skips a no-op clear; pendingItems ends empty either
                // way.
                if (self.pendingItems.isNotEmpty()) self.pendingItems.clear()
            }

            4 -> {
                val binding = target as OtherFormBinding
                // View.top is measured in the parent's coordinates, so this lines the view up with
                // the scroll origin only when its parent is the scrolled content; horizontal
                // scroll is reset to 0.
                val top = binding.targetView.top
                binding.scrollView.scrollTo(0, top)
            }

            5 -> (target as AddPasswordActivity).finish()

            6 -> {
                val self = target as HideNotificationActivity
                with(self){
                    if (isActivityAlive() && isActivityAlive()) {
                        // The load runs in a new CoroutineScope on Dispatchers.IO, off the calling
                        // thread, and the alive check gates only whether it starts.
                        CoroutineScope(Dispatchers.IO).launch {
                            LoadHiddenAppsCoroutine(
                                self
                            )
                        }
                    }
                }
            }

            7 -> (target as ShowPasswordActivity).finish()
            8 -> (target as VideoPlayerActivity).showControls()
            9 -> (target as MediaBrowseFragment).requireActivity().finish()

            10 -> (target as PatternLockView).apply {
                // A queued resetRunnable is removed first so it cannot fire again after this
                // reset. The selection and lastNode are then cleared, and each child is set to
                // state 0; every child must be a PatternNodeView or the cast throws.
                removeCallbacks(resetRunnable)
                selectedNodes.clear()
                lastNode = null
                for (i in 0 until childCount) (getChildAt(i) as PatternNodeView).setState(0)
                // The line paint is restored to a stroke with the view's lineWidth and lineColor,
                // so the next path is drawn in the default style. invalidate() redraws the cleared
                // pattern, and touch input is re-enabled only after all of this.
                linePaint!!.style = Paint.Style.STROKE
                linePaint!!.strokeWidth = lineWidth
                linePaint!!.color = lineColor
                linePaint!!.isAntiAlias = true
                invalidate()
                setTouchEnabled(true)
            }

            11 -> (target as BaseActivity<*>).apply {
                // launchedDashboard keeps DashboardActivity from being opened twice. The first run
                // on a non-exempt screen sets it before starting the activity with
                // IS_VERIFY_PASSWORD true, and later runs skip.
                if (BaseActivity.isNotExemptScreen(this) && !launchedDashboard) {
                    launchedDashboard = true
                    startActivity(Intent(this, DashboardActivity::class.java).putExtra("IS_VERIFY_PASSWORD", true))
                }
            }
            12 -> (target as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            13 -> (target as CameraStateRegistry.OnConfigureAvailableListener).onConfigureAvailable()
            14 -> DeferrableSurfacesLambdas.d(target as SurfaceRequest2)
            15 -> ProcessCameraProviderLambdas.d(target as ProcessCameraProvider)
            16 ->  {
                val lifecycles  = target as Q_2
                // Both checks run in order within one run. When c is 0, d is set and ON_PAUSE is
                // passed to h.f. Then, if b is 0 and d is set, from this run or an earlier one,
                // ON_STOP follows and f is set. For example, with c and b both 0, a single run
                // sends ON_PAUSE and then ON_STOP.
                if (lifecycles.c == 0) {
                    lifecycles.d = true
                    lifecycles.h.f(o_2.ON_PAUSE)
                }
                if (lifecycles.b == 0 && lifecycles.d) {
                    lifecycles.h.f(o_2.ON_STOP)
                    lifecycles.f = true
                }
            }
            17 -> DefaultAnalyticsCollectorLambdas.Q(target as DefaultAnalyticsCollector)
            18 -> CompositingVideoSinkProviderLambdas.a(target as CompositingVideoSinkProvider)
            19 -> {
                val player = target as ExoPlayer
                // Seeks to position 0 ms, then asks the player to play as soon as it is ready, so
                // a paused or ended player restarts from the beginning.
                player.seekTo(0L)
                player.setPlayWhenReady(true)
            }
            20 -> Logger2.closeQuietly(target as ByteArrayInputStream)
            21 -> (target as com.airbnb.lottie.B_2).c()
            // From here on, each kind only hands the cast target to one call on its own class; the
            // runnable adds nothing beyond the cast and the thread it runs on.
            22 -> AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            23 -> com.applovin.exoplayer2.ui.b_2.b(target as com.applovin.exoplayer2.ui.b_2)
            24 -> MessagingServiceImpl.c(target as AppLovinCommunicatorMessage)
            25 -> com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            26 -> com.applovin.impl.sdk.f_2.a(target as com.applovin.impl.sdk.f_2)
            27 -> com.applovin.impl.sdk.k_2.b(target as com.applovin.impl.sdk.k_2)
            28 -> MaxNativeAdView.c(target as MaxNativeAdView)

            else -> MaxAdPlacer.c(target as MaxAdPlacer)
        }
    }
}
