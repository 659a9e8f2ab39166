/*
 * Holds one installed app's ApplicationInfo, icon, label and package name, plus a checked flag;
 * every field is mutable.
 */
package com.callanix.lock.app.hider.model

import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import java.io.Serializable

data class ModelAppDetails(
    var appInfo: ApplicationInfo? = null,
    var drawable: Drawable? = null,
    var appName: String? = null,
    var packageName: String? = null,
    var isChecked: Boolean = false,
) : Serializable
