/*
 * Coroutine block that loads one page of items. It keeps a context, a page number and a page size,
 * and each run returns getItemsPaginated(page, pageSize) on the object that c_2.E gives for the
 * context. invoke builds a fresh instance through create and starts it, and a failed incoming
 * result is rethrown before any fetch.
 */
package app.pagination;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PageFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final int page;
    public final int pageSize;

    public PageFetcher(Context context, int page, int pageSize, Continuation completion) {
        // Arity 2 matches the two-argument invoke.
        super(2, completion);
        this.context = context;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies the captured arguments so each run works on its own instance and state.
        return new PageFetcher(context, page, pageSize, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh block and starts it with the unit value as the initial result.
        return ((PageFetcher) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result rethrows its exception here, so the fetch never runs.
        ResultKt.throwOnFailure(result);
        return com.bumptech.glide.c_2.E(context).getItemsPaginated(page, pageSize);
    }
}
