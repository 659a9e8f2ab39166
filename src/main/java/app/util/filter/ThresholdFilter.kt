/*
 * Holds a stream of float values at zero output until one differs from the first value seen by at
 * least the threshold. After that it reports each value's change from a moving anchor, clamped to
 * optional limits. update drives all state: the first call after isReset captures the reference
 * and clears the limits and output. Output stays 0 until the threshold is crossed, then equals
 * value minus lastChangedValue. A nonzero minChangeThisFilter or maxChangeThisFilter clamps that
 * change and shifts the anchor so that the clamped change holds.
 */
package app.util.filter

class ThresholdFilter {
    /**
     * A negative threshold throws IllegalArgumentException, built by reflection, or a plain
     * RuntimeException if that construction fails. A threshold of 0 is accepted, so the very first
     * update already passes it.
     */
    constructor(threshold: Int) {
        if (threshold < 0) {
            val exception: RuntimeException = try {
                val parameterTypes = arrayOf<Class<*>>(String::class.java)
                IllegalArgumentException::class.java.getConstructor(*parameterTypes).newInstance("The threshold must be at least 0")
            } catch (e: Exception) {
                RuntimeException("The threshold must be at least 0")
            }
            throw exception
        }
        this.threshold = threshold
    }

    fun update(value: Float) {
        if (isReset) {
            this.isReset = false
            this.output = 0.0F
            this.lastChangedValue = -1.0F
            this.referenceValue = value
            this.hasPassedThreshold = false
            this.minChangeThisFilter = 0.0F
            this.maxChangeThisFilter = 0.0F
        }
        if (!this.hasPassedThreshold) {
            // Example: with threshold 5 and reference 10, a value of 14 keeps waiting. A value of
            // 15 or 5 passes and becomes the anchor, while output stays 0 for that call.
            if (Math.abs(value - this.referenceValue) >= this.threshold) {
                System.currentTimeMillis()
                this.hasPassedThreshold = true
                this.lastChangedValue = value
            }
        } else {
            // Unclamped updates leave the anchor where it is, so output is the total change since
            // the threshold was crossed.
            var change = value - this.lastChangedValue
            // A limit of 0 means no limit, so a bound of exactly zero cannot be expressed.
            if (this.minChangeThisFilter != 0.0F)
                // Example: with min -2, anchor 15 and value 10, the change of -5 is clamped to -2
                // and the anchor moves to 12.
                if (this.minChangeThisFilter > change) {
                    change = this.minChangeThisFilter
                    this.lastChangedValue = (value - change)
                }

            if (this.maxChangeThisFilter != 0.0F)
                if (this.maxChangeThisFilter < change) {
                    change = this.maxChangeThisFilter
                    this.lastChangedValue = (value - change)
                }

            this.output = change
        }
    }

    /**
     * This is the value captured on the first update after a reset; the threshold is measured
     * against it.
     */
    var referenceValue = 0f

    var hasPassedThreshold = false

    /**
     * The filter output.
     */
    var output = 0f

    /**
     * Since when a Filter is reset, the current value should get passed through unmodified, a boolean is set to
     * indicate to the `update` method that the filter should be reset.
     */
    var isReset = true

    var maxChangeThisFilter = 0f

    var minChangeThisFilter = 0f

    /**
     * The threshold setting passed via the constructor.
     */
    var threshold: Int
    /**
     * This is the anchor for reported changes. It is set when the threshold is crossed and
     * afterwards moves only when a change is clamped.
     */
    var lastChangedValue = -1f
}
