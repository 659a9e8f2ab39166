package u4;

import F4.g_2;
import F4.j;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.i;
import androidx.preference.p_2;

import app.dialogs.CancelListener;

import c0.h_2;

import com.google.android.material.internal.n_2;

import java.util.WeakHashMap;

import l.d_2;

import n0.T_2;
import n0.f0_2;

/**
 * Dialog builder whose created dialogs get a shaped background color and window insets taken from
 * the dialog style in the theme.
 */
public final class b_2 extends i {

    // Drawable that paints the rounded dialog background.
    public final g_2 c;
    // Inset rectangle applied to the dialog window around the background.
    public final Rect d;

    public b_2(Context context) {
        // Resolve the theme overlay from the theme attribute, with a null-safe fallback to zero if
        // the attribute is missing.
        TypedValue overlayValue = a.b_2.m0(context, 2130969510);
        int styleId;
        if (overlayValue == null) {
            styleId = 0;
        } else {
            styleId = overlayValue.data;
        }

        Context builderContext = J4.a_2.a(context, null, 2130968671, 2132017931);
        Context wrappedContext = builderContext;
        // A style id of 0 leaves the builder context unwrapped.
        if (styleId != 0) {
            // Wrap the base context with the overlay theme when available.
            wrappedContext = new d_2(builderContext, styleId);
        }

        // Read again for the theme id handed to the parent; both reads give 0 when the attribute
        // is missing.
        overlayValue = a.b_2.m0(context, 2130969510);
        int styleIdFinal = 0;
        if (overlayValue != null) {
            styleIdFinal = overlayValue.data;
        }

        // Apply the resolved style as the themeResId and call the parent constructor.
        super(wrappedContext, styleIdFinal);

        context = this.getContext();
        Resources.Theme alertTheme = context.getTheme();
        int[] styleableAttrs = m4.a_2.p;
        int[] stateSet = new int[0];
        // Run the theme checks for the dialog style before its attributes are read.
        n_2.a(context, null, 2130968671, 2132017931);
        n_2.b(context, null, styleableAttrs, 2130968671, 2132017931, stateSet);
        // Uses the same default attribute and style as the theme checks above, so both see the
        // same values.
        TypedArray insetAttrs = context.obtainStyledAttributes(null, styleableAttrs, 2130968671, 2132017931);

        // Resolve the four inset attributes, falling back to the default dimensions.
        int leftFallback = 2131166650;
        int leftInset = insetAttrs
                .getDimensionPixelSize(2, context.getResources().getDimensionPixelSize(leftFallback));
        int topInset = insetAttrs
                .getDimensionPixelSize(3, context.getResources().getDimensionPixelSize(2131166651));
        int rightFallback = 2131166649;
        int rightInset = insetAttrs
                .getDimensionPixelSize(1, context.getResources().getDimensionPixelSize(rightFallback));
        int bottomInset = insetAttrs
                .getDimensionPixelSize(0, context.getResources().getDimensionPixelSize(2131166648));
        // Recycled once all four insets are read; the array must not be used after this.
        insetAttrs.recycle();

        // Swap the horizontal insets for RTL layouts.
        if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // Example: a left inset of 24 and a right inset of 16 become 16 left and 24 right.
            int flippedLeft = rightInset;
            rightInset = leftInset;
            leftInset = flippedLeft;
        }

        // The Rect holds margins, not a position: the space kept around the background on each
        // side.
        d = new Rect(leftInset, topInset, rightInset, bottomInset);

        // Read the dialog background color attribute from the theme.
        String builderClassName = b_2.class.getCanonicalName();
        TypedValue colorValue = a.b_2.o0(context, 2130968938, builderClassName);
        int colorResId = colorValue.resourceId;
        int baseColor;
        // A resource reference is resolved to a color; otherwise the attribute holds the color
        // value itself.
        if (colorResId != 0) {
            baseColor = h_2.getColor(context, colorResId);
        } else {
            baseColor = colorValue.data;
        }

