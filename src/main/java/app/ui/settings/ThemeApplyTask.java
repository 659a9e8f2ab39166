/*
 * A two-argument coroutine body whose invokeSuspend runs straight through without suspending. It
 * sets the theme, picks a color, and posts a WindowPaddingRunnable of kind 0 through
 * BaseActivity.runOnMainThread. invoke builds a fresh task with create and runs it with Unit.
 */
package app.ui.settings;

import com.callanix.lock.app.hider.R;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Coroutine that applies a theme to the activity and posts the matching background color.
public final class ThemeApplyTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseActivity activity;
    public final int themeRes;

    public ThemeApplyTask(BaseActivity baseActivity, int themeId, Continuation continuation) {
        super(2, continuation);
        this.activity = baseActivity;
        this.themeRes = themeId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ThemeApplyTask(this.activity, this.themeRes, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ThemeApplyTask task = (ThemeApplyTask) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The theme is set first, so getTheme below resolves the color against the new theme.
        this.activity.setTheme(this.themeRes);
        BaseActivity baseActivity = this.activity;
        boolean isDarkMode = com.bumptech.glide.c_2.x(baseActivity).v();
        // When c_2.x(activity).v() is true, the color is you_background_color from resources.
        // Otherwise it is the int returned by c_2.x(activity).m().
        int colorToRestore = isDarkMode
                ? baseActivity.getResources().getColor(R.color.you_background_color, baseActivity.getTheme())
                : com.bumptech.glide.c_2.x(baseActivity).m();
        BaseActivity.runOnMainThread(new WindowPaddingRunnable(baseActivity, colorToRestore, 0));
        return Unit.INSTANCE;
    }
}
