/*
 * Pairs an app's ApplicationInfo with a checked flag and an optional list of strings.
 */
package com.callanix.lock.app.hider.model

import android.content.pm.ApplicationInfo
import java.io.Serializable

data class ModelAppInfo(
    var appInfo: ApplicationInfo? = null,
    var isChecked: Boolean = false,
    var lst: ArrayList<String>? = null,
) : Serializable
