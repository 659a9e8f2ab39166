/*
 * Holds the views of the menu_search layout for MySearchMenu: inflate builds the layout, attaches
 * it to the given parent, then finds the toolbar, wrapper, icon and text field by id and hands
 * them to the constructor.
 */
package com.callanix.lock.app.hider.launcher_2.commons.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.callanix.lock.app.hider.R
import com.google.android.material.appbar.MaterialToolbar

/** Binding of menu_search, the search bar of [MySearchMenu]. */
class MySearchMenuBinding(
    val searchContainer: LinearLayout,
    val toolbar: MaterialToolbar,
    val searchWrapper: LinearLayout,
    val topToolbarSearchIcon: ImageView,
    val topToolbarSearch: EditText,
) : ViewBinding {
    /**
     * searchIcon and searchInput return the same two views as the constructor fields, under other
     * names.
     */
    val searchIcon: ImageView get() = topToolbarSearchIcon
    val searchInput: EditText get() = topToolbarSearch

    override fun getRoot(): View = searchContainer

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): MySearchMenuBinding {
            // Inflating with attachToRoot false returns the LinearLayout itself rather than the
            // parent, so the root can be cast and then added by hand.
            val root = inflater.inflate(R.layout.menu_search, parent, false) as LinearLayout
            parent.addView(root)
            return MySearchMenuBinding(
                root,
                root.findViewById(R.id.top_toolbar),
                root.findViewById(R.id.top_toolbar_search_wrapper),
                root.findViewById(R.id.top_toolbar_search_icon),
                root.findViewById(R.id.top_toolbar_search),
            )
        }
    }
}
