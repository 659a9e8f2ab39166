/*
 * Coroutine body that publishes a typeface to a MutableLiveData, so observers receive the new
 * font. A null typeface leaves the LiveData unchanged.
 */
package app.dialog;

import android.graphics.Typeface;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

public final class TypefaceApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Typeface typeface;
    public final MutableLiveData liveData;
    public TypefaceApplier(Typeface typeface, MutableLiveData liveData, Continuation continuation) {
        super(2, continuation);
        this.typeface = typeface;
        this.liveData = liveData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TypefaceApplier(this.typeface, this.liveData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the other bodies, invoke returns the body's own result, so callers get Unit when
        // a value was posted and null when it was not.
        return ((TypefaceApplier) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Typeface typeface = this.typeface;
        Unit unit = null;
        if (typeface != null) {
            // setValue must be called on the main thread, so this coroutine has to run on a main
            // dispatcher.
            this.liveData.setValue(typeface);
            unit = Unit.INSTANCE;
        }
        // The result tells the caller whether anything was published: Unit after setValue, null
        // when the typeface was missing.
        return unit;
    }
}
