/*
 * Provides app-wide helpers that share one global SharedPreferences held in prefs. The helpers
 * cover preference access, a premium check, duration, size and clock formatting, guessing a file's
 * media type from its extension, screen-width, network and default-launcher queries, opening the
 * premium screens, a prompt to set this app as home launcher, and folder-name validation. prefs
 * must be assigned before any reads or writes matter: until then the getters return their defaults
 * and the setters do nothing, while removePref throws. The premium check, the special-offer
 * counter, the countdown value and the reward timer all keep their state in that same store.
 */
@file:JvmName("AppUtilKt")

package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TtsSpan
import android.util.Log
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.databinding.DialogLauncherBinding
import com.callanix.lock.app.hider.model.DataHolder
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.AddPasswordActivity
import com.callanix.lock.app.hider.ui.activity.AfterPurchasePremiumActivity
import com.callanix.lock.app.hider.ui.activity.PremiumActivity
import com.callanix.lock.app.hider.ui.activity.WeeklyPremiumActivity
import com.callanix.lock.app.hider.util.Constant
import com.google.firebase.analytics.FirebaseAnalytics
import app.helpers.AndroidUtils
import app.helpers.AndroidUtils.Companion.hideSystemUi
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.setVisible
import app.helpers.KeyboardUtils
import app.hider.callback.DialogClickListener
import app.ui.CallbackRunnable
import androidx.activity.result.ActivityResultLauncher as ActivityLauncher
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.attribute.BasicFileAttributes
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * One-slot attribute array that getThemeColor reuses for every call instead of allocating a new
 * array; it must only be written while holding its own lock.
 */
@JvmField
val attrIndexHolder = IntArray(1)

/**
 * Global preference store read and written by every pref helper in this file; it stays null until
 * some caller assigns it.
 */
@JvmField
var prefs: SharedPreferences? = null

/**
 * The same store as [prefs] under the names its other callers use.
 */
object PrefsUtils {
    /**
     * Backed by the top-level prefs, so assigning sharedPreferences, prefs or reading preferences
     * all touch the same single store.
     */
    @JvmStatic
    var sharedPreferences: SharedPreferences?
        get() = app.dialog.prefs
        set(value) { app.dialog.prefs = value }

    @JvmStatic
    var prefs: SharedPreferences?
        get() = sharedPreferences
        set(value) { sharedPreferences = value }

    @JvmStatic
    val preferences: SharedPreferences? get() = sharedPreferences

    /**
     * Each of these forwards to the top-level helper of the same kind, so they share its null
     * handling: getters return the default and setters do nothing while prefs is null.
     */
    @JvmStatic fun getString(key: String?, defaultValue: String?): String? = app.dialog.getStringPref(key, defaultValue)
    @JvmStatic fun getStringPref(key: String?, defaultValue: String?): String? = app.dialog.getStringPref(key, defaultValue)
    @JvmStatic fun putString(key: String?, value: String?) { app.dialog.setStringPref(key, value) }
    @JvmStatic fun setString(key: String?, value: String?) { app.dialog.setStringPref(key, value) }
    @JvmStatic fun saveString(key: String?, value: String?) { app.dialog.setStringPref(key, value) }
    @JvmStatic fun getBoolean(key: String?, defaultValue: Boolean): Boolean = app.dialog.getBooleanPref(key, defaultValue)
    @JvmStatic fun getBooleanPref(key: String?, defaultValue: Boolean): Boolean = app.dialog.getBooleanPref(key, defaultValue)
    @JvmStatic fun putBoolean(key: String?, value: Boolean) { app.dialog.setBooleanPref(key, value) }
    @JvmStatic fun setBoolean(key: String?, value: Boolean) { app.dialog.setBooleanPref(key, value) }
    @JvmStatic fun setBooleanPref(key: String?, value: Boolean) { app.dialog.setBooleanPref(key, value) }
    @JvmStatic fun getIntPref(key: String?, defaultValue: Int): Int = app.dialog.getIntPref(key, defaultValue)
    @JvmStatic fun putInt(key: String?, value: Int) { app.dialog.setIntPref(key, value) }
    @JvmStatic fun setIntPref(key: String?, value: Int) { app.dialog.setIntPref(key, value) }
    @JvmStatic fun remove(key: String?) { removePref(key) }
    /** The file-scheme Uri of a vault file; its path is the file itself. */
    @JvmStatic fun getFileUri(context: Context, file: java.io.File): android.net.Uri? = android.net.Uri.fromFile(file)
}

