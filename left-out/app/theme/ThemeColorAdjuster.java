/*
 * Reads an enabled flag, three theme colors and the display density once, when the object is
 * built. applyOverlay then changes only a color whose e_2.d(color, 255) result equals the surface
 * color, and passes every other color through as given. A matching color is mixed toward the base
 * color by a fraction that grows with the second argument. The tint may then be layered on, and
 * the input's alpha is handed back through e_2.d.
 */
package app.theme;

import app.helpers.b_2;

import android.content.Context;
import android.graphics.Color;

import f0.e_2;

import j5.v0_2;

public final class ThemeColorAdjuster {
    public final boolean enabled;

    public final int baseColor;
    public final int tintColor;
    public final int surfaceColor;
    public final float density;

    /**
     * Evaluates to 5, which is passed with the tint color to e_2.d before the tint is combined
     * with the mix.
     */
    public static final int ROUND_OFFSET = (int) Math.round(5.1000000000000005);

    public ThemeColorAdjuster(Context context) {
        boolean enabled = b_2.n0(context, 2130969096, false);
        int baseColor = v0_2.e0(context, 2130969095, 0);
        int tintColor = v0_2.e0(context, 2130969094, 0);
        int surfaceColor = v0_2.e0(context, 2130968938, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.baseColor = baseColor;
        this.tintColor = tintColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }

    public final int applyOverlay(int color, float urlVisibilityY) {
        if (!enabled) {
            return color;
        }

        int rgbSurface = e_2.d(color, 255);
        if (rgbSurface == this.surfaceColor) {
            // Blend fraction grows logarithmically with the value in dp, capped at 1
            float t = 0f;
            // Example: density 2 and a value of 20 give 10 dp, log1p of about 2.398 and t of about
            // 0.128. A zero or negative input keeps t at 0.
            if (!(density <= 0f) && !(urlVisibilityY <= 0f)) {
                float dp = urlVisibilityY / density;
                float raw = (float) Math.log1p(dp);
                t = (2f + (raw * 4.5f)) / 100f;
                t = Math.min(t, 1f);
            }

            int alpha = Color.alpha(color);
            int mixed = v0_2.m0(t, rgbSurface, baseColor);
            // The tint is applied only when some blending happened and a tint color is set.
            if (t > 0f && tintColor != 0) {
                mixed = e_2.b(e_2.d(tintColor, ROUND_OFFSET), mixed);
            }

            return e_2.d(mixed, alpha);
        }

        return color;
    }
}
