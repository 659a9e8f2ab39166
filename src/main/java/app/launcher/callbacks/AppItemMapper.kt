/*
 * Acts as a set of small functions picked by selector. 0 and 1 give an AppEntry's search key and
 * identifier, 2 to 4 give a WidgetInfo's app name, package name and label, 5 clears
 * Constant.isFirstLaunch, 6 tests for a non-ModelMedia and 7 runs the picker's default action; any
 * other selector returns whether the argument is null.
 */
package app.launcher.callbacks

import app.media.MediaPickerFragment
import app.models.AppEntry
import app.models.WidgetInfo
import app.text.TextNormalizer
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.util.Constant
import java.text.Normalizer
import java.util.Locale

class AppItemMapper(private val selector: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (selector) {
            0 -> {
                p0 as AppEntry
                val displayName = p0.title
                // NFD splits accented letters into base letter plus combining mark before
                // matchPattern removes its matches, and ROOT lowercasing keeps the key the same
                // under any device locale.
                val normalizedDisplayName =
                    Normalizer.normalize(displayName, Normalizer.Form.NFD)
                TextNormalizer.instance.matchPattern.matcher(normalizedDisplayName).replaceAll("")
                    .lowercase(Locale.ROOT)
            }

            1 -> {
                p0 as AppEntry
                p0.identifier
            }

            2 -> {
                p0 as WidgetInfo
                p0.appName
            }

            3 -> {
                p0 as WidgetInfo
                p0.packageName
            }

            4 -> {
                p0 as WidgetInfo
                p0.widgetLabel
            }

            5 -> {
                Constant.isFirstLaunch = false
                null
            }

            6 -> {
                !(p0 is ModelMedia)
            }

            7 -> {
                MediaPickerFragment.defaultAction.invoke()
            }

            else -> p0 == null
        }
    }
}