/**
 * The premium check: the flag that a purchase or restore stores under "isPremiumUser" in the
 * default preferences; unset means not premium. Ads are disabled only for premium users.
 */
object ResultUtils {
    /**
     * Reads through getBooleanPref, so it reports false while prefs is still null.
     */
    @JvmStatic
    fun isPremiumUser(): Boolean = getBooleanPref("isPremiumUser", false)

    @JvmStatic
    fun isPremium(): Boolean = isPremiumUser()

    @JvmStatic
    fun isAdFree(): Boolean = isPremiumUser()

    @JvmStatic
    fun isDisabled(): Boolean = isPremiumUser()

    @JvmStatic
    fun logError(e: Throwable) {
        Log.e("ResultUtils", e.message, e)
    }
}

/**
 * Splits milliseconds into whole hours, minutes and seconds, and adds the hour field only when it
 * is nonzero; e.g. 3,725,000 ms gives "01:02:05" and 65,000 ms gives "01:05".
 */
fun formatDuration(durationMillis: Long?): String {
    // A null duration is shown as zero instead of failing.
    val duration = durationMillis ?: return "00:00"
    val hours = (duration / (1000 * 60 * 60)).toInt()
    val minutes = ((duration % (1000 * 60 * 60)) / (1000 * 60)).toInt()
    val seconds = ((duration % (1000 * 60)) / 1000).toInt()
    return if (hours > 0) {
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format("%02d:%02d", minutes, seconds)
    }
}

/**
 * Picks the largest unit whose value is strictly above 1 and prints it with two decimals; e.g.
 * 1536 bytes gives "1.50 KB", while exactly 1024 bytes stays "1024.00 Bytes" because the
 * comparison is strict.
 */
fun formatFileSize(size: Long): String {
    val sizeBytes = size.toDouble()
    val sizeKB = sizeBytes / 1024
    val sizeMB = sizeKB / 1024
    val sizeGB = sizeMB / 1024
    val sizeTB = sizeGB / 1024
    val df = DecimalFormat("0.00")

    return when {
        sizeTB > 1 -> df.format(sizeTB) + " TB"
        sizeGB > 1 -> df.format(sizeGB) + " GB"
        sizeMB > 1 -> df.format(sizeMB) + " MB"
        sizeKB > 1 -> df.format(sizeKB) + " KB"
        else -> df.format(sizeBytes) + " Bytes"
    }
}

/**
 * Returns defaultValue when prefs is null or the key is absent.
 */
fun getBooleanPref(key: String?, defaultValue: Boolean): Boolean {

    return prefs?.getBoolean(key, defaultValue) ?: defaultValue
}

/**
 * Formats a file's creation time as a 12-hour clock with an unpadded hour and a padded minute,
 * e.g. "1:05 PM".
 */
fun getFileCreationTime(filePath: String): String {
    var result ="";
    // java.nio file attributes only exist from API 26; on older devices, and when reading the
    // attributes fails, the result stays an empty string.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
            val file = File(filePath)
            val attrs =
                Files.readAttributes(file.toPath(), BasicFileAttributes::class.java)
            val creationTime = attrs.creationTime()
            val dateTime = LocalDateTime.ofInstant(creationTime.toInstant(), ZoneId.systemDefault())
            var hour = dateTime.hour
            val minute = dateTime.minute

            val amPm: String
            // Maps a 24-hour value to a 12-hour one: 0 becomes 12 AM, 12 stays 12 PM and 13
            // becomes 1 PM.
            if (hour >= 12) {
                amPm = "PM"
                if (hour > 12) hour -= 12
            } else {
                amPm = "AM"
                if (hour == 0) hour = 12
            }
            val hours = hour.toString()
            val minutes = String.format("%02d", minute)
            val strCreationTime = "$hours:$minutes $amPm"
            result = strCreationTime
        } catch (e: IOException) {
        }
    }
    return result
}

