/*
 * Coroutine body that sets the fabPrimary view in a ToolbarPagerBinding to the create-new-folder
 * title and the add icon. It has no suspension points, so a single invokeSuspend call finishes it,
 * and invoke first builds a fresh copy through create.
 */
package app.hider.callback;

import app.binding.ToolbarPagerBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.callanix.lock.app.hider.R;
import com.callanix.lock.app.hider.ui.activity.MediaActivity;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class FolderDialogTitleJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ToolbarPagerBinding dialogHolder;
    public final MediaActivity activity;

    /**
     * The continuation comes first here, and create keeps this order when it builds a copy.
     */
    public FolderDialogTitleJob(Continuation co, MediaActivity activity, ToolbarPagerBinding dialogHolder) {
        super(2, co);
        this.activity = activity;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final Object invokeSuspend(Object te) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, so the title and icon change only on success.
        ResultKt.throwOnFailure(te);
        ToolbarPagerBinding binding = dialogHolder;
        // The title is resolved through the activity, so it comes from that activity's resources.
        binding.fabPrimary.setTitle(activity.getString(R.string.create_new_folder));
        binding.fabPrimary.setIcon(R.drawable.ic_add);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy reuses the same activity and binding; the value argument is ignored.
        return new FolderDialogTitleJob(continuation, this.activity, this.dialogHolder);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FolderDialogTitleJob) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
