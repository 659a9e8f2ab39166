/*
 * Coroutine body that makes sure the app's working directories exist. It builds a list of five
 * paths from FileUtils, namely the root plus the cache, temp, backup and log directories, and
 * creates each one that is missing.
 */
package app.dialog;

import java.io.File;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;

public final class DirectoryCreator extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; each run gets a fresh instance bound to the given
        // continuation.
        return new DirectoryCreator(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke runs the body at once on the calling thread and always returns Unit, because the
        // body never suspends.
        DirectoryCreator directoryCreator2 = (DirectoryCreator) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        directoryCreator2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value carries a failure, it is rethrown here before any directory work
        // starts.
        ResultKt.throwOnFailure(obj);
        // Reading the lazy values here resolves them on first use, so their paths are computed
        // before any check on disk.
        for (String str : (List<String>) CollectionsKt.listOf(new String[]{FileUtils.getRootPath(), (String) FileUtils.cacheDirLazy.getValue(), (String) FileUtils.tempDirLazy.getValue(), (String) FileUtils.backupDirLazy.getValue(), (String) FileUtils.logDirLazy.getValue()})) {
            if (!new File(str).exists()) {
                // mkdirs also creates missing parent folders. Its boolean result is not checked,
                // so a folder that cannot be created is skipped without an error.
                new File(str).mkdirs();
            }
        }
        return Unit.INSTANCE;
    }

    public DirectoryCreator(int i, Continuation continuation) {
        super(i, continuation);
    }
}