/**
 * Hands out the single holder kept in Constant, so every caller sees the same shared instance.
 */
fun getDataHolder(): DataHolder = Constant.dataHolder

// Returns 1 for video, 3 for audio, 2 for image and 4 for any other file
fun getMediaType(filePath: String?): Int? {
    // A null path yields null rather than a type code.
    if(filePath == null) return null
    // Tests are substring matches anywhere in the path and are case-sensitive, and earlier
    // branches win, so a path containing ".webm" returns 1 even though that extension is also in
    // the audio list.
    return if (isVideoFile(filePath)) {
        1
    } else if (filePath.contains(".mp3") || filePath.contains(".aac") || filePath.contains(".wav") || filePath.contains(
            ".Wav"
        ) || filePath.contains(".aa") || filePath.contains(".aax") || filePath.contains(".amr") || filePath.contains(
            ".dvf"
        ) || filePath.contains(".m4b") || filePath.contains(".ogg") || filePath.contains(".oga") || filePath.contains(
            ".org"
        ) || filePath.contains(".raw") || filePath.contains(".vox") || filePath.contains(".m4a") || filePath.contains(
            ".flac"
        ) || filePath.contains(".opus") || filePath.contains(".pcm") || filePath.contains(".webm") || filePath.contains(
            ".wma"
        )
    ) {
        3
    } else if (filePath.contains(".png") || filePath.contains(".jpg") || filePath.contains(".jpeg") || filePath.contains(
            ".gif"
        ) || filePath.contains(".webp") || filePath.contains(".tiff") || filePath.contains(".jpe") || filePath.contains(
            ".jif"
        ) || filePath.contains(".jfif") || filePath.contains(".jfi") || filePath.contains(".tif") || filePath.contains(
            ".bmp"
        ) || filePath.contains(".ico") || filePath.contains(".svg") || filePath.contains(".eps") || filePath.contains(
            ".psd"
        ) || filePath.contains(".ai") || filePath.contains(".raw") || filePath.contains(".cr2") || filePath.contains(
            ".nef"
        ) || filePath.contains(".orf") || filePath.contains(".sr2")
    ) {
        2
    } else 4
}

/**
 * Returns defaultValue when prefs is null or the key is absent.
 */
fun getIntPref(key: String?, defaultValue: Int): Int {
    return prefs?.getInt(key, defaultValue)?:defaultValue
}

/**
 * Counts a stored value down by 5 per call, starting from 85 when nothing is stored and stopping
 * once it reaches 10; e.g. stored 85 is saved and returned as 80.
 */
fun nextHurryUpValue(): Int {
    val current = getIntPref("HURRY_UP", 85)
    // At the floor of 10 the value is returned unchanged and nothing is written.
    if (current == 10) {
        return 10
    }
    // While selection mode is set, one call clears the flag and returns the lowered value without
    // saving it, so the next call starts from the same stored number.
    if (com.callanix.lock.app.hider.util.Constant.isSelectionMode) {
        com.callanix.lock.app.hider.util.Constant.isSelectionMode = false
    } else {
        setIntPref("HURRY_UP", current - 5)
    }
    return current - 5;
}

/**
 * Gives the usable window width in pixels.
 */
val Context.screenWidth: Int
    get() {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // From API 30 on, the width is the window bounds minus the left and right system-bar
        // insets, counted even while the bars are hidden; e.g. bounds 2400 with a 126-pixel bar on
        // the right gives 2274.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager.currentWindowMetrics

            // Gets all excluded insets
            val windowInsets = metrics.windowInsets
            val insets = windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )

            metrics.bounds.width() - insets.left - insets.right
        } else {
            // Before API 30, the display size reported by the deprecated getSize is used as is.
            val size = Point()
            windowManager.defaultDisplay.getSize(size)
            size.x
        }
    }

/** [screenWidth] as its callers call it: getScreenWidth(context) and context.getScreenWidth(). */
@JvmName("screenWidthOf")
fun getScreenWidth(context: Context): Int = context.screenWidth

/**
 * The distinct JvmNames are needed because this function and the one above would otherwise compile
 * to the same static method taking a Context.
 */
