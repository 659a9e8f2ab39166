/*
 * Base for holders that keep one untyped value and an integer kind; the constructor used fixes
 * what value holds, and each method casts it to the type it needs. The kind-only constructor
 * creates a com.facebook.shimmer.c_2 for kind 3 or a deque for kind 5. The codec constructor
 * stores codec capabilities, and the value constructor stores whatever it is given. For kind 3,
 * readAttributes copies styled attributes into value and then calls the subclass's build, while
 * computeGradient fills arrays on the same object. Calling a method on a value of another type
 * throws ClassCastException.
 */
package app.dispatch

import android.content.res.TypedArray
import android.media.MediaCodecInfo
import android.util.SparseArray
import android.view.View
import com.airbnb.lottie.model.animatable.AnimatableValue
import androidx.camera.video.internal.encoder.InvalidConfigException as CodecQueryException
import com.airbnb.lottie.value.Keyframe
import app.model.loader.B_2
import viewcache.ViewTagHolder
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Objects

abstract class ShimmerHolderBase : AnimatableValue<Any?, Any?>, p2.t_2 {
    val kind: Int
    var value: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(kind: Int) {
        this.kind = kind
        // Any other kind leaves value null.
        when (kind) {
            3 -> value = com.facebook.shimmer.c_2()
            5 -> value = ArrayDeque<m2.i>(20)
        }
    }

    @Throws(CodecQueryException::class)
    constructor(info: MediaCodecInfo, mimeType: String) {
        kind = 0
        // Any runtime failure from the capability query is rethrown as CodecQueryException naming
        // the mime type. This includes the NullPointerException from requireNonNull when no
        // capabilities are returned.
        try {
            val capabilities = info.getCapabilitiesForType(mimeType)
            Objects.requireNonNull(capabilities)
            value = capabilities
        } catch (e: RuntimeException) {
            throw CodecQueryException("Unable to get CodecCapabilities for mime: $mimeType", e)
        }
    }

    override fun f(factory: p2.y_2): p2.s_2 {
        return p2.c_2(value as B_2, 2)
    }

