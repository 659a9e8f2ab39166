// Stand-in for CollapsingToolbarLayout's private last insets (minified F), which the app's merged
// dispatcher (DispatchCallback.onApplyWindowInsets; no app job reaches it) writes. The real class
// keeps them private.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.WindowInsetsCompat;

public class f_2 extends CollapsingToolbarLayout {
    public WindowInsetsCompat F;

    public f_2(Context context) {
        super(context);
    }

    public f_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
