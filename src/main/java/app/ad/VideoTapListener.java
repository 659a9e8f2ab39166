/*
 * On a single tap over a custom ad video, pauses the VideoView and switches the views to their
 * paused layout. imageView gets a new drawable, the poster and replay icon appear, and the video
 * and its controls are hidden. Finally it passes adModel to d_2: mode 0 uses d_2.K with an
 * Activity, and other modes use d_2.a with the plain context.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.bumptech.glide.d_2;
import com.technozer.customadstimer.models.CustomAdModel;

public final class VideoTapListener extends GestureDetector.SimpleOnGestureListener {
    public final int mode; public final VideoView videoView; public final ImageView imageView;
    public final Context context; public final ImageView posterView; public final ImageView replayIcon;
    public final LinearLayout controlsLayout; public final CustomAdModel adModel;

    public VideoTapListener(VideoView videoView, ImageView imageView, Context context, ImageView posterView,
                     ImageView replayIcon, LinearLayout controlsLayout, CustomAdModel adModel, int m){
        mode= m; this.videoView = videoView; this.imageView = imageView; this.context = context;
        this.posterView = posterView; this.replayIcon = replayIcon; this.controlsLayout = controlsLayout;
        this.adModel = adModel; }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {

        switch (mode){
            // d_2.d is cleared before pausing, in both branches.
            case 0: d_2.d = false; videoView.pause();
                // Mode 0 requires context to be an Activity; any other Context throws
                // ClassCastException here.
                Activity activity = ((Activity) context);
                Drawable drawable = d_2.y(activity, 2131231287);
                imageView.setImageDrawable(drawable); posterView.setVisibility(View.VISIBLE);
                replayIcon.setVisibility(View.VISIBLE); videoView.setVisibility(View.GONE); controlsLayout.setVisibility(View.GONE);
                // Returns the superclass result, which is false for SimpleOnGestureListener, so
                // the tap is not reported as consumed.
                d_2.K(activity, adModel); return super.onSingleTapUp(e);
            default : d_2.d = false; videoView.pause();
                Drawable drawab = d_2.y(context, 2131231287);
                imageView.setImageDrawable(drawab); posterView.setVisibility(View.VISIBLE);
                replayIcon.setVisibility(View.VISIBLE); videoView.setVisibility(View.GONE); controlsLayout.setVisibility(View.GONE);
                // The same layout change as mode 0, but without the Activity cast, so any Context
                // works.
                d_2.a(context, adModel); return super.onSingleTapUp(e);
         }
       }

}
