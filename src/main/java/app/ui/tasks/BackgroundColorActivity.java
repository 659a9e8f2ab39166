/*
 * Base activity that keeps a ColorDrawable in step with the theme's colorBackground attribute.
 * Both onCreate and onStart resolve the color through the shared ThemeAttrs buffer, falling back
 * to red when the theme gives none. The drawable is created on first use and otherwise updated
 * only when its color differs. After super.onCreate returns normally, backgroundDrawable is
 * non-null, so subclasses can read it from then on.
 */
package app.ui.tasks;

import theme.ThemeAttrs;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BackgroundColorActivity extends AppCompatActivity {

    public ColorDrawable backgroundDrawable;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Red is only the fallback that getColor returns when the theme leaves colorBackground
        // undefined.
        int defaultColor = Color.RED;
        final int[] iArr = ThemeAttrs.ATTR_BUFFER;
        TypedArray typedArrayObtainStyledAttributes;
        // The shared attribute buffer is reused, so access to it is serialized
        synchronized (iArr) {
            iArr[0] = android.R.attr.colorBackground;
            typedArrayObtainStyledAttributes
                = this.obtainStyledAttributes(iArr);
        }
        try {
            defaultColor = typedArrayObtainStyledAttributes.getColor(0, defaultColor);
        } finally {
            // Recycling in finally returns the TypedArray even if getColor throws.
            typedArrayObtainStyledAttributes.recycle();
        }
        if (backgroundDrawable == null) {
            backgroundDrawable = new ColorDrawable(defaultColor);
        }
        // Comparing first leaves a drawable that already has the right color untouched.
        if (backgroundDrawable.getColor() != defaultColor) {
            backgroundDrawable.setColor(defaultColor);
        }
    }

    /**
     * Repeats the lookup on every start, so a theme color that changed since onCreate is applied
     * to the same drawable instance.
     */
    @Override
    public void onStart() {
        super.onStart();
        int defaultColor = Color.RED;
        final int[] iArr = ThemeAttrs.ATTR_BUFFER;
        TypedArray typedArrayObtainStyledAttributes;
        synchronized (iArr) {
            iArr[0] = android.R.attr.colorBackground;
            typedArrayObtainStyledAttributes
                = this.obtainStyledAttributes(iArr);
        }
        try {
            defaultColor = typedArrayObtainStyledAttributes.getColor(0, defaultColor);
        } finally {
            typedArrayObtainStyledAttributes.recycle();
        }
        if (backgroundDrawable == null) {
            backgroundDrawable = new ColorDrawable(defaultColor);
        }
        if (backgroundDrawable.getColor() != defaultColor) {
            backgroundDrawable.setColor(defaultColor);
        }
    }

}
