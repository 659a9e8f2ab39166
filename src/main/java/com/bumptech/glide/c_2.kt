package com.bumptech.glide

import androidx.appcompat.widget.PopupMenu as AnchoredPopup

import B7.ClassSerialDescriptorBuilder
import z7.b_2.Descriptor as SerialDescriptor
import B7.SerialDescriptorImpl
import B7.StructureKind

import app.helpers.AndroidUtils as ActivityUtils
import app.helpers.CommonUtils

import android.app.Activity
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.LauncherApps
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.PowerManager
import android.os.Process
import android.os.StatFs
import android.text.InputType
import android.util.Log
import android.util.Size
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowManager
import android.widget.EdgeEffect
import android.widget.EditText
import android.widget.Toast

import androidx.camera.core.CameraUnavailableException

import b5.DependencyCycleException
import b5.DependencyNode
import b5.Key
import b5.TracedRequest

import androidx.core.content.ContextCompat as AppContextHolder

import c2.TimeZoneEntries

import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import com.callanix.lock.app.hider.launcher_2.interfaces.AppLaunchersDao
import com.callanix.lock.app.hider.launcher_2.interfaces.HomeScreenGridItemsDao

import androidx.core.content.res.ResourcesCompat

import e7.SuppressedReflection

import f3.TimeZoneItem

import f7.SdkVersion

import F3.FileStore

import K6.Orientation

import androidx.appcompat.view.ContextThemeWrapper as ThemeContextWrapper

import app.hider.callback.DispatchTask

import androidx.appcompat.view.menu.MenuBuilder

import app.theme.ThemeConfig

import r3.ItemClickAdapter
import r3.MenuItemClickListener

import S4.Link
import S4.Owner
import S4.Waiter

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat as CameraError

import app.pagination.PageFetcher

