/*
 * Only a plain image button, unlike the library's button, which shows the tab count.
 */
package de.mrapp.android.tabswitcher.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/** Stand-in for the tab switcher library's toolbar button (de.mrapp.android.tabswitcher.view). */
public class TabSwitcherButton extends AppCompatImageButton {
    public TabSwitcherButton(Context context) {
        super(context);
    }

    public TabSwitcherButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
