/*
 * Continuation frame for a suspending call whose fields carry its locals across suspension. On
 * resume it stores the result, sets label's sign bit and calls c_2.s again with the saved context
 * and itself.
 */
package app.pagination;

import kotlin.coroutines.Continuation;

import android.content.Context;

import java.util.List;

public final class PageFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int index;
    public int count;
    public List items;
    public Context context;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the state machine as resumed
        label |= Integer.MIN_VALUE;
        return com.bumptech.glide.c_2.s(this.context, this);
    }

    public PageFetchContinuation(Continuation completion) {
        super(completion);
    }
}