import okio.BufferedSink
import okio.BufferedSource

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.Serializable
import java.io.StringWriter
import java.util.Arrays
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class c_2 {

    companion object {

        @JvmField
        var a_5: PowerManager.WakeLock? = null

        /**
         * Cleared the first time the themed loader hits NoClassDefFoundError; from then on every
         * call to C skips it and goes straight to ResourcesCompat. Volatile so the change reaches
         * every thread.
         */
        @Volatile
        @JvmField
        var b = true

        /**
         * Returns a [FileStore] bound to the application context.
         */
        @JvmStatic
        fun A(context: Context): FileStore {
            val appContext: Context = context.applicationContext
            return FileStore(appContext)
        }

        @JvmStatic
        fun B(edgeEffect: EdgeEffect): Float {
            // Returns 0 below API 31.
            if (Build.VERSION.SDK_INT >= 31) {
                return edgeEffect.distance
            }
            return 0.0f
        }

        @JvmStatic
        fun C(context: Context, targetContext: Context, drawableResId: Int, theme: Resources.Theme?): Drawable? {
            try {
                // The themed path runs only while b is still true. Any failure below falls through
                // to the plain resource lookup at the end.
                if (b) {
                    return Z(targetContext, drawableResId, theme)
                }
            } catch (ignored: NoClassDefFoundError) {
                // Stop trying the themed loader from now on.
                b = false
            } catch (exception: IllegalStateException) {
                // Only propagate for resources of our own package.
                if (context.packageName == targetContext.packageName) {
                    throw exception
                }
                return AppContextHolder.getDrawable(targetContext, drawableResId)
            } catch (suppressed: Resources.NotFoundException) {
            }
            // A NotFoundException from the themed path lands here too, as does a disabled loader.
            // The caller's theme wins, and the target context's theme is used when none is given.
            val currentTheme = theme ?: targetContext.theme
            return ResourcesCompat.getDrawable(targetContext.resources, drawableResId, currentTheme)
        }

        @JvmStatic
        fun D(context: Context, pkgName: String): Drawable? { with(context) {
            var icon: Drawable?
            try {
                val launcher = getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
                // An empty activity list makes [0] throw. The catch below turns that into null, so
                // the package manager icon is tried next.
                val app = launcher.getActivityList(pkgName, Process.myUserHandle())[0]
                icon = app?.getBadgedIcon(0)
            } catch (exception: Exception) {
                icon = null
            } catch (error: Error) {
                icon = null
            }
            if (icon == null) {
                icon = try {
                    packageManager.getApplicationIcon(pkgName)
                } catch (exception2: Exception) {
                    null
                }
            }
            return icon
        } }

        /**
         * Gets [HomeScreenGridItemsDao]
         */
        @JvmStatic
        fun E(context: Context): HomeScreenGridItemsDao {
            val appContext: Context = context.applicationContext
            return CommonUtils.getDatabase(appContext).homeScreenGridItemsDao
        }

        /**
         * Returns the stored home time zone if it is a known one. Otherwise returns
         * [currentTimezone] and stores its id when that one is known.
         */
        @JvmStatic
        fun F(context: Context, preferences: SharedPreferences, currentTimezone: TimeZone): TimeZone {
            val timeZoneValue: String? = preferences.getString("home_time_zone", null)
            // The full zone list is rebuilt and sorted on every call. If U fails it returns empty
            // entries, nothing then matches, and the current zone is returned without being
            // stored.
            val timeZoneEntries: TimeZoneEntries = U(context, System.currentTimeMillis())

            if (timeZoneEntries.containsValue(timeZoneValue)) {
                return TimeZone.getTimeZone(timeZoneValue)
            }

            val currentTimeZoneId: String = currentTimezone.id
            // The current zone is stored only when it appears in the list. An unknown id is
            // returned but never saved, so the next call checks again.
            if (timeZoneEntries.containsValue(currentTimeZoneId)) {
                preferences.edit().putString("home_time_zone", currentTimeZoneId).apply()
            }

            return currentTimezone
        }

        /**
         * Returns the size of the widget on the home screen in cells.
         */
        @JvmStatic
        fun G(context: Context, appWidgetProviderInfo: AppWidgetProviderInfo, spanX: Int, spanY: Int): Size {
            // A target cell size of 0 in either direction counts as unset, and both sizes are then
            // worked out from the pixel spans.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && appWidgetProviderInfo.targetCellWidth != 0 && appWidgetProviderInfo.targetCellHeight != 0) {
                Size(appWidgetProviderInfo.targetCellWidth, appWidgetProviderInfo.targetCellHeight)
            } else {
                val cellWidth = y(context, spanX)
                val cellHeight = y(context, spanY)
                Size(cellWidth, cellHeight)
            }
        }

        /**
         * Gets [AppLaunchersDao]
         */
        @JvmStatic
        fun H(context: Context): AppLaunchersDao {
            val appContext: Context = context.applicationContext
            return CommonUtils.getDatabase(appContext).appLaunchersDao
        }

        @JvmStatic
        fun Context.I(): Int {
            // The navigation bar height is returned here even when no bar is detected, unless a
            // bottom bar's height differs from the display height.
            return if (J() && L().y != V().y) {
                L().y
            } else N()
        }

        /**
         * Returns true if the device has a navigation bar a the bottom.
         * Therefore, the y value of a display size will be less than the y-value of a non-scalable display size.
         *
         * @return true if the device has a navigation bar a the bottom.
         */
        @JvmStatic
        fun Context.J(): Boolean {
            // getSize gives the area left to the app and getRealSize gives the whole screen. A
            // shorter app area means something takes up the bottom.
            return V().y < O().y
        }

        /**
         * Returns true if the device has a navigation bar at either side.
         * Therefore, the x value of a display size will be less than the x-value a non-scalable display size.
         * Here, we also need to know that the x-value of the display size is greater than the y-value to ensure that the device has been rotated.
         *
         * @return true if the device has a navigation bar at either side.
         */
        @JvmStatic
        fun Context.K(): Boolean {
            // The app area must also be wider than tall, so a narrow side gap in portrait is not
            // counted.
            return V().x < O().x && V().x > V().y
        }

        /**
         * Gets the size of a side or bottom navigation bar.
         * Returns an empty point if neither one is available.
         *
         * @return a [Point] which indicates the size of the navigation bar.
         */
        @JvmStatic
        fun Context.L(): Point {
            return if (K()) {
                Point(N(), V().y)
            } else if (J()) {
                Point(V().x, N())
            } else {
                Point()
            }
        }

        /**
         * Checks if Acivity has a side navigation bar and
         * returns it's width.
         * Returns zero if not.
         */
        @JvmStatic
        fun LauncherGoogleActivity.M(): Int {
            return if (K()) L().x else 0
        }

        /**
         * Gets the size of the navigation bar height.
         *
         * @return an [Int] which is the height of the navigation bar.
         */
        @JvmStatic
        fun Context.N(): Int {
            // Returns 0 when the platform has no such resource; the dimension is in pixels.
            val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (id > 0) {
                resources.getDimensionPixelSize(id)
            } else 0
        }

        @JvmStatic
        fun Context.O(): Point {
            val realDisplaySize = Point()
            (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.let { display ->
                display.getRealSize(realDisplaySize)
            }
            return realDisplaySize
        }

        @JvmStatic
        fun P(scaleFactor: Int, minDistanceResId: Int, maxDistanceResId: Int): Int {
            val scale: Int = 16
            // The first argument is a step from 0 to 16, mapped linearly from the second value to
            // the third. Example: P(8, 26, 49) = round(0.5 * 23 + 26) = round(37.5) = 38.
            val scaleProportion: Float = scaleFactor.toFloat() / scale
            return Math.round(scaleProportion * (maxDistanceResId - minDistanceResId) + minDistanceResId)
        }

        /**
         * Returns a black color whose alpha is scaled by [defaultValue] (0 to 16)
         * within a range that depends on the orientation.
         */
        @JvmStatic
        fun Q(defaultValue: Int, forOrientation: Orientation, animateFromResting: Boolean): Int {
            return if (animateFromResting) {
                P(defaultValue, 45, 51)
            } else {
                // Only the alpha varies; the colour is always black. Ordinals 0 and 2 share a
                // range, and ordinal 3 matches the resting case. Example: value 16 at ordinal 1
                // gives alpha 15.
                when (forOrientation.ordinal) {
                    0 -> P(defaultValue, 26, 49)
                    1 -> P(defaultValue, 8, 15)
                    2 -> P(defaultValue, 26, 49)
                    3 -> P(defaultValue, 45, 51)
                    else -> throw IllegalArgumentException("Invalid orientation: $forOrientation")
                }
            }.let {
                Color.argb(it, 0, 0, 0)
            }
        }

        @JvmStatic
        fun R(context: Context, defaultValue: Int, forOrientation: Orientation, animateFromResting: Boolean): Float {
            // The value is a step where 10 gives 16.5 dp, scaled by orientation and then turned
            // into pixels with densityDpi / 160. Example: value 10, ordinal 0, densityDpi 320
            // gives 16.5 * 0.5 * 2 = 16.5 px.
            val scaleProportion: Float = defaultValue.toFloat() / 10
            var dpFactor: Float = scaleProportion * 16.5f
            if (animateFromResting) {

                // Directly sets the dimension.
                dpFactor *= 1.0f
            } else when (forOrientation.ordinal) {
                0 -> {
                    // Contracts the dimension to half.
                    dpFactor *= 0.5f
                }
                1 -> {
                    // Contracts the dimension to a third.
                    dpFactor *= 0.33333334f
                }
                2 -> {
                    // Contracts the dimension to half.
                    dpFactor *= 0.5f
                }
                3 -> {
                    // Directly sets the dimension.
                    dpFactor *= 1.0f
                }
                else -> throw IllegalArgumentException("Invalid orientation: $forOrientation")
            }
            CommonUtils.checkNotNull(context, "The context may not be null")
            return dpFactor * (context.resources.displayMetrics.densityDpi / 160f)
        }

        /**
         * Gets the size of the status bar/ notch
         *
         * @return an [Int] which is the height of the status bar.
         */
        @JvmStatic
        fun S(context: Context): Int { with(context) {
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        } }

        /**
         * Builds the log tag; before API 26 it is cut to at most 23 characters.
         */
        @JvmStatic
        fun T(tag: String): String {
            // Below API 26, Log.isLoggable throws for tags longer than 23 characters. "TRuntime."
            // takes 9 of them, which leaves at most 14 characters of the tag.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val builder = "TRuntime.$tag"

                if (builder.length > 23) builder.substring(0, 23) else builder
            } else {
                "TRuntime.$tag"
            }
        }

        @JvmStatic
        fun U(context: Context, now: Long): TimeZoneEntries {
            try {
                val locale: Locale = Locale.getDefault()
                val resources: Resources = context.getResources()
                val values: Array<String> = resources.getStringArray(R.array.timezone_values)
                val labels: Array<String> = resources.getStringArray(R.array.timezone_labels)

                // Values and labels are paired by index. If the array lengths differ, the result
                // is empty rather than misaligned.
                if (values.size == labels.size) {
                    val length = values.size
                    val timezones: Array<TimeZoneItem?> = arrayOfNulls(length)
                    for (i in values.indices) {
                        // Double quotes are stripped from the labels. The items are then sorted by
                        // TimeZoneItem's own ordering before being split back into ids and labels.
                        timezones[i] = TimeZoneItem(locale, values[i], labels[i].replace("\"", ""), now)
                    }
                    Arrays.sort(timezones)

                    val returnValues: Array<CharSequence?> = arrayOfNulls(length)
                    val returnLabels: Array<CharSequence?> = arrayOfNulls(length)
                    for (i in 0 until length) {
                        val item = timezones[i]!!
                        returnValues[i] = item.id
                        returnLabels[i] = item.label
                    }
                    return TimeZoneEntries(19, returnValues, returnLabels)
                }
                return TimeZoneEntries(19, arrayOf<CharSequence>(), arrayOf<CharSequence>())
            } catch (e: Exception) {
                return TimeZoneEntries(19, arrayOf<CharSequence>(), arrayOf<CharSequence>())
            }
        }

        /**
         * Returns the size of the display as a [Point].
         */
        @JvmStatic
        fun Context.V(): Point {
            val size = Point()
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getSize(size)
            return size
        }

        /**
         * Returns true if the given [EditText] has an input type.
         * @param editText the [EditText] to evaluate
         * @return `true` if [EditText.getInputType] is not equal to
         * [InputType.TYPE_NULL]; `false` otherwise
         */
        @JvmStatic
        fun W(editText: EditText): Boolean {
            return InputType.TYPE_NULL != editText.inputType
        }

        /**
         * Returns true if the data partition has more free bytes than the bitmap needs.
         */
        @JvmStatic
        fun X(bitmap: Bitmap?): Boolean {
            val sdCardDir = Environment.getDataDirectory()
            val sf = StatFs(sdCardDir.path)
            // The block count is widened to long before multiplying, so large partitions do not
            // overflow Int.
            val bytesAvailable = sf.availableBlocks.toLong() * sf.blockSize
            val buffer: Int = if (bitmap != null) {
                279 + bitmap.byteCount
            } else {
                279
            }
            // The free space has to exceed the fixed 279-byte margin plus the bitmap's bytes, and
            // equality fails. A null bitmap needs only the margin.
            return bytesAvailable > buffer
        }

        /**
         * Bitmap.Config.HARDWARE exists only from API 26, so older versions always return false.
         */
        @JvmStatic
        fun Y(config: Bitmap.Config?) = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE

        @JvmStatic
        fun Z(context: Context, id: Int, theme: Resources.Theme?): Drawable? {
            var context = context
            // Without a theme, the drawable is resolved against the given context unchanged.
            if (theme != null) {
                context = ThemeContextWrapper(context, theme)
                context.applyOverrideConfiguration(theme.resources.configuration)
            }
            return d_2.y(context, id)
        }

        @JvmStatic
        fun a(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            // A non-zero int before the payload marks a present value. Zero means null, and
            // nothing more is read.
            val hasValue: Boolean = parcel.readInt() != 0
            return if (hasValue) creator.createFromParcel(parcel) else null
        }

        /**
         * Finds the greatest number among `Int` numbers.
         */
        @JvmStatic
        fun a0(number: Int, vararg numbers: Int): Int {

            // With no extra numbers, the first one is returned.
            var result = number
            for (other in numbers) result = Math.max(result, other)
            return result
        }

        /**
         * Add the exception [suppressed] to the list of suppressed exceptions of [exception].
         */
        @JvmStatic
        fun b(exception: Throwable, suppressed: Throwable) {
            // Throwable.addSuppressed rejects the exception itself, so that case is skipped.
            // Before API 19 the method is reached through SuppressedReflection and may be absent,
            // in which case nothing happens.
            if (exception !== suppressed) {
                val sdkVersion = SdkVersion.version
                if (sdkVersion != null && sdkVersion < 19) {
                    val addSuppressed = SuppressedReflection.addSuppressedMethod
                    addSuppressed?.invoke(exception, suppressed)
                } else {
                    exception.addSuppressed(suppressed)
                }
            }
        }

        @JvmStatic
        fun b0(context: Context?): Int {
            if (context != null) {

                var bottomInset: Int = context.I()
                if (bottomInset == 0) {

                    val display1 = Rect()
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRectSize(display1)
                    bottomInset = display1.bottom
                }
                return bottomInset
            }
            return 0
        }

        /**
         * Builds a class [SerialDescriptorImpl].
         *
         * @throws IllegalArgumentException on blank [serialName]
         */
        @JvmStatic
        fun c(
            serialName: String,
            vararg typeParameters: SerialDescriptor,
            builder: ClassSerialDescriptorBuilder.() -> Unit
        ): SerialDescriptorImpl {
            // Only the names added by the builder block are counted as elements.
            require(!serialName.isBlank()) { "Blank serial names are prohibited" }
            val sdBuilder = ClassSerialDescriptorBuilder(serialName)
            sdBuilder.builder()
            return SerialDescriptorImpl(serialName, StructureKind.CLASS, sdBuilder.elementNames.size, typeParameters.asList(), sdBuilder)
        }

        /**
         * A [SerialDescriptorImpl] factory.
         *
         * @param serialName fully qualified name of this class in a `segment.segment.ClassName` format.
         * @param kind the kind of the descriptor
         * @param typeParameters descriptors of the type parameter types
         * @param builder DSL-like builder function.  See [ClassSerialDescriptorBuilder].
         * @throws IllegalArgumentException on blank [serialName]
         * @throws IllegalArgumentException on [kind] that is [StructureKind.CLASS]:
         * for that use [c] instead.
         */
        @JvmStatic
        fun d(
            serialName: String,
            kind: StructureKind,
            vararg typeParameters: SerialDescriptor,
            builder: ClassSerialDescriptorBuilder.() -> Unit
        ): SerialDescriptorImpl {
            require(!serialName.isBlank()) { "Blank serial names are prohibited" }
            // CLASS descriptors must be built with c, which fills in the kind itself.
            require(kind != StructureKind.CLASS) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
            val sdBuilder = ClassSerialDescriptorBuilder(serialName)
            sdBuilder.builder()
            return SerialDescriptorImpl(serialName, kind, sdBuilder.elementNames.size, typeParameters.asList(), sdBuilder)
        }

        @JvmStatic
        fun e0(edgeEffect: EdgeEffect, f: Float, f2: Float): Float {
            // Below API 31 the same arguments are passed to EdgeEffectCompat.onPull, and f is returned unchanged.
            if (Build.VERSION.SDK_INT >= 31) {
                return edgeEffect.onPullDistance(f, f2)
            }
            androidx.core.widget.EdgeEffectCompat.onPull(edgeEffect, f, f2)
            return f
        }

        @JvmStatic
        fun h(i: Int, i2: Int) {
            val message: String
            if (i > 0 && i2 > 0) {
                return
            }
            if (i != i2) {
                message = "Both size $i and step $i2 must be greater than zero."
            } else {
                message = "size $i must be greater than zero."
            }
            throw IllegalArgumentException(message.toString())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun h0(input: Reader): String {
            val sw = StringWriter()
            val buffer = CharArray(8192)
            var read: Int
            // Reads until the end of input. Closing the reader is left to the caller.
            while (input.read(buffer).also { read = it } >= 0) {
                sw.write(buffer, 0, read)
            }
            return sw.toString()
        }

        @JvmStatic
        fun i(i: Int, i2: Int): Int {
            // The sum is done in long, so an overflow shows up as a mismatch after narrowing.
            // Example: Int.MAX_VALUE + 1 is 2147483648L, which narrows to -2147483648, so it
            // throws.
            val j: Long = i.toLong() + i2.toLong()
            val i3 = j.toInt()
            if (j == i3.toLong()) {
                return i3
            }
            throw ArithmeticException("overflow: checkedAdd($i, $i2)")
        }

        @JvmStatic
        fun i0(d: Double): Int {
            if (java.lang.Double.isNaN(d)) {
                throw java.lang.IllegalArgumentException("Cannot round NaN value.")
            } else if (d > 2.147483647E9) {
                return Int.MAX_VALUE
            } else {
                return if (d < -2.147483648E9) {
                    Int.MIN_VALUE
                } else Math.round(d).toInt()
            }
        }

        @JvmStatic
        fun j(closeable: Closeable?) {
            // A RuntimeException from close is thrown again; checked exceptions from close are
            // ignored.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (runtimeException: RuntimeException) {
                    throw runtimeException
                } catch (exception: Exception) {
                }
            }
        }

        @JvmStatic
        fun j0(f: Float): Int {
            if (java.lang.Float.isNaN(f)) {
                throw java.lang.IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(f)
        }

        @JvmStatic
        fun k(t: Comparable<Any>?, t2: Comparable<Any>?): Int {
            // Two nulls, or the same instance, compare as equal. A single null sorts first.
            if (t === t2) {
                return 0
            }
            if (t === null) {
                return -1
            }
            return if (t2 !== null) t.compareTo(t2) else 1
        }

        @JvmStatic
        fun k0(d: Double): Long {

            if (java.lang.Double.isNaN(d)) {
                // Math.round itself clamps to the Long range; only NaN needs a check here.
                throw java.lang.IllegalArgumentException("Cannot round NaN value.")
            } else return Math.round(d)
        }

        /**
         * Returns the values widened to a `long` array if [value] is an `int` or a `long` array, or null otherwise.
         */
        @JvmStatic
        fun l(value: Serializable?): LongArray? {
            // An IntArray is copied into a new LongArray. A LongArray is returned as the same
            // instance, so writes to it reach the caller's array.
            if (value is IntArray) {
                val ints = value
                val longs = kotlin.LongArray(ints.size)
                var i = 0
                while (i < ints.size) {
                    longs[i] = ints[i].toLong()
                    i++
                }
                return longs
            } else if (value is LongArray) {
                return value
            }
            return null
        }

        @JvmStatic
        fun l0(outlineProvider: Outline, path: Path) {
            // On API 29 an IllegalArgumentException from setPath is ignored. Below 29 only convex
            // paths are set, and otherwise the outline is left as it was.
            if (Build.VERSION.SDK_INT >= 30) {
                outlineProvider.setPath(path)
            } else if (Build.VERSION.SDK_INT >= 29) {
                try {
                    outlineProvider.setConvexPath(path)
                } catch (throwable: java.lang.IllegalArgumentException) {
                }
            } else if (path.isConvex) {
                outlineProvider.setConvexPath(path)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun m(stream: InputStream, stream2: OutputStream) {
            // Copies until read returns -1. Closing and flushing both streams is left to the
            // caller.
            val bArr = ByteArray(8192)
            while (true) {
                val read: Int = stream.read(bArr)
                if (read != -1) {
                    stream2.write(bArr, 0, read)
                } else {
                    return
                }
            }
        }

        /**
         * Shows a toast with the error message formatted from [msg].
         */
        @JvmStatic
        fun m0(context: Context, duration: Int, msg: String) { with(context) {
            // The error string must hold one %s placeholder for msg.
            p0(duration, String.format(getString(R.string.error), msg))
        } }

        @JvmStatic
        @Throws(IOException::class)
        fun n(input: BufferedSource, output: BufferedSink, amount: Int) {
            val wBuf = ByteArray(8192)
            var remaining = amount
            while (remaining > 0) {
                // Copies exactly amount bytes in chunks of up to 8192. Example: 20000 goes as
                // 8192, 8192 and 3616. A short read throws, and a zero or negative amount copies
                // nothing.
                val toCopy = Math.min(remaining, 8192)
                val read = input.read(wBuf, 0, toCopy)
                if (read != toCopy) {
                    throw IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.")
                }
                remaining -= read
                output.write(wBuf, 0, read)
            }
        }

        /**
         * Shows a PopupMenu
         */
        @JvmStatic
        fun n0(activity: Activity?, anchorView: View, menu: MenuBuilder, itemClickListener: MenuItemClickListener) {
            val popup = AnchoredPopup(ContextThemeWrapper(anchorView.context, R.style.MyPopupMenu), anchorView)
            val size = menu.size()
            // Items are copied flat, with group 0 and order 0. Submenus are not copied.
            for (i in 0 until size) {
                (popup.menu as MenuBuilder).add(0, menu.getItem(i).itemId, 0, menu.getItem(i).title)
            }
            popup.setOnMenuItemClickListener(ItemClickAdapter(itemClickListener, popup, 1))

            if (activity != null) {
                ActivityUtils.hideSystemUiActivity(activity)
            }

            //check activity
            if (activity != null && ActivityUtils.isActivityAlive(activity)) {
                // Shows the popup unless it is showing; throws "MenuPopupHelper cannot be used
                // without an anchor" when it has none.
                popup.show()
            }
        }

        /**
         * Wraps a [CameraError] in a [CameraUnavailableException] with the matching reason.
         */
        @JvmStatic
        fun o(cameraError: CameraError): CameraUnavailableException {
            // Codes 1 to 5 keep their value and 10001 becomes 6. Every other code becomes reason
            // 0.
            val reason = when (cameraError.reason) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                10001 -> 6
                else -> 0
            }
            return CameraUnavailableException(reason, cameraError)
        }

        /**
         * Shows a PopupMenu
         */
        @JvmStatic
        fun o0(activity: Activity, anchorView: View, menu: MenuBuilder, itemClickListener: MenuItemClickListener) {
            val popup = AnchoredPopup(ContextThemeWrapper(anchorView.context, R.style.MyPopupMenu), anchorView)
            val popupMenu = popup.menu as MenuBuilder
            val size = menu.size()
            for (i in 0 until size) {
                val item = menu.getItem(i)
                // A submenu is added with id 0. Its items get adapter mode 0 and top-level items
                // get mode 1, so clicks can be told apart.
                if (item.hasSubMenu()) {
                    //Add submenu items
                    val subMenu = popupMenu.addSubMenu(0, 0, 0, item.title)
                    val subSize = item.subMenu!!.size()
                    for (j in 0 until subSize) {
                        val subItem = item.subMenu!!.getItem(j)
                        val groupId = subItem.groupId
                        val itemId = subItem.itemId
                        val order = subItem.order
                        val title = subItem.title
                        (subMenu as MenuBuilder).add(groupId, itemId, order, title).setOnMenuItemClickListener(
                            ItemClickAdapter(itemClickListener, popup, 0))
                    }
                } else {
                    popupMenu.add(item.groupId, item.itemId, item.order, item.title).setOnMenuItemClickListener(
                        ItemClickAdapter(itemClickListener, popup, 1))
                }
            }

            ActivityUtils.hideSystemUiActivity(activity)

            //check activity
            if (ActivityUtils.isActivityAlive(activity)) {
                // Shows the popup unless it is showing; throws "MenuPopupHelper cannot be used
                // without an anchor" when it has none.
                popup.show()
            }
        }

        /**
         * Logs a formatted debug message if the tag is loggable at debug level.
         */
        @JvmStatic
        fun p(string: String, data: String, arg: Any?) {
            val tag = T(string)

            if (Log.isLoggable(tag, Log.DEBUG)) {
                // The arguments are formatted only when the tag is loggable, so a disabled tag
                // costs no formatting.
                Log.d(tag, String.format(data, arg))
            }
        }

        /**
         * Toast on ui thread
         */
        @JvmStatic
        fun Context.p0(duration: Int, text: String) {
            try {
                // On the main thread the toast is shown directly. An Activity that is no longer
                // alive gets no toast.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    if (this is Activity) {
                        //check activity
                        if (ActivityUtils.isActivityAlive(this)) {
                            Toast.makeText(this, text, duration).apply {
                                show()
                            }
                        }
                    } else {
                        Toast.makeText(this, text, duration).apply {
                            show()
                        }
                    }

                } else {
                    //if not on main thread
                    Handler(Looper.getMainLooper()).post(DispatchTask(this, text, duration, 13))
                }
            } catch (exception: Exception) {
            }
        }

        /**
         * Checks the components for duplicate providers and for dependency cycles.
         *
         * @param components the components to check
         * @throws IllegalArgumentException if several components provide the same single type
         * @throws DependencyCycleException if the components depend on each other in a cycle
         */
        @JvmStatic
        fun q(components: ArrayList<TracedRequest>) {
            // Each request gets one DependencyNode. A request that provides several types sits in
            // several provider sets, so allNodeSets below removes the duplicates before counting.
            val numNodes: Int = components.size
            val providers: HashMap<Key, HashSet<DependencyNode>> = HashMap<Key, HashSet<DependencyNode>>(numNodes)

            // Register every component as a provider of its types.
            for (request in components) {
                val node = DependencyNode(request)

                for (factory in request.provides) {
                    // Mode 0 marks a single provider. Its key is built with false; every other
                    // mode builds a set key with true, which may gather many providers.
                    val single: Boolean = request.mode == 0
                    val key = Key(factory, !single)
                    if (!providers.containsKey(key)) {
                        providers[key] = HashSet<DependencyNode>()
                    }
                    val nodes = providers[key]!!
                    // A second provider is rejected only for single keys. Set keys accept any
                    // number of providers.
                    if (!nodes.isEmpty() && single) {
                        throw IllegalArgumentException(
                            "Multiple components provide " + factory + "."
                        )
                    }
                    nodes.add(node)
                }
            }

            // Build up graph edges.
            for (nodes in providers.values) {
                for (node in nodes) {
                    for (dependency in node.request.dependencies) {
                        // Only dependencies with injection 0 add edges. A target with no provider
                        // is skipped by the continue, so an unprovided dependency is not an error
                        // here.
                        if (dependency.injection == 0) {
                            val isSet = dependency.type == 2
                            val candidates = providers[Key(dependency.target, isSet)] ?: continue
                            for (provider in candidates) {
                                // The edge is recorded on both nodes so the ordering loop can
                                // remove it from the far end.
                                node.dependents.add(provider)
                                provider.dependencies.add(node)
                            }
                        }
                    }
                }
            }

            val allNodeSets: HashSet<DependencyNode> = HashSet()
            for (nodeSet in providers.values) {
                allNodeSets.addAll(nodeSet)
            }

            // Apply Kahn's algorithm to find a topological ordering of the graph.
            // `ready` contains all the nodes whose dependents have already been ordered
            val ready = HashSet<DependencyNode>()
            for (node in allNodeSets) {
                if (node.dependencies.isEmpty()) {
                    ready.add(node)
                }
            }
            var orderedCount = 0
            // Each pass takes one node, counts it, and removes it from the sets of the nodes it
            // links to. A node joins ready once its set is empty. On a cycle those sets never
            // empty, so the loop ends with fewer nodes counted.
            while (!ready.isEmpty()) {
                val n: DependencyNode = ready.iterator().next()
                ready.remove(n)
                orderedCount++

                for (inEdge in n.dependents) {
                    inEdge.dependencies.remove(n)
                    if (inEdge.dependencies.isEmpty()) {
                        ready.add(inEdge)
                    }
                }
            }
            if (orderedCount == components.size) {
                return
            }

            // Nodes left with edges on both sides lie on a cycle.
            val cycle: ArrayList<TracedRequest> = ArrayList<TracedRequest>()
            // After the loop, only nodes still holding edges on both sides are reported. Nodes
            // that merely hang off a cycle are left out of the message.
            for (v in allNodeSets) {
                if (!v.dependencies.isEmpty() && !v.dependents.isEmpty()) cycle.add(v.request)
            }
            throw DependencyCycleException(
                "Dependency cycle detected: " + Arrays.toString(cycle.toArray())
            )
        }

        /**
         * Display toast message from resource id
         */
        @JvmStatic
        fun q0(context: Context, message: Int) { with(context) {
            p0(Toast.LENGTH_SHORT, getString(message))
        } }

        /**
         * Logs an error with the exception if the tag is loggable at error level.
         */
        @JvmStatic
        fun r(string: String, data: String, exception: Exception) {
            val tag = T(string)
            if (Log.isLoggable(tag, Log.ERROR)) {
                Log.e(tag, data, exception)
            }
        }

        /**
         * Fetches all items page by page, 50 per page, until a page comes back empty.
         */
        @JvmStatic
        suspend fun s(context: Context): List<Any?> {
            val allItemsPageResult = ArrayList<Any?>()

            //set page limit
            val pageLimit = 50
            var currentPage = 0
            var isContentEmpty = false
            //iterate all pages
            while (!isContentEmpty) {
                // Pages are 50 items each, so page 2 skips 100. Only an empty page stops the loop,
                // so a final short page still costs one more fetch.
                val skip = (currentPage * pageLimit)

                //get result on io thread and then continue
                val result: List<Any?> = withContext(Dispatchers.IO) {
                    (PageFetcher(context, pageLimit, skip, null) as suspend CoroutineScope.() -> List<Any?>)(this)
                }

                //store result if not empty
                if (result.isNotEmpty()) {
                    allItemsPageResult.addAll(result)
                    currentPage++
                }

                //break loop if fetch no more results
                if (result.isEmpty()) {
                    //set flag
                    isContentEmpty = true
                }
            }
            return allItemsPageResult
        }

        @JvmStatic
        fun <T : Any> t(t: T?, t2: T?): T {
            // Returns the first argument that is not null and throws only when both are null.
            if (t != null) {
                return t
            }
            if (t2 == null) {
                throw NullPointerException("Both parameters are null")
            }
            return t2
        }

        @JvmStatic
        fun w(bitmap: Bitmap): Int {
            if (!bitmap.isRecycled) {
                return try {
                    bitmap.allocationByteCount
                } catch (exception: Exception) {
                    // Used only when allocationByteCount fails. This is an estimate from width,
                    // height and config. Example: 100 x 100 ARGB_8888 is 4 * 10000 = 40000 bytes.
                    val pixels = bitmap.height * bitmap.width
                    val config = bitmap.config
                    val bytesPerPixel = if (config == Bitmap.Config.ALPHA_8) {
                        1
                    } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
                        2
                    } else if (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16) {
                        8
                    } else {
                        4
                    }
                    bytesPerPixel * pixels
                }
            }
            // A recycled bitmap has no size to report, so it always throws.
            throw IllegalStateException("Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.width + " x " + bitmap.height + "] + " + bitmap.config)
        }

        @JvmStatic
        fun x(context: Context): ThemeConfig { with(context) {
            return ThemeConfig(this)
        } }

        /**
         * Gets the number of grid cells in the given dimension.
         */
        @JvmStatic
        fun y(context: Context, i: Int): Int {

            // Converts pixels to dp, then counts 70 dp per cell after a 30 dp allowance. It never
            // returns fewer than one cell. Example: 440 px at density 2 is 220 dp, and (220 - 30)
            // / 70 = 2.71 rounds up to 3 cells.
            return Math.max(Math.ceil((i / context.resources.displayMetrics.density - 30) / 70.0).toInt(), 1)
        }

        @JvmStatic
        fun z(drawable: Drawable): ColorStateList? {
            // A ColorDrawable becomes a single-colour list. ColorStateListDrawable is checked only
            // from API 29, and any other drawable gives null.
            if (drawable is ColorDrawable) {
                return ColorStateList.valueOf(drawable.color)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (drawable is ColorStateListDrawable) {
                    return drawable.colorStateList
                }
            }
            return null
        }
    }

    abstract fun c0(p0: Int)

    abstract fun d0(p0: Typeface, p1: Boolean)

    abstract fun e(p0: Owner, p1: Link?, p2: Link?): Boolean

    abstract fun f(p0: Owner, p1: Any?, p2: Any?): Boolean

    abstract fun f0(p0: Waiter, p1: Waiter?)

    abstract fun g(p0: Owner, p1: Waiter?, p2: Waiter?): Boolean

    abstract fun g0(p0: Waiter, p1: Thread?)

    abstract fun u(p0: Owner): Link?

    abstract fun v(p0: Owner): Waiter?
}
