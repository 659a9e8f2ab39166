/*
 * Removes pkg from the JSON string array stored under HIDE_APP_LIST and writes the remaining list
 * back.
 */
package app.hider.callback

import app.dialog.getStringPref
import app.dialog.setStringPref
import com.google.gson.Gson

/** Removes an entry from the stored hidden-app list. */
class HiddenAppRemover(val pkg: String?) {
    suspend fun remove() {
        // Null or empty pkg leaves the stored list untouched.
        if (pkg.isNullOrEmpty()) return
        val list = ArrayList<String>()
        getStringPref("HIDE_APP_LIST", null)?.let { json ->
            Gson().fromJson(json, Array<String>::class.java).forEach { list.add(it) }
        }
        list.remove(pkg)
        setStringPref("HIDE_APP_LIST", Gson().toJson(list))
    }
}
