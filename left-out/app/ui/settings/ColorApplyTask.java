package app.ui.settings;

import V6.x_2;

import j7.p_2;

import kotlinx.coroutines.CoroutineScope;

// Coroutine that posts the given color to the activity.
public final class ColorApplyTask extends c7.i implements p_2 {
    public final BaseActivity activity;
    public final int colorRes;

    public ColorApplyTask(BaseActivity baseActivity, int colorId, a7.d_2 continuation) {
        this.activity = baseActivity;
        this.colorRes = colorId;
        super(2, continuation);
    }

    @Override
    public final a7.d_2 create(Object value, a7.d_2 continuation) {
        return new ColorApplyTask(this.activity, this.colorRes, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // A fresh task is built and run to the end at once, so invoke never suspends and always
        // returns the unit value.
        ColorApplyTask task = (ColorApplyTask) create((CoroutineScope) coroutineScope, (a7.d_2) continuation);
        x_2 unit = x_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b7.a_2 suspended = b7.a_2.COROUTINE_SUSPENDED;
        h1.a_2.Y(result);
        BaseActivity baseActivity = this.activity;
        int i = BaseActivity.sharedState;
        // colorRes is posted unchanged with mode 1, unlike ThemeApplyTask, which resolves a color
        // from the theme and posts mode 0.
        BaseActivity.runOnMainThread(new WindowPaddingRunnable(baseActivity, this.colorRes, 1));
        return x_2.a;
    }
}
