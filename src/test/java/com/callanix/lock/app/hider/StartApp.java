/*
 * Runs the app on the host the way a device would start it: it creates the manifest's content
 * providers, builds the first activity's intent from system properties, then opens each activity
 * the previous one starts until none follows. Every opened activity is set up fully and the main
 * looper is idled, so an activity that forwards to another in its first moments is followed.
 * Services started along the way are printed. The last activity opened is drawn to a PNG when its
 * window has a size.
 */
package com.callanix.lock.app.hider;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): starts the manifest's launcher activity, or -Dactivity=NAME with
 * -Dextras=key=value,..., follows each activity it opens and says which one shows, drawing it to
 * target/screen.png. Not a test of the suite: its name matches no surefire pattern.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A device has shared storage; the host gets one folder for it.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        // A device creates the manifest's content providers at process start (androidx.startup's
        // InitializationProvider starts the process lifecycle that the lock service waits for).
        ProviderInfo[] providers = context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        // A package with no providers gets null from the package manager, so the loop runs over an
        // empty array instead.
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            // Each provider is built from its class name and created with its own ProviderInfo, so
            // its authority and metadata match the manifest.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        Intent intent;
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            name = intent.getComponent().getClassName();
        } else {
            // A short name such as ".ui.activity.SplashActivity" becomes the package name followed
            // by that suffix.
            if (name.startsWith(".")) name = context.getPackageName() + name;
            intent = new Intent().setClassName(context, name);
        }
        // -Dextras=a=true,n=5,s=x gives a boolean, the int 5 and the string "x"; with no property,
        // split yields one empty piece, which the check below skips.
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            // eq is -1 for a piece without '=' and 0 for one starting with '=', and both are
            // skipped, so every extra has a non-empty key; the value keeps any later '=' signs.
            if (eq <= 0) continue;
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
            else intent.putExtra(key, value);
        }
        Activity shown = null;
        // At most ten activities are followed, so two screens that start each other end the walk
        // instead of looping forever.
        for (int step = 0; step < 10; step++) {
            Class<? extends Activity> cls;
            try {
                // A class named in an intent but not in the build ends the walk with a message,
                // leaving shown at the last activity that did open.
                cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("START: " + intent.getComponent().getClassName() + " is not in the build yet");
                break;
            }
            // setup() takes the activity through create, start, resume and visible, so it is on
            // screen as on a device before the looper runs.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            shown = controller.get();
            System.out.println("START: opened " + cls.getName());
            // Idling over a 10-second span also runs tasks posted with a delay inside that span,
            // such as a timed forward from a start screen.
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
            Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
            // An intent with no component cannot be built as an activity class here, so the walk
            // stops at the current activity.
            if (next == null || next.getComponent() == null) break;
            intent = next;
        }
        // Services are drained from the application's queue only after the walk, so starts made by
        // every opened activity are listed.
        for (Intent service; (service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            System.out.println("START: started service " + service.getComponent().getClassName());
        }
        if (shown == null) return;
        System.out.println("START: shows " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
        View root = shown.getWindow().getDecorView();
        // A window that was never laid out has zero size, and a bitmap cannot be created with zero
        // width or height, so nothing is drawn then.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("START: screen drawn to " + png.getPath());
        }
    }
}