        // Allow the incoming style to override the default attribute color.
        TypedArray colorAttrs = context.obtainStyledAttributes(null, styleableAttrs, 2130968671, 2132017931);
        // Index 4 of the same styleable array; baseColor is used only when the style leaves it
        // unset.
        int backgroundColor = colorAttrs.getColor(4, baseColor);
        colorAttrs.recycle();

        // Build the rounded-rect drawable, propagate the surface color, and (on API 28+) pull the
        // dialog corner radius from the theme.
        g_2 shapeDrawable = new g_2(context, null, 2130968671, 2132017931);
        shapeDrawable.i(context);
        shapeDrawable.k(ColorStateList.valueOf(backgroundColor));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TypedValue cornerValue = new TypedValue();
            alertTheme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerValue, true);
            float cornerRadius = cornerValue
                    .getDimension(this.getContext().getResources().getDisplayMetrics());
            // Only an explicit dimension of 0 or more replaces the corners; any other type or a
            // negative value keeps the shape's own corners.
            if (cornerValue.type == TypedValue.TYPE_DIMENSION && cornerRadius >= 0.0f) {
                // All four corners get the same radius.
                j builder = shapeDrawable.b.a.e();
                builder.g = new F4.a_2(cornerRadius);
                builder.h = new F4.a_2(cornerRadius);
                builder.i = new F4.a_2(cornerRadius);
                builder.j = new F4.a_2(cornerRadius);
                shapeDrawable.setShapeAppearanceModel(builder.a());
            }
        }

        c = shapeDrawable;
    }

    // Stores the supplied drawable in the dialog parameters.
    @Override
    public final i a(Drawable drawable) {
        a_5.c = drawable;
        return this;
    }

    @Override
    public final i b(int iconId) {
        // Returns this builder rather than the parent's result, so chained calls keep using it.
        super.b(iconId);
        return this;
    }

    // Stores the supplied text in the dialog parameters.
    @Override
    public final void c(CharSequence text) {
        a_5.f = text;
    }

    @Override
    public final androidx.appcompat.app.j create() {
        androidx.appcompat.app.j dialog = super.create();
        Window window = dialog.getWindow();
        View decor = window.getDecorView();

        // Only update the background drawable from the decor view when there is one.
        g_2 backgroundDrawable = this.c;
        if (backgroundDrawable != null) {
            WeakHashMap viewTagStore = f0_2.a;
            backgroundDrawable.j(T_2.i(decor));
        }

        // Wrap the background in an InsetDrawable so it keeps its margins inside the window.
        InsetDrawable insetDrawable = new InsetDrawable(backgroundDrawable,
                this.d.left, this.d.top,
                this.d.right, this.d.bottom);
        // The window background is replaced by the inset wrapper, so the visible dialog sits
        // inside the margins held in d.
        window.setBackgroundDrawable(insetDrawable);

        // Handle touches on the decor view using the inset bounds.
        decor.setOnTouchListener(new a_2(dialog, this.d));
        return dialog;
    }

    @Override
    public final i d(CharSequence text,
            p_2 listener) {
        super.d(text, listener);
        return this;
    }

    // Stores the supplied listener in the dialog parameters.
    @Override
    public final i e(CancelListener listener) {
        a_5.k = listener;
        return this;
    }

    @Override
    public final i f(CharSequence text,
            p_2 listener) {
        super.f(text, listener);
        return this;
    }

    @Override
    public final i setNegativeButton(int negativeTextId, DialogInterface.OnClickListener negativeClickListener) {
        return (b_2) super.setNegativeButton(negativeTextId, negativeClickListener);
    }

    @Override
    public final i setPositiveButton(int positiveTextId, DialogInterface.OnClickListener positiveClickListener) {
        return (b_2) super.setPositiveButton(positiveTextId, positiveClickListener);
    }

    @Override
    public final i setTitle(CharSequence text) {
        return (b_2) super.setTitle(text);
    }

    @Override
    public final i setView(View dialogView) {
        return (b_2) super.setView(dialogView);
    }
}
