package app.pagination;

import V6.x_2;

import coroutines.d_2;

import android.content.Context;

import coroutines2.i;

import j7.p_2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Two-argument suspend block that loads one page of items.
 */
public final class PageFetcher extends i implements p_2 {
    public final Context context;
    public final int page;
    public final int pageSize;

    public PageFetcher(Context context, int page, int pageSize, d_2 completion) {
        super(2, completion);
        this.context = context;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public final d_2 create(Object value, d_2 completion) {
        // Each invocation gets a new instance carrying the same context, page and pageSize.
        return new PageFetcher(context, page, pageSize, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh block and starts it with x_2.a as the initial result.
        return ((PageFetcher) create((CoroutineScope) scope, (d_2) completion)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b7.a_2 suspended = b7.a_2.COROUTINE_SUSPENDED;
        h1.a_2.Y(result);
        return com.bumptech.glide.c_2.E(context).getItemsPaginated(page, pageSize);
    }
}
