package app.ui.settings;

import V6.x_2;

import com.callanix.lock.app.hider.R$color;

import j7.p_2;

import kotlinx.coroutines.CoroutineScope;

// Coroutine that applies a theme to the activity and posts the matching background color.
public final class ThemeApplyTask extends c7.i implements p_2 {
    public final BaseActivity activity;
    public final int themeRes;

    public ThemeApplyTask(BaseActivity baseActivity, int themeId, a7.d_2 continuation) {
        this.activity = baseActivity;
        this.themeRes = themeId;
        super(2, continuation);
    }

    @Override
    public final a7.d_2 create(Object value, a7.d_2 continuation) {
        return new ThemeApplyTask(this.activity, this.themeRes, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // A fresh task is built and run to the end at once, so invoke never suspends and always
        // returns the unit value.
        ThemeApplyTask task = (ThemeApplyTask) create((CoroutineScope) coroutineScope, (a7.d_2) continuation);
        x_2 unit = x_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b7.a_2 suspended = b7.a_2.COROUTINE_SUSPENDED;
        h1.a_2.Y(result);
        // The theme is set before the color is resolved, so the resource color below is read from
        // the new theme.
        this.activity.setTheme(this.themeRes);
        BaseActivity baseActivity = this.activity;
        boolean isDarkMode = com.bumptech.glide.c_2.x(baseActivity).v();
        // When v() is true the color comes from you_background_color in the new theme; otherwise
        // the value from m() is used.
        int colorToRestore = isDarkMode
                ? baseActivity.getResources().getColor(R$color.you_background_color, baseActivity.getTheme())
                : com.bumptech.glide.c_2.x(baseActivity).m();
        // Mode 0 here; ColorApplyTask posts mode 1 instead.
        BaseActivity.runOnMainThread(new WindowPaddingRunnable(baseActivity, colorToRestore, 0));
        return x_2.a;
    }
}