    override fun isStatic(): Boolean {
        val keyframes = value as List<*>
        // Static when there is no keyframe or only one static keyframe.
        return keyframes.isEmpty() || keyframes.size == 1 && (keyframes[0] as Keyframe<*>).isStatic()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getKeyframes(): List<Keyframe<Any?>> {
        return value as List<Keyframe<Any?>>
    }

    abstract fun build(): ShimmerHolderBase

    fun readAttributes(a: TypedArray): ShimmerHolderBase {
        val shimmer = value as com.facebook.shimmer.c_2
        // Each attribute is applied only when present, so absent ones keep the current field
        // values. A negative duration, delay, size, dropoff, intensity or ratio fails require with
        // IllegalArgumentException, after earlier fields have already been written.
        if (a.hasValue(3)) {
            shimmer.n = a.getBoolean(3, shimmer.n)
        }
        if (a.hasValue(0)) {
            shimmer.o = a.getBoolean(0, shimmer.o)
        }

        if (a.hasValue(1)) {
            // Clamps attribute 1 to the range 0 to 1 and scales it into the top byte of e, keeping
            // e's low 24 bits. For example, 0.5 becomes 127 (0x7F) after truncation.
            shimmer.e = ((Math.min(1.0f, Math.max(0.0f, a.getFloat(1, 0.3f))) * 255.0f).toInt() shl 24) or
                    (shimmer.e and 0xffffff)
        }
        if (a.hasValue(11)) {
            shimmer.d = ((Math.min(1.0f, Math.max(0.0f, a.getFloat(11, 1.0f))) * 255.0f).toInt() shl 24) or
                    (shimmer.d and 0xffffff)
        }

        if (a.hasValue(7)) {
            // The default is read as an Int from the current value, and the result is widened to
            // Long before the negativity check.
            val duration = a.getInt(7, shimmer.s.toInt()).toLong()
            require(duration >= 0L) { "Given a negative duration: $duration" }
            shimmer.s = duration
        }
        if (a.hasValue(14)) {
            shimmer.q = a.getInt(14, shimmer.q)
        }
        if (a.hasValue(15)) {
            val repeatDelay = a.getInt(15, shimmer.t.toInt()).toLong()
            require(repeatDelay >= 0L) { "Given a negative repeat delay: $repeatDelay" }
            shimmer.t = repeatDelay
        }
        if (a.hasValue(16)) {
            shimmer.r = a.getInt(16, shimmer.r)
        }
        if (a.hasValue(5)) {
            val shape: Int = a.getInt(5, shimmer.c)
            // Values other than 1, 2 and 3 fall back to 0.
            when (shape) {
                1 -> shimmer.c = 1
                2 -> shimmer.c = 2
                3 -> shimmer.c = 3
                else -> shimmer.c = 0
            }
        }
        if (a.hasValue(17)) {
            // Only 1 is kept; any other value becomes 0.
            shimmer.f = when (a.getInt(17, shimmer.f)) {
                1 -> 1
                else -> 0
            }
        }
        if (a.hasValue(6)) {
            val dropoff = a.getFloat(6, shimmer.l)
            require(dropoff >= 0f) { "Given invalid dropoff value: $dropoff" }
            shimmer.l = dropoff
        }
        if (a.hasValue(9)) {
            val width = a.getDimensionPixelSize(9, shimmer.g)
            require(width >= 0) { "Given invalid width: $width" }
            shimmer.g = width
        }
        if (a.hasValue(8)) {
            val height = a.getDimensionPixelSize(8, shimmer.h)
            require(height >= 0) { "Given invalid height: $height" }
            shimmer.h = height
        }
        if (a.hasValue(13)) {
            val intensity = a.getFloat(13, shimmer.k)
            require(intensity >= 0f) { "Given invalid intensity value: $intensity" }
            shimmer.k = intensity
        }
        if (a.hasValue(19)) {
            val ratio = a.getFloat(19, shimmer.i)
            require(ratio >= 0f) { "Given invalid width ratio: $ratio" }
            shimmer.i = ratio
        }
        if (a.hasValue(10)) {
            val ratio = a.getFloat(10, shimmer.j)
            require(ratio >= 0f) { "Given invalid height ratio: $ratio" }
            shimmer.j = ratio
        }
        if (a.hasValue(18)) {
            // Attribute 18 is stored without a range check.
            shimmer.m = a.getFloat(18, shimmer.m)
        }
        // build runs only after every attribute is copied, so the subclass sees the final values.
        return build()
    }

    fun findCachedView(viewId: Int): View? {
        // Lookups are cached in a SparseArray on a ViewTagHolder stored as the parent's tag, and
        // both are created lazily. A miss calls findViewById on the holder's root and caches the
        // result even when it is null, so a missing id is searched again on every call.
        val parent = value as View?
        if (parent != null) {
            // The parent's tag must be either unset or a ViewTagHolder; any other tag fails this
            // cast.
            var tag = parent.tag as ViewTagHolder?
            if (tag == null) {
                tag = ViewTagHolder(value as View)
                (value as View).tag = tag
            }
            val views: SparseArray<View>? = tag.views
            var view: View?
            if (views != null) {
                view = views.get(viewId)
            } else {
                tag.views = SparseArray<View>()
                view = null
            }
            if (view == null) {
                view = tag.root.findViewById(viewId)
                tag.views!!.put(viewId, view)
            }
            return view
        }

        // With no parent view, this throws IllegalStateException, or a plain RuntimeException if
        // the reflective construction fails.
        val exception: RuntimeException = try {
            IllegalStateException::class.java.getConstructor(String::class.java).newInstance("No parent view set")
        } catch (e: Exception) {
            RuntimeException("No parent view set")
        }
        throw exception
    }

    override fun toString(): String {
        // Kind 2 prints its list as values=[...], or an empty string for an empty list; other
        // kinds use the default toString.
        when (kind) {
            2 -> {
                val sb = StringBuilder()
                val values = value as List<*>
                if (!values.isEmpty()) {
                    sb.append("values=")
                    sb.append(Arrays.toString(values.toTypedArray()))
                }
                return sb.toString()
            }

            else -> return super.toString()
        }
    }

    fun computeGradient(): com.facebook.shimmer.c_2 {
        // Fills the arrays b and a in place and returns the same object it read, not a copy.
        val w = value as com.facebook.shimmer.c_2
        val shimmerArrangement = w.f

        // Gradient color
        w.b.apply {
            // With arrangement 1, d fills the first two slots and e the last two; with any other
            // value, d fills the middle slots and baseColor both ends.
            when (shimmerArrangement) {
                1 -> {
                    this[0] = w.d
                    this[1] = w.d
                    this[2] = w.e
                    this[3] = w.e
                }

                else -> {
                    val baseColor: Int = w.e
                    this[0] = baseColor
                    this[1] = w.d
                    this[2] = w.d
                    this[3] = baseColor
                }
            }
        }

        // Gradient positions
        w.a.apply {
            when (shimmerArrangement) {
                1 -> {
                    // With k = 0.5 and l = 0.2 this gives stops 0, 0.5, 0.7 and 1, each capped at
                    // 1.
                    this[0] = 0f
                    this[1] = Math.min(w.k, 1f)
                    this[2] = Math.min(w.k + w.l, 1f)
                    this[3] = 1f
                }

                else -> {
                    // Centres the band: with k = 0.5 and l = 0.2 the stops are 0.15, 0.2495,
                    // 0.7505 and 0.85. The 0.001 offsets keep the two inner stops apart even when
                    // k is 0.
                    this[0] = Math.max((1f - w.k - w.l) / 2f, 0f)
                    this[1] = Math.max((1f - w.k - 0.001f) / 2f, 0f)
                    this[2] = Math.min((w.k + 1f + 0.001f) / 2f, 1f)
                    this[3] = Math.min((w.k + 1f + w.l) / 2f, 1f)
                }
            }
        }

        return w
    }

    // Keeps at most 20 items in the queue.
    fun offerBounded(item: m2.i) {
        @Suppress("UNCHECKED_CAST")
        val queue = value as ArrayDeque<m2.i>
        // Items that arrive while 20 are queued are dropped silently; older items are not evicted.
        if (queue.size < 20) {
            queue.offer(item)
        }
    }
}
