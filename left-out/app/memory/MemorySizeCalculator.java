/*
 * Sizes a memory cache, a bitmap pool and a byte-array pool, either from given values or from the
 * device memory class and screen area, then uses those sizes as resource ids for themed lookups.
 * getSizeForType picks a size by b_2 type, falling back to the pool size and then to
 * getThemeResource. getColorStateList, getDrawable and getInt each try d_2 with -1 first, then
 * with that size, then with the theme resource.
 */
package app.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bumptech.glide.d_2;

import de.mrapp.android.tabswitcher.b_2;

import app.sizing.CalculatorConfig;

import app.helpers.KeyboardUtils;

public final class MemorySizeCalculator {
    public final Context context;
    public final int memoryCacheSize;
    public final int bitmapPoolSize;

    /**
     * Takes all three sizes as given with no arithmetic; only the context is checked, through
     * KeyboardUtils.checkNotNull.
     */
    public MemorySizeCalculator(Context context, int memoryCacheSize, int bitmapPoolSize, int arrayPoolSize) {
        KeyboardUtils.checkNotNull(context, "The context may not be null");
        this.context = context;
        this.bitmapPoolSize = bitmapPoolSize;
        this.memoryCacheSize = memoryCacheSize;
        this.byteArraySize = arrayPoolSize;
    }

    public MemorySizeCalculator(CalculatorConfig builder) {
        int deviceMaxSize;
        this.context = builder.context;
        ActivityManager am = builder.activityManager;
        // The byte-array pool is 2 MiB on low-RAM devices and 4 MiB otherwise.
        this.byteArraySize = am.isLowRamDevice() ? 2097152 : 4194304;
        // The ceiling is a fraction of the memory class in bytes, 0.33 on low-RAM devices and 0.4
        // otherwise; a 256 MB class on a normal device gives 107374184 bytes.
        deviceMaxSize = Math.round(am.getMemoryClass() * 1024 * 1024 * (am.isLowRamDevice() ? 0.33F : 0.4F));
        DisplayMetrics displayMetrics = (DisplayMetrics) builder.screenDimensions.displayMetrics;
        // One screen of pixels at four bytes each, so a 1080×1920 display gives 8294400 bytes.
        int screenSize = displayMetrics.widthPixels * displayMetrics.heightPixels * 4;
        int targetPoolSize = Math.round((float) screenSize * builder.bitmapPoolScreens);
        int targetMemoryCacheSize = Math.round((float) screenSize * 2.0f);
        // The byte-array pool comes off the ceiling first; with the numbers above, 107374184 −
        // 4194304 = 103179880 bytes remain.
        int adjustedPoolSize = deviceMaxSize - this.byteArraySize;
        int adjustedTargetPoolSize = targetMemoryCacheSize + targetPoolSize;
        // When both targets fit they are used as is: two cache screens (16588800) plus four pool
        // screens (33177600) make 49766400, which fits in 103179880.
        if (adjustedTargetPoolSize <= adjustedPoolSize) {
            this.memoryCacheSize = targetMemoryCacheSize;
            this.bitmapPoolSize = targetPoolSize;
        } else {
            // Split the available memory proportionally between cache and pool.
            float part = (float) adjustedPoolSize / ((float) builder.bitmapPoolScreens + 2.0f);
            // Each screen gets one part: with 30000000 bytes left and four pool screens a part is
            // 5000000, giving a 10000000 cache and a 20000000 pool.
            this.memoryCacheSize = Math.round(part * 2.0f);
            this.bitmapPoolSize = Math.round(part * (float) builder.bitmapPoolScreens);
        }

        // Level 3 is Log.DEBUG, so the summary string is only built when debug logging is on for
        // this tag.
        if (Log.isLoggable("MemorySizeCalculator", 3)) {
            Log.d("MemorySizeCalculator",
                    "Calculation complete, Calculated memory cache size: " + Formatter.formatFileSize(this.context, this.memoryCacheSize) +
                            ", pool size: " + Formatter.formatFileSize(this.context, this.bitmapPoolSize) +
                            ", byte array size: " + Formatter.formatFileSize(this.context, this.byteArraySize) +
                            ", memory class limited? " + (adjustedTargetPoolSize > deviceMaxSize) +
                            ", max size: " + Formatter.formatFileSize(this.context, deviceMaxSize) +
                            ", memoryClass: " + am.getMemoryClass() +
                            ", isLowMemoryDevice: " + am.isLowRamDevice());
        }
    }

