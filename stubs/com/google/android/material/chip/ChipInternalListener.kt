package com.google.android.material.chip

import android.widget.CompoundButton

/**
 * Stand-in for the chip's own checked-change listener (minified k) that the merged switch listener
 * forwards to. material 1.6.0 keeps no CompoundButton listener of its own on a Chip (it notifies its
 * private MaterialCheckable listener from setChecked), so there is none to forward to.
 */
val Chip.k: CompoundButton.OnCheckedChangeListener?
    get() = null