@JvmName("screenWidthOfReceiver")
fun Context.getScreenWidth(): Int = screenWidth

/**
 * Returns defaultValue when prefs is null or the key is absent.
 */
fun getStringPref(key: String?, defaultValue: String?): String? {
    return prefs?.getString(key, defaultValue) ?: defaultValue
}

/**
 * Returns the signed number of seconds from now until the time stored under
 * "key_next_reward_open": positive while that time lies ahead, negative once it has passed, and 0
 * when it is missing or cannot be parsed.
 */
fun getSecondsUntilNextReward(): Long {
    var second: Long = 0
    val sdf =
        SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.getDefault())
    val calendar = Calendar.getInstance()
    val currentTime = calendar.time
    var date1: Date? = null
    var date2: Date? = null
    try {
        // Formatting and reparsing the current time drops milliseconds and puts both times on the
        // same "yy/MM/dd HH:mm:ss" pattern, so a stored time 30 seconds ahead gives exactly 30.
        date1 = sdf.parse(sdf.format(currentTime))
        val date2Str = getStringPref("key_next_reward_open", null)
        if (date2Str != null) {
            date2 = sdf.parse(date2Str)
        }
    } catch (e: Throwable) {
        ResultUtils.logError(e)
    }
    // Parse failures are only logged, so either date can still be null here and leave the result
    // at 0.
    if (date2 != null && date1 != null) {
        val timeDifference = date2.time - date1.time
        second = timeDifference / 1000
    }
    return second
}

/**
 * Renamed on the JVM so it does not clash with the static isDefaultLauncher(Context) below.
 */
@JvmName("isDefaultLauncherExt")
fun Context.isDefaultLauncher(): Boolean = isDefaultLauncher(this)

/**
 * True only when the activity that handles the home intent belongs to this app's package.
 */
fun isDefaultLauncher(context: Context): Boolean {
    var is_default = false
    try {
        val PackageName = context.packageName
        val homeIntent =
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        // MATCH_DEFAULT_ONLY limits the match to activities declaring the default category; if no
        // home app is chosen yet, the system's chooser is returned, whose package differs from
        // this app's, giving false.
        val resolveInfo =
            context.packageManager.resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY)
        val currentHomePackage = resolveInfo?.activityInfo?.packageName
        is_default = (PackageName == currentHomePackage)
    } catch (e: java.lang.Exception) {
        is_default = false
    }
    return is_default
}

@JvmName("isNetworkValidatedExt")
fun Context.isNetworkValidated(): Boolean = isNetworkValidated(this)

/**
 * True only when the active network has been validated by the system as reaching the internet, not
 * merely connected.
 */
fun isNetworkValidated(context: Context): Boolean {
    val connectivityManager =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager);
    val activeNetwork = connectivityManager.activeNetwork

    // With no active network there are no capabilities, so the function returns false.
    val networkCapabilities =
        connectivityManager.getNetworkCapabilities(activeNetwork)
            ?: return false

    return networkCapabilities
        .hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}

/**
 * Case-sensitive substring check against a fixed list of video extensions, so a match anywhere in
 * the path counts.
 */
fun isVideoFile(filePath: String): Boolean {
    return filePath.contains(".mkv") || filePath.contains(".3gp") || filePath.contains(".avi") || filePath.contains(
        ".webm"
    ) || filePath.contains(".flv") || filePath.contains(".vob") || filePath.contains(".ogv") || filePath.contains(
        ".wmv"
    ) || filePath.contains(".yuv") || filePath.contains(".mp4") || filePath.contains(".m4p") || filePath.contains(
        ".m4v"
    ) || filePath.contains(".svi") || filePath.contains(".mpg") || filePath.contains(".mp2") || filePath.contains(
        ".mpeg"
    ) || filePath.contains(".m2v") || filePath.contains(".3g2") || filePath.contains(".mov") || filePath.contains(
        ".mts"
    ) || filePath.contains(".qt") || filePath.contains(".asf") || filePath.contains(".asx") || filePath.contains(
        ".rm"
    ) || filePath.contains(".rmvb")
}

/**
 * Opens the after-purchase screen for premium users; otherwise it opens the weekly or regular
 * premium screen, chosen by a stored flag.
 */
