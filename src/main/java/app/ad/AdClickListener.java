/*
 * Handles a click by passing the stored activity and custom ad model to com.bumptech.glide.d_2.K.
 * The clicked view and the kind value have no effect on what happens.
 */
package app.ad;

import android.app.Activity;
import android.view.View;

import com.technozer.customadstimer.models.CustomAdModel;

public final class AdClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;
    public final CustomAdModel model;

    public AdClickListener(Activity activity, CustomAdModel model, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        com.bumptech.glide.d_2.K(this.activity, this.model);
    }
}