    public final int byteArraySize;

    /**
     * TABLET reads byteArraySize and every other type reads memoryCacheSize; zero counts as unset,
     * so bitmapPoolSize is tried next.
     */
    public int getSizeForType(b_2 proviredType) {
        int size;
        try {
            size = proviredType == b_2.TABLET
                    ? byteArraySize
                    : memoryCacheSize;
            if (size == 0) {
                size = bitmapPoolSize;
            }
            // Throwing here sends a double zero to the same catch as a lookup failure, so
            // getThemeResource(type, -1) supplies the value.
            if (size == 0) {
                throw new Resources.NotFoundException();
            }
        } catch (Resources.NotFoundException e) {
            size = getThemeResource(proviredType, -1);
        }

        return size;
    }

    // Falls back to the shared style attribute and finally to a fixed default style.
    public int getThemeResource(b_2 type, int resourceId) {
        // A zero from d_2.G counts as not found; TABLET and the other types start from different
        // fixed attribute ids.
        int defaultThemeStyleType = type == b_2.TABLET ? 2130970052 : 2130970051;
        int defaultStyleAttr = d_2.G(this.context, resourceId, defaultThemeStyleType);
        if (defaultStyleAttr == 0) {
            defaultStyleAttr = d_2.G(this.context, -1, 2130970050);
            if (defaultStyleAttr == 0) {
                defaultStyleAttr = 2132018170;
            }
        }

        return defaultStyleAttr;
    }

    /**
     * Only the third attempt's NotFoundException reaches the caller; the first two are caught and
     * lead to the next attempt.
     */
    public ColorStateList getColorStateList(b_2 proviredType, int attrId) {
        try {
            return d_2.u(this.context, -1, attrId);
        } catch (Resources.NotFoundException e) {
            int sizeOfType = getSizeForType(proviredType);

            try {
                return d_2.u(this.context, sizeOfType, attrId);
            } catch (Resources.NotFoundException e1) {
                int resourceId = getThemeResource(proviredType, sizeOfType);
                return d_2.u(this.context, resourceId, attrId);
            }
        }
    }

    /**
     * Same three-step fallback as getColorStateList, through d_2.z instead.
     */
    public Drawable getDrawable(b_2 proviredType, int attrId) {
        try {
            return d_2.z(this.context, -1, attrId);
        } catch (Resources.NotFoundException e) {
            int sizeOfType = getSizeForType(proviredType);

            try {
                return d_2.z(this.context, sizeOfType, attrId);
            } catch (Resources.NotFoundException e1) {
                int resourceId = getThemeResource(proviredType, sizeOfType);
                return d_2.z(this.context, resourceId, attrId);
            }
        }
    }

    /**
     * Zero, not an exception, signals not found here, so a stored zero also falls through;
     * defaultValue is passed only to the last lookup.
     */
    public int getInt(b_2 proviredType, int attrId, int defaultValue) {
        int value = d_2.A(this.context, -1, attrId, 0);
        if (value == 0) {
            int sizeOfType = getSizeForType(proviredType);
            value = d_2.A(this.context, sizeOfType, attrId, 0);
            if (value == 0) {
                int resourceId = getThemeResource(proviredType, sizeOfType);
                value = d_2.A(this.context, resourceId, attrId, defaultValue);
            }
        }

        return value;
    }
}