fun openPremiumScreen(activity: Activity, intentKey: String?, value: Boolean?, key_event: String?, activityResultLauncher: ActivityLauncher<Intent>?) {
    // This branch always uses startActivity and never the launcher, and it adds the extra only
    // when intentKey is non-empty and value is non-null.
    if (ResultUtils.isPremiumUser()) {
        activity.startActivity(
            Intent(activity, AfterPurchasePremiumActivity::class.java).also {
                if (!(intentKey.isNullOrEmpty())) {
                    value?.let { it1 -> it.putExtra(intentKey, it1) }
                }
            })
    }else{

        // The "KEY_SHOW_WEEKLY_PLAN_PREMIUM_SCREEN" flag, false by default, picks between the
        // weekly plan screen and the regular premium screen.
        if (getBooleanPref("KEY_SHOW_WEEKLY_PLAN_PREMIUM_SCREEN",false)){
            val intent = Intent(activity, WeeklyPremiumActivity::class.java).putExtra(intentKey,value).also {
                if (!intentKey.isNullOrEmpty() && value != null) {
                    it.putExtra(intentKey, value)
                }
            }
            intent.putExtra("key_event", key_event)
            // When a launcher is given, the caller's result callback receives the premium screen's
            // outcome; without one the screen is started without a result.
            if (activityResultLauncher != null) {
                activityResultLauncher.launch(intent)
            } else {
                activity.startActivity(intent)
            }
        } else{
            val intent = Intent(activity, PremiumActivity::class.java).putExtra(intentKey,value).also {
                if (!intentKey.isNullOrEmpty() && value != null) {
                    it.putExtra(intentKey, value)
                }
            }
            intent.putExtra("key_event", key_event)
            if (activityResultLauncher != null) {
                activityResultLauncher.launch(intent)
            } else {
                activity.startActivity(intent)
            }
        }
    }
}

/**
 * Counts special-offer opportunities for non-premium users once the configured number of days
 * since install has passed, and clears the counter whenever it does not apply.
 */
fun updateSpecialOfferCount() {
    if (!ResultUtils.isPremiumUser()){
        val specialOfferDay = getIntPref("show_special_offer_dialog_after_day",0);
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, 0)
        // Elapsed time is now minus the millisecond install time stored as a long under
        // "installed_date"; a missing value reads as 0, so the span counts from the epoch.
        val currentTime =
            cal.timeInMillis - (PrefsUtils.sharedPreferences?.getLong("installed_date",0L) ?: 0L)
        val daysSinceInstall = TimeUnit.MILLISECONDS.toDays(currentTime).toInt()


        // E.g. installed 3 days ago with a threshold of 2: 3 >= 2, so the count goes from 0 to 1;
        // with a threshold of 5 the counter is removed instead.
        if (daysSinceInstall >= specialOfferDay) {
            setIntPref("SPECIAL_OFFER_SHOW_DIALOG_COUNT", getIntPref("SPECIAL_OFFER_SHOW_DIALOG_COUNT",0)+1)
        }else{
            if (getIntPref("SPECIAL_OFFER_SHOW_DIALOG_COUNT",0) > 0) {
                removePref("SPECIAL_OFFER_SHOW_DIALOG_COUNT")
            }
        }
    }else{
        // Premium users never keep a count, so any leftover counter is removed.
        if (getIntPref("SPECIAL_OFFER_SHOW_DIALOG_COUNT",0) > 0) {
            removePref("SPECIAL_OFFER_SHOW_DIALOG_COUNT")
        }
    }
}

/**
 * Like the other two setters below, this does nothing while prefs is null; apply updates the
 * in-memory values at once and writes to disk in the background.
 */
fun setBooleanPref(key: String?, value: Boolean) {
    prefs?.let {
        val editor = it.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }
}

fun setIntPref(key: String?, value: Int) {
    prefs?.let {
        val editor = it.edit()
        editor.putInt(key, value)
        editor.apply()
    }
}

fun setStringPref(key: String?, value: String?) {
    prefs?.let {
        val editor = it.edit()
        editor.putString(key, value)
        editor.apply()
    }
}

/**
 * prefs must be assigned before calling this; the !! throws while it is null.
 */
