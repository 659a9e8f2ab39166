package com.callanix.lock.app.hider.launcher_2.commons.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.doOnTextChanged
import app.callbacks.CallbackRunnable
import app.helpers.KeyboardUtils
import app.listeners.ClickHandler
import app.listeners.FocusChangeHandler
import app.listeners.MenuActionCallback
import app.listeners.loadMenuColors
import com.callanix.lock.app.hider.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A search bar in a toolbar. Tapping the icon or focusing the field opens the search (the icon
 * turns into a back arrow); tapping the arrow closes it and clears the text. Every text change
 * goes to [onTextChanged]. The colours follow the theme's background.
 */
class MySearchMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object {
        /** Runs shortly after [closeSearch], once the keyboard is gone: the field gives up focus. */
        @JvmStatic
        fun handleDelayedAction(menu: MySearchMenu) {
            menu.binding.topToolbarSearch.clearFocus()
        }
    }

    val binding = MySearchMenuBinding.inflate(LayoutInflater.from(context), this)
    var isSearchOpen = false
    var onTextChanged: ((String) -> Unit)? = null

    init {
        binding.topToolbarSearchIcon.setOnClickListener(ClickHandler(this, 0))
        binding.topToolbarSearch.onFocusChangeListener = FocusChangeHandler(this, 0)
        val textCallback = MenuActionCallback(this, 0)
        binding.topToolbarSearch.doOnTextChanged { text, _, _, _ -> textCallback(text.toString()) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        CoroutineScope(Dispatchers.Default).launch { loadMenuColors(this@MySearchMenu) }
    }

    fun closeSearch() {
        isSearchOpen = false
        binding.topToolbarSearch.setText("")
        binding.topToolbarSearchIcon.setImageResource(R.drawable.ic_search)
        binding.topToolbarSearchIcon.contentDescription = resources.getString(R.string.search)
        (context as? Activity)?.let { KeyboardUtils.hideKeyboard(binding.topToolbarSearch, it) }
        postDelayed(CallbackRunnable(this, 2), 50L)
    }
}
