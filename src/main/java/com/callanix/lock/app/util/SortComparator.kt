package com.callanix.lock.app.util

import com.callanix.lock.app.hider.model.ModelAppDetails

/**
 * Apps by name, ignoring case; a missing name sorts first. Kind 1 orders the hidden apps, 2 all
 * apps and 6 the hide-notification list; all compare ModelAppDetails.
 */
class SortComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        String.CASE_INSENSITIVE_ORDER.compare((a as ModelAppDetails).appName ?: "", (b as ModelAppDetails).appName ?: "")
}