fun removePref(key: String?) {
    val editor = prefs!!.edit()
    editor.remove(key)
    editor.apply()
}

/**
 * Resolves a color attribute from the context's theme, falling back to red when the attribute does
 * not resolve to a color.
 */
fun getThemeColor(context: Context, attr: Int): Int {
    // The lock covers both writing the slot and obtaining the array, so two threads cannot swap
    // each other's attribute between those steps.
    val typedArray = synchronized(attrIndexHolder) {
        attrIndexHolder[0] = attr
        context.obtainStyledAttributes(attrIndexHolder)
    }
    try {
        // The finally block returns the TypedArray to the system even if reading the color throws.
        return typedArray.getColor(0, Color.RED)
    } finally {
        typedArray.recycle()
    }
}

/**
 * Does nothing without a context or a non-empty event name, and logs the event name for debugging
 * before sending it.
 */
fun logFirebaseEvent(context: Context?, event: String?, key: String?, value: String?) {
    if (context != null && event!=null && event.isNotEmpty()) {
        AndroidUtils.logDebug("setEvent: $event", "Event")
        // A parameter bundle is sent only when both key and value are non-empty; otherwise null is
        // passed in its place.
        if (key.isNullOrEmpty() || value.isNullOrEmpty()) {
            FirebaseAnalytics.getInstance(context).a(null, event)
        } else {
            FirebaseAnalytics.getInstance(context)
                .a(Bundle().apply { putString(key, value) }, event)
        }
    }
}

/**
 * Shows a full-screen dialog asking the user to change the home app; its set button receives the
 * settings intent built here and the runnable to call on that click.
 */
