// Stand-in for material's CarouselLayoutManager, which the usable material version (1.6.0) lacks:
// a plain horizontal list. o0() lays the items out again.
package com.google.android.material.carousel;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CarouselLayoutManager extends LinearLayoutManager {
    public CarouselLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void o0() {
        requestLayout();
    }
}
