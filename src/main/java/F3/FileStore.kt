package F3

import android.content.Context
import android.content.SharedPreferences

/**
 * The launcher's settings: the home grid size, the app drawer's column count and the flags kept
 * beside them ("close_app_drawer", "was_home_screen_init"), all in one preferences file.
 */
class FileStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("launcher_prefs", Context.MODE_PRIVATE)

    val homeColumnCount: Int get() = prefs.getInt("home_column_count", 5)

    val homeRowCount: Int get() = prefs.getInt("home_row_count", 5)

    val drawerColumnCount: Int get() = prefs.getInt("drawer_column_count", 4)
}
