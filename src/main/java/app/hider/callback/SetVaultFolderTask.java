/*
 * A coroutine body that writes the given File into a static field of FileUtils when it runs.
 * create() copies the file into a fresh instance for the continuation, and invoke() runs that
 * instance at once and returns Unit. Because the target is static, the value is shared across the
 * whole process and the last task to run decides it. A null file is stored as is.
 */
package app.hider.callback;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;
import app.dialog.FileUtils;

/**
 * Assigns the given file to FileUtils.intruderFolder; nothing else is changed.
 */
public final class SetVaultFolderTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final File file;

    public SetVaultFolderTask(File file, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SetVaultFolderTask(this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetVaultFolderTask setVaultFolderTask = (SetVaultFolderTask) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        setVaultFolderTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume throws here, before the field is written, so the previous folder stays
        // in place.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlin.Lazy lazyValue = FileUtils.lazyValue;
        FileUtils.intruderFolder = this.file;
        return kotlin.Unit.INSTANCE;
    }
}
