/*
 * Routes window insets by actionType: 0 passes the view and insets to Ld.a and returns its result;
 * any other value hands the callback the insets wrapped as WindowInsetsCompat, lets the view apply
 * them itself, and returns them unchanged.
 */
package app.callbacks2

import app.listeners.MenuActionCallback

import android.view.View
import android.view.WindowInsets

import com.inmobi.media.Ld

import androidx.core.view.WindowInsetsCompat as O0_2

class WindowInsetsListener(val getObj : Any,
                           val actionType : Int) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        when(actionType){
            0 -> {
                return Ld.a(getObj as Ld, view, insets);
            }
            else -> {
                val callback = getObj as MenuActionCallback;
                val windowInsetsCompat = O0_2.toWindowInsetsCompat(insets);
                callback.invoke(windowInsetsCompat);
                view.onApplyWindowInsets(insets);
                return insets;
            }
        }
    }
}
