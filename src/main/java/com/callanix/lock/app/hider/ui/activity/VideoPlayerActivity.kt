/*
 * Plays one video from a list of media entries taken from the shared data holder, starting at the
 * index passed in the launching intent. onCreate checks that index, builds the player through
 * preparePlayer and attaches listener objects to the controls; each listener is given this
 * activity or its binding, and requireBinding also exposes the binding. preparePlayer releases any
 * earlier player before building a new one, so another entry can be loaded by setting
 * mediaPosition and calling it again. Audio focus is requested on every resume, the player is
 * paused on stop and released on destroy.
 */
package com.callanix.lock.app.hider.ui.activity

import app.post.ViewPostTask
import app.listeners.ClickHandler
import app.listeners.MenuActionCallback
import app.dispatch.CallbackDispatcher
import app.hider.callback.AudioFocusListener
import app.hider.callback.ControlsVisibilityRunnable
import app.hider.callback.MediaSeekBarListener
import app.hider.callback.TapGestureListener
import app.hider.callback.VideoPlayerClickListener
import app.hider.callback.VideoPlayerListener
import app.hider.callback.VideoTouchListener
import app.audio.AudioFocusManager
import app.ui.action.MultiClickListener
import app.dialog.getDataHolder
import app.base2.BaseActivity
import app.dispatch2.ActivityCallback
import app.helpers.AndroidUtils
import app.dialog.ResultUtils
import app.binding.VideoPlayerBinding as ActivityVideoPlayerBinding
import views.ViewFinder

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.media.AudioAttributesCompat
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView

import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelMedia
import com.technozer.customadstimer.AppDataUtils

import java.io.File

@SuppressLint("UnsafeOptInUsageError", "ClickableViewAccessibility")
class VideoPlayerActivity : BaseActivity<ActivityVideoPlayerBinding>() {

    var isReady = false
    /**
     * Null until preparePlayer first runs; after that, preparePlayer releases the old instance and
     * replaces it on each call.
     */
    var player: ExoPlayer? = null
    var gestureDetector: GestureDetector? = null
    /**
     * Assigned in onCreate and read in onDestroy, so onDestroy needs onCreate to have reached that
     * assignment, or the lateinit access throws.
     */
    lateinit var mHandler: Handler
    var savedPosition = 0
    var isAdLoaded = false

    /**
     * Filled once in onCreate from the data holder; each entry supplies the title, folder and file
     * name that preparePlayer uses.
     */
    val mediaList: ArrayList<ModelMedia> = arrayListOf()
    /**
     * Index of the entry being shown; onCreate ends the screen when it is not below
     * mediaList.size.
     */
    var mediaPosition = -1
    /**
     * Set from onConfigurationChanged: true for every orientation except landscape, including an
     * undefined one.
     */
    var isPortrait = true

    val hideControlsTask = ViewPostTask(this, 2)

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0

