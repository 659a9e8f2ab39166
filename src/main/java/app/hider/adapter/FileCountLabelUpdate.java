/*
 * Coroutine body that formats a file count through the host adapter's activity string resources
 * and puts the result on a text view.
 */
package app.hider.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.callanix.lock.app.hider.R;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

// Writes the formatted file count into the label.
public final class FileCountLabelUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaAdapter host;
    public final int count;
    public final AppCompatTextView textView;

    /**
     * Arity 2 matches the scope and continuation pair that invoke receives.
     */
    public FileCountLabelUpdate(AppCompatTextView textView, MediaAdapter mediaAdapter, int count, Continuation continuation) {
        super(2, continuation);
        this.textView = textView;
        this.host = mediaAdapter;
        this.count = count;
    }

    /**
     * Copies the captured view, adapter and count into a fresh instance tied to the new
     * continuation, so each run has its own state.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FileCountLabelUpdate(this.textView, this.host, this.count, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FileCountLabelUpdate) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure. Otherwise, for a count of 3, the value 3 is passed
        // as the _files format argument, and the text is set with no suspension point.
        ResultKt.throwOnFailure(result);
        String string = this.host.getActivity().getString(R.string._files, new Integer(this.count));
        this.textView.setText(string);
        return Unit.INSTANCE;
    }
}
