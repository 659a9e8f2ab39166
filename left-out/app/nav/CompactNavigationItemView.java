/*
 * Item view built on c_2 that supplies its own layout and default margin resource IDs; the
 * constructor only forwards the context.
 */
package app.nav;

import android.content.Context;

import com.google.android.material.navigation.c_2;

public final class CompactNavigationItemView extends c_2 {

    @Override
    public int getItemDefaultMarginResId() {
        return 2131166034;
    }

    @Override
    public int getItemLayoutResId() {
        return 2131558492;
    }

    public CompactNavigationItemView(Context context) {
        super(context);
    }
}