fun showSetHomeLauncherDialog(activity: Activity, runnable: () -> Unit) {
    var defaultApp: ResolveInfo? = null
    // Flags 0 allow the system's chooser to be returned when no home app is set yet; failures
    // leave defaultApp null, in which case no dialog is shown.
    try {
        defaultApp = activity.packageManager.resolveActivity(Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_HOME), 0)
    } catch (ignored: Exception) {
    }
    if (defaultApp != null) {
        val defaultAppName = defaultApp.loadLabel(activity.packageManager)
        val intent: Intent
        val info =
            activity.packageManager.resolveActivity(Intent(Settings.ACTION_HOME_SETTINGS), 0)
        // Opens home settings when a handler for them exists; otherwise it falls back to the
        // application-management settings, with the current home app's package in the Uri.
        if (info == null) {
            activity.getString(R.string.in_app_name, arrayOf(defaultAppName))
            val defaultAppUri = Uri.fromParts("package", defaultApp.activityInfo.packageName, null)
            intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, defaultAppUri)
        } else {
            intent = Intent(Settings.ACTION_HOME_SETTINGS)
            val string = activity.getString(R.string.set_, arrayOf(defaultAppName))
            val span: Spannable = SpannableString(string)
            val voiceOver = activity.getString(R.string.cancel, defaultAppName)
            span.setSpan(TtsSpan.TextBuilder(voiceOver)
                .build(), 0, span.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        val onSetClicked = { runnable() }
        // Only a live activity may host the dialog, and any dialog already tracked by DialogHelper
        // is dismissed first so at most one is tracked at a time.
        if (activity.isActivityAlive()) {
            DialogHelper.dismissDialog()
            // The dialog is only built when KeyboardUtils.canShowDialog() returns true.
            if (KeyboardUtils.canShowDialog()) {
                val bindings = DialogLauncherBinding.inflate(activity.layoutInflater)
                DialogHelper.currentDialog = Dialog(activity)
                val zoomOut = AnimationUtils.loadAnimation(activity, R.anim.zoom_out)
                DialogHelper.currentDialog?.let { dialog ->
                    bindings.root.let { dialog.setContentView(it) }
                    dialog.window?.let {
                        it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT)
                        it.clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
                        // FLAG_SECURE keeps the dialog out of screenshots and the recent-apps
                        // preview; the transparent background lets the full-screen layout draw its
                        // own card.
                        it.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE)
                        it.setBackgroundDrawableResource(android.R.color.transparent)
                    }
                    dialog.hideSystemUi()
                    dialog.setCancelable(true)
                    dialog.setOnShowListener(ZoomInOnShowListener(bindings, activity))
                    // If this app is already the home app, the icons and texts swap and a warning
                    // in the error color is shown.
                    if (isDefaultLauncher(activity)) {
                        bindings.ivApp.setImageResource(R.drawable.img_home)
                        bindings.ivHome.setImageResource(R.mipmap.ic_launcher)
                        bindings.tvApp.text = activity.getString(R.string.home)
                        bindings.tvHome.text = activity.getString(R.string.in_app_name)
                        bindings.tvDesc.text = activity.getString(R.string.home_launcher_desc_1)
                        bindings.tvDesc2.text = activity.getString(R.string.home_launcher_desc_2)
                        bindings.ivWarning.setVisible()
                        bindings.tvDesc2.setTextColor(ContextCompat.getColor(activity, R.color.error_color))
                    }
                    bindings.btnSet.setOnClickListener(HomeLaunchClickListener(activity, dialog, bindings, zoomOut, onSetClicked, intent))
                    bindings.ivBack.setOnClickListener(DialogClickListener(activity, dialog, bindings, zoomOut))
                    // Liveness is checked again because the activity may have finished while the
                    // dialog was being built; any exception from show is swallowed.
                    if (activity.isActivityAlive()) {
                        if (!dialog.isShowing) {
                            try {
                                dialog.show()
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Localized labels in a fixed order, with "other" last.
 */
fun AddPasswordActivity.getSocialAppNames(): List<String> = listOf(
    getString(R.string.facebook),
    getString(R.string.instagram),
    getString(R.string.snapchat),
    getString(R.string.linkedin),
    getString(R.string.hotstar),
    getString(R.string.netflix),
    getString(R.string.other)
)

/**
 * Localized security-question texts in a fixed order.
 */
fun AppCompatActivity.getSecurityQuestions(): List<String> = listOf(
    getString(R.string.where_s_my_birthplace),
    getString(R.string.what_is_your_birth_month),
    getString(R.string.who_is_your_best_friend),
    getString(R.string.what_was_your_first_car),
    getString(R.string.who_is_your_favourite_cricketer),
    getString(R.string.which_is_your_favourite_movie),
    getString(R.string.which_is_your_favourite_song),
    getString(R.string.in_what_town_was_your_first_job)
)

/**
 * Returns true only when the name is non-empty, uses allowed characters, matches no folder in
 * mediaList and differs from the name of listOfFiles, showing a message for the first check that
 * fails.
 */
fun validateFolderName(
    activity: Activity,
    folderName: String,
    listOfFiles: ModelMedia?,
    mediaList: ArrayList<*>
): Boolean {
    // Allowed characters are ASCII letters, digits, hyphen, underscore and space; the pattern
    // alone would accept an empty string, hence the separate isEmpty check; e.g. "My Files_2"
    // passes and "a/b" fails.
    if (folderName.isEmpty() || !Pattern.compile("[a-zA-Z0-9-_ ]*").matcher(folderName).matches()) {
        activity.let {
            it.runOnUiThread(
                CallbackRunnable(
                    it,
                    it.getWindow().getDecorView().findViewById(android.R.id.content),
                    it.getString(R.string.please_enter_valid_folder_name),
                    false, 0
                )
            )
        }
        return false
    }

    // Only ModelMedia entries are compared, by exact case-sensitive name; this message is a Toast
    // shown directly on the calling thread, unlike the other two, which are posted through
    // runOnUiThread.
    for (obj in mediaList) {
        if (obj is ModelMedia && obj.childFolderShowName==folderName) {
            Toast.makeText(
                activity,
                activity.getString(R.string.this_name_is_already_being_used),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
    }

    // With no current folder given, a name that passed the earlier checks is accepted.
    return if (listOfFiles != null) {
        val string = listOfFiles.childFolderShowName
        if (folderName == string) {
            activity.let {
                it.runOnUiThread(
                    CallbackRunnable(
                        it,
                        it.getWindow().getDecorView().findViewById(android.R.id.content),
                        it.getString(R.string.file_already_exist),
                        false, 0
                    )
                )
            }
            false
        } else {
            true
        }
    } else true
}
