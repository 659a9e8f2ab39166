package app.hider.callback;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;
import app.dialog.FileUtils;

/**
 * Assigns the given file to FileUtils.logFile; nothing else is changed.
 */
public final class SetVaultFolderTask extends c7.i implements j7.p_2 {
    public final File file;

    public SetVaultFolderTask(File file, a7.d_2 continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final a7.d_2 create(Object obj, a7.d_2 continuation) {
        return new SetVaultFolderTask(this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetVaultFolderTask setVaultFolderTask = (SetVaultFolderTask) create((CoroutineScope) obj, (a7.d_2) continuation);
        V6.x_2 unit = V6.x_2.a;
        setVaultFolderTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b7.a_2 coroutineSingletons = b7.a_2.COROUTINE_SUSPENDED;
        h1.a_2.Y(obj);
        V6.l_2 lazyValue = FileUtils.lazyValue;
        // This overwrites any earlier value, including with null if the task was built with null.
        FileUtils.logFile = this.file;
        return V6.x_2.a;
    }
}