        /** The activity's binding, for its listeners. */
        @JvmStatic
        fun requireBinding(activity: VideoPlayerActivity): ActivityVideoPlayerBinding = activity.binding
    }

    /**
     * Inflates the layout with no parent, then checks in a fixed order that each child the binding
     * needs exists. The do-while(false) runs once and acts only as a scope to break out of: a
     * lookup that yields null breaks with id still naming that view. A view of the wrong type
     * throws ClassCastException from the cast instead. Several views are looked up only to prove
     * they exist and are not passed to the binding.
     */
    override fun getViewBinding(): ActivityVideoPlayerBinding {
        val view = layoutInflater.inflate(R.layout.activity_video_player, null, false)
        // Each required child view is looked up in turn; the first missing one is reported by its id
        var id = R.id.clInStreamAd
        do {
            ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: break
            id = R.id.clMainContent
            ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: break
            id = R.id.glCenter
            ViewFinder.findChildViewById(id, view) as Guideline? ?: break
            id = R.id.idActionBar
            val idActionBar = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: break
            id = R.id.idBackward
            val idBackward = ViewFinder.findChildViewById(id, view) as View? ?: break
            id = R.id.idController
            val idController = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: break
            id = R.id.idForward
            val idForward = ViewFinder.findChildViewById(id, view) as View? ?: break
            id = R.id.idFrameLayout
            val idFrameLayout = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: break
            id = R.id.idFrameLayoutBannerAd
            val idFrameLayoutBannerAd = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: break
            id = R.id.idMenuBar
            ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: break
            id = R.id.idPlayerView
            val idPlayerView = ViewFinder.findChildViewById(id, view) as PlayerView? ?: break
            id = R.id.idProgress
            val idProgress = ViewFinder.findChildViewById(id, view) as ProgressBar? ?: break
            id = R.id.idProgressAds
            ViewFinder.findChildViewById(id, view) as ProgressBar? ?: break
            id = R.id.idSeekbar
            val idSeekbar = ViewFinder.findChildViewById(id, view) as SeekBar? ?: break
            id = R.id.ivBack
            val ivBack = ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: break
            id = R.id.ivBackward
            val ivBackward = ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: break
            id = R.id.ivCloseAd
            val ivCloseAd = ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: break
            id = R.id.ivForward
            val ivForward = ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: break
            id = R.id.ivMore
            ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: break
            id = R.id.ivMusic
            ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: break
            id = R.id.ivNext
            val ivNext = ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: break
            id = R.id.ivNightMode
            ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: break
            id = R.id.ivOrientation
            val ivOrientation = ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: break
            id = R.id.ivOrientation2
            ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: break
            id = R.id.ivPlayPause
            val ivPlayPause = ViewFinder.findChildViewById(id, view) as ImageView? ?: break
            id = R.id.ivPrevious
            val ivPrevious = ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: break
            id = R.id.ivSizeChange
            val ivSizeChange = ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: break
            id = R.id.ivVolume
            ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: break
            id = R.id.layoutAdMain
            val layoutAdMain = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: break
            id = R.id.layoutAdRecommended
            val layoutAdRecommended = ViewFinder.findChildViewById(id, view) as LinearLayoutCompat? ?: break
            id = R.id.tvBackward
            val tvBackward = ViewFinder.findChildViewById(id, view) as AppCompatTextView? ?: break
            id = R.id.tvDuration
            val tvDuration = ViewFinder.findChildViewById(id, view) as AppCompatTextView? ?: break
            id = R.id.tvForward
            val tvForward = ViewFinder.findChildViewById(id, view) as AppCompatTextView? ?: break
            id = R.id.tvSpeed
            ViewFinder.findChildViewById(id, view) as AppCompatTextView? ?: break
            id = R.id.tvTitle
            val tvTitle = ViewFinder.findChildViewById(id, view) as AppCompatTextView? ?: break
            id = R.id.tvTotalDuration
            val tvTotalDuration = ViewFinder.findChildViewById(id, view) as AppCompatTextView? ?: break
            return ActivityVideoPlayerBinding(
                view as ConstraintLayout, idActionBar,
                idBackward, idController, idForward, idFrameLayout, idFrameLayoutBannerAd,
                idPlayerView, idProgress, idSeekbar, ivBack, ivBackward, ivCloseAd,
                ivForward, ivNext, ivOrientation, ivPlayPause, ivPrevious,
                ivSizeChange, layoutAdMain, layoutAdRecommended, tvBackward, tvDuration,
                tvForward, tvTitle, tvTotalDuration
            )
        } while (false)
        // Reached only through a break, so id is the first missing view; for example, if
        // idPlayerView is absent the message ends with its resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * player is still null if this runs before preparePlayer, and the safe call then does nothing.
     */
    override fun initViews() {
        player?.pause()

        d_2.q0(this, "Interstitial_Back_Video_Play", CallbackDispatcher(this, 13))
    }


    /**
     * Android calls this only for configuration changes the manifest declares as handled, and for
     * those the activity, its player and the playback position are kept.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Handle the configuration change here
        isPortrait = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mHandler = Handler(Looper.getMainLooper())
        AppDataUtils.h0(this, binding.layoutAdRecommended, null, "Native_VideoPlayer_screen", R.layout.top_on_300dp, ActivityCallback(this, 10))

        // Falls back to 0 when the extra is absent.
        mediaPosition = intent.getIntExtra("MEDIA_POSITION", 0)

        // When the holder has no list, mediaList stays empty and the check below rejects it.
        getDataHolder().modelMedia?.let { mediaList.addAll(it) }


        // An empty list or an index past its end finishes the screen before any player or listener
        // is created. For example, with 3 entries, an index of 3 is rejected.
        if (mediaList.isEmpty() || mediaPosition >= mediaList.size) {
            AndroidUtils.showMessageOnUi(this, getString(R.string.something_went_wrong))
            finish()
        } else {
            // Hides PlayerView's own control overlay, so playback is driven only through the
            // layout's separate controls wired below.
            binding.idPlayerView.useController = false
            // Runs before any listener is attached, so player is already set when the first click
            // can arrive.
            preparePlayer()

            binding.ivBack.setOnClickListener(VideoPlayerClickListener(this, 1))
            binding.idSeekbar.setOnSeekBarChangeListener(MediaSeekBarListener(2, binding, this))
            binding.ivNext.setOnClickListener(VideoPlayerClickListener(this, 2))
            binding.ivPrevious.setOnClickListener(VideoPlayerClickListener(this, 3))
            binding.ivPlayPause.setOnClickListener(MultiClickListener(22, this, binding))
            binding.ivOrientation.setOnClickListener(VideoPlayerClickListener(this, 4))
            binding.ivSizeChange.setOnClickListener(ClickHandler(binding, 5))
            binding.idPlayerView.setOnClickListener(VideoPlayerClickListener(this, 5))
            binding.idBackward.setOnTouchListener(VideoTouchListener(this, 1))
            binding.idForward.setOnTouchListener(VideoTouchListener(this, 0))

            // The gesture detector is built only on this valid-input path, so it stays null when
            // the screen finishes early.
            gestureDetector = GestureDetector(this@VideoPlayerActivity, TapGestureListener(0, this, binding))
            binding.ivCloseAd.setOnClickListener(VideoPlayerClickListener(this, 0))

            // The network callback is installed only for users who are not premium.
            if (ResultUtils.isPremiumUser().not())
                networkCallback = MenuActionCallback(this, 8)
        }

    }

    fun showControls() {
        if (AndroidUtils.isActivityAlive(this)) {
            AndroidUtils.setGone(binding.idActionBar)
            AndroidUtils.setGone(binding.idController)
        }
    }

    /**
     * Shows both bars only when both are hidden; if either one is visible, both are hidden. For
     * example, with the action bar visible and the controller gone, the else branch hides both.
     * After showing them, a runnable is posted three seconds later on a new main-thread Handler
     * rather than on mHandler.
     */
    fun toggleControls() {
        if (!binding.idActionBar.isVisible && !binding.idController.isVisible) {
            AndroidUtils.setVisible(binding.idActionBar)
            AndroidUtils.setVisible(binding.idController)

            Handler(Looper.getMainLooper()).postDelayed(ControlsVisibilityRunnable(binding, 0), 3000)
        } else {
            AndroidUtils.setGone(binding.idActionBar)
            AndroidUtils.setGone(binding.idController)
        }
    }

    fun preparePlayer(){
        player?.pause()
        player?.release()
        binding.tvTitle.text = mediaList[mediaPosition].oldFileName

        // Buffer settings, in order: keep at least 5 s and at most 10 s buffered, start playback
        // once 2.5 s are loaded, and resume after a stall once 3 s are loaded.
        val exoPlayer = ExoPlayer.Builder(this)
            .setTrackSelector(DefaultTrackSelector(this))
            .setLoadControl(
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(5000, 10000, 2500, 3000)
                    .build()
            )
            .build()

        // The view is bound to the new player before the media item is set, so it shows that
        // player's output from the first frame.
        binding.idPlayerView.player = exoPlayer
        val videoPathUrl = "${mediaList[mediaPosition].newPath}/${mediaList[mediaPosition].newFileName}"

        val videoUrl: Uri = try {
            val videoPath = File(videoPathUrl).toUri()
            videoPath
        } catch (e: Exception) {
            videoPathUrl.toUri()
        }


        val mediaItem = MediaItem.fromUri(videoUrl)
        exoPlayer.setMediaItem(mediaItem)
        // With playWhenReady set, playback starts as soon as prepare has buffered enough, with no
        // separate play call.
        exoPlayer.playWhenReady = true
        exoPlayer.addListener(VideoPlayerListener(this))
        exoPlayer.prepare()
        // The field is assigned only after setup is complete; until then it still points at the
        // instance released above.
        player = exoPlayer
    }


    override fun onDestroy() {
        player?.apply {
            removeListener(VideoPlayerListener(this@VideoPlayerActivity))
            pause()
            release()
        }


        // Because mHandler is lateinit, this line throws if onCreate never assigned it.
        mHandler.removeCallbacks(hideControlsTask)
        super.onDestroy()
    }


    /**
     * On API 26 and above, focus is requested with AudioFocusManager's AudioFocusRequest, built
     * for media usage and movie content. Below that, the legacy call asks for full focus on the
     * music stream with no listener. Each resume builds and sends a new request.
     */
    override fun onResume() {
        super.onResume()
        // Request audio focus for movie playback
        val manager = getSystemService(AUDIO_SERVICE) as AudioManager
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.O) {
            val attributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build()
            val compat = AudioAttributesCompat.wrap(attributes)!!
            val focusManager = AudioFocusManager(AudioFocusListener(), Handler(Looper.getMainLooper()), compat)
            if (sdkInt >= Build.VERSION_CODES.O) {
                manager.requestAudioFocus(focusManager.audioFocusRequest)
            } else {
                manager.requestAudioFocus(
                    focusManager.focusListener,
                    compat.legacyStreamType,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            }
        } else {
            manager.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    /**
     * Pauses instead of releasing, so the loaded item and position remain if the screen comes
     * back; the player is released only in onDestroy or when preparePlayer replaces it.
     */
    override fun onStop() {
        super.onStop()
        player?.pause()
    }

}
