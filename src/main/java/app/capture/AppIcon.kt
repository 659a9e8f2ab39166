/*
 * Pairs a package name with its icon, which may be null.
 */
package app.capture

import android.graphics.drawable.Drawable

data class AppIcon(val packageName: String, val icon: Drawable?)
