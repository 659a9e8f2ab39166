/*
 * Builds or completes an AppEntry for one launchable activity resolved by the package manager.
 * load looks the package up in the shared apps list. A known entry with no icon gets one from the
 * cached WebP file, or else from the system icon. A new package gets its label, class name, icon
 * bitmap and dominant colour. Whenever a fresh 100x100 bitmap is made, SaveAppIcon is launched on
 * an IO coroutine and load returns without waiting for it.
 */
package app.launcher.init

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import com.bumptech.glide.c_2
import app.models.AppEntry
import app.media.move.SaveAppIcon
import androidx.core.graphics.drawable.toBitmap as drawableToBitmap
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AppInfoLoader(
    private val resolveInfo: ResolveInfo,
    private val apps: ArrayList<AppEntry>,
    private val packageManager: PackageManager,
    private val activity: LauncherGoogleActivity
) {
    fun load(): AppEntry? {
        // Missing activity info, application info or package name yields null, so callers must
        // skip this resolve result.
        val activityInfo = resolveInfo.activityInfo ?: return null
        val applicationInfo = activityInfo.applicationInfo ?: return null

        val packageName = applicationInfo.packageName ?: return null
        // Matching is by package name only, so the first entry with that package is reused even if
        // its class name differs.
        val existingApp = apps.firstOrNull { it.packageName == packageName }

        return if (existingApp != null) {
            if (existingApp.icon == null) {
                // For package com.example.mail this reads filesDir/images/com.example.mail.webp; a
                // missing or undecodable file leaves icon null and falls through to the system
                // icon.
                val iconFile = File(activity.filesDir, "images/$packageName.webp")
                val icon = try {
                    if (iconFile.exists()) {
                        android.graphics.BitmapFactory.decodeFile(iconFile.absolutePath)?.let {
                            android.graphics.drawable.BitmapDrawable(activity.resources, it)
                        }
                    } else null
                } catch (e: Exception) {
                    null
                }
                if (icon != null) {
                    existingApp.icon = icon
                } else {
                    val iconBitmap = try {
                        // Any failure while loading or converting the icon leaves existingApp.icon
                        // null, so a later load tries again.
                        resolveInfo.loadIcon(packageManager)?.drawableToBitmap(100, 100)
                    } catch (e: Exception) {
                        null
                    }
                    if (iconBitmap != null) {
                        val data = Pair(packageName, iconBitmap)
                        CoroutineScope(Dispatchers.IO).launch(block = SaveAppIcon(activity, data))
                        existingApp.icon = android.graphics.drawable.BitmapDrawable(activity.resources, iconBitmap)
                    }
                }
            }
            existingApp
        } else {
            val className = resolveInfo.activityInfo.name
            val label = resolveInfo.loadLabel(packageManager).toString()
            val drawable = resolveInfo.loadIcon(packageManager) ?: c_2.D(activity, packageName)

            val iconBitmap = drawable?.let {
                try { it.drawableToBitmap(100, 100) } catch (e: Exception) { null }
            }

            // Falls back to R.color.theme_color when there is no bitmap or getDominantColor
            // throws.
            val dominantColor = try {
                iconBitmap?.let { activity.getDominantColor(it) }
                    ?: activity.getColor(R.color.theme_color)
            } catch (e: Exception) {
                activity.getColor(R.color.theme_color)
            }

            // Save icon to storage if we got one
            if (iconBitmap != null) {
                val data = Pair(packageName, iconBitmap)
                CoroutineScope(Dispatchers.IO).launch(block = SaveAppIcon(activity, data))
            }

            // A new entry has a null id and a zero lastOpenedTimeStamp; it is returned but not
            // added to apps here.
            AppEntry(
                id = null,
                name = label,
                packageName = packageName,
                className = className,
                lastOpenedTimeStamp = 0,
                dominantColor = dominantColor,
                icon = iconBitmap?.let {
                    android.graphics.drawable.BitmapDrawable(activity.resources, it)
                }
            )
        }
    }
}
