/*
 * Lays out navigation items in one row, each child at an exact width. onMeasure fills childWidths
 * with one width per child, zero for gone ones, then measures each visible child at that width and
 * the offered height, and reports the sum as its own width. onLayout then places children by their
 * measured widths, so it relies on that pass having run. The width split depends on
 * itemTranslationEnabled, the label visibility mode and the menu size.
 */
package app.nav;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.navigation.e_2;

import java.util.ArrayList;
import java.util.WeakHashMap;

import m.k_2;

import n0.f0_2;

public final class HorizontalNavigationView extends e_2 {
    /**
     * Read in onMeasure; the shifting width split needs it to be true.
     */
    public boolean itemTranslationEnabled;
    /**
     * In shifting mode the selected share is capped so that each other entry keeps at least this
     * much.
     */
    public final int itemSpacing;
    /**
     * Caps the base share per entry in equal mode and the selected share in shifting mode, before
     * spare pixels are added.
     */
    public final int itemWidth;
    public final int maxItemWidth;
    public final int selectedItemMinWidth;

    // Measured width of each child, filled in onMeasure
    public final ArrayList childWidths;

    public HorizontalNavigationView(Context context) {
        super(context);
        childWidths = new ArrayList();
        // -2 is WRAP_CONTENT and gravity 17 centres the bar in a FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        setLayoutParams(layoutParams);
        Resources resources = getResources();
        this.maxItemWidth = resources.getDimensionPixelSize(2131166031);
        this.itemSpacing = resources.getDimensionPixelSize(2131166032);
        this.itemWidth = resources.getDimensionPixelSize(2131166025);
        this.selectedItemMinWidth = resources.getDimensionPixelSize(2131166026);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int childCount = getChildCount();
        int i5 = i3 - i;
        int i6 = i4 - i2;
        int i7 = 0;
        for (int i8 = 0; i8 < childCount; i8++) {
            View childAt = getChildAt(i8);
            if (childAt.getVisibility() != 8) {

                WeakHashMap viewMap = f0_2.a;

                // Right-to-left layout places children from the right edge
                if (getLayoutDirection() == 1) {
                    int measuredWidth = childAt.getMeasuredWidth() + i7;
                    int i9 = i5 - i7;
                    childAt.layout(i9 - childAt.getMeasuredWidth(), 0, i9, i6);
                    i7 = measuredWidth;
                } else {
                    // Children sit edge to edge at full height, with no gap between them.
                    childAt.layout(i7, 0, childAt.getMeasuredWidth() + i7, i6);
                    i7 += childAt.getMeasuredWidth();
                }
            }
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        k_2 menu = getMenu();
        int sizeAndState = View.MeasureSpec.getSize(i);
        int size = menu.l().size();
        int childCount = getChildCount();
        this.childWidths.clear();
        int sizeAndState2 = View.MeasureSpec.getSize(i2);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(sizeAndState2, 1073741824);
        int labelVisibilityMode = getLabelVisibilityMode();
        // Shifting mode: the selected item gets more width than the others
        if ((labelVisibilityMode == -1 ? size > 3 : labelVisibilityMode == 0) && this.itemTranslationEnabled) {
            View childAt = getChildAt(getSelectedItemPosition());
            int i3 = this.selectedItemMinWidth;
            if (childAt.getVisibility() != 8) {
                childAt.measure(View.MeasureSpec.makeMeasureSpec(this.itemWidth, Integer.MIN_VALUE), makeMeasureSpec2);
                i3 = Math.max(i3, childAt.getMeasuredWidth());
            }
            int i4 = size - (childAt.getVisibility() != 8 ? 1 : 0);
            int min = Math.min(sizeAndState - (this.itemSpacing * i4), Math.min(i3, this.itemWidth));
            int i5 = sizeAndState - min;
            // Example: width 1000, four entries, spacing 10, selected measured 180 (above its
            // minimum), itemWidth 300, maxItemWidth 250: selected gets 180, and the other 820
            // splits to 250 each with 70 spare.
            int min2 = Math.min(i5 / (i4 != 0 ? i4 : 1), this.maxItemWidth);
            int i6 = i5 - (i4 * min2);
            for (int i7 = 0; i7 < childCount; i7++) {
                int i8;
                if (getChildAt(i7).getVisibility() != 8) {
                    if (i7 != getSelectedItemPosition()) {
                        i8 = min2;
                    } else {
                        i8 = min;
                    }
                    // Spare pixels go one per visible child in index order; any left after the
                    // last child are unused.
                    if (i6 > 0) {
                        i8++;
                        i6--;
                    }
                } else {
                    i8 = 0;
                }
                // Gone children still get an entry, so list indices match child indices in the
                // measure loop below.
                this.childWidths.add(Integer.valueOf(i8));
            }
        } else {
            // Example: width 1000, three entries and a large itemWidth give 333 each with 1 spare
            // pixel, so the first visible child gets 334.
            int min3 = Math.min(sizeAndState / (size != 0 ? size : 1), this.itemWidth);
            int i9 = sizeAndState - (min3 * size);
            for (int i10 = 0; i10 < childCount; i10++) {
                int i11 = 0;
                if (getChildAt(i10).getVisibility() != 8) {
                    if (i9 > 0) {
                        i11 = min3 + 1;
                        i9--;
                    } else {
                        i11 = min3;
                    }
                }
                this.childWidths.add(Integer.valueOf(i11));
            }
        }
        int i12 = 0;
        for (int i13 = 0; i13 < childCount; i13++) {
            View childAt2 = getChildAt(i13);
            if (childAt2.getVisibility() != 8) {
                childAt2.measure(View.MeasureSpec.makeMeasureSpec(((Integer) this.childWidths.get(i13)).intValue(), 1073741824), makeMeasureSpec2);
                childAt2.getLayoutParams().width = childAt2.getMeasuredWidth();
                i12 = childAt2.getMeasuredWidth() + i12;
            }
        }
        // The bar's own width is the sum of its child widths, not the width it was offered.
        setMeasuredDimension(i12, sizeAndState2);
    }

    public void setItemHorizontalTranslationEnabled(boolean z) {
        this.itemTranslationEnabled = z;
    }
}
