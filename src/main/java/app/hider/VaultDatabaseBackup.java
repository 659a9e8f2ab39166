/*
 * Copies the app's vault SQLite database file into a hidden folder under the public Pictures
 * directory, as a single coroutine step with no suspension. invoke makes a copy bound to the
 * continuation and runs it straight through, returning Unit. An I/O error is printed and the
 * coroutine still completes normally.
 */
package app.hider;

import kotlin.ResultKt;
import kotlin.Unit;

import android.content.Context;
import android.os.Environment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class VaultDatabaseBackup
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final Context context;

    public VaultDatabaseBackup(Context context, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
    }

    public final Object invoke(Object obj, Object obj2) {
        VaultDatabaseBackup create = (VaultDatabaseBackup) create(obj, (Continuation) obj2);
        Unit instance = Unit.INSTANCE;
        create.invokeSuspend(instance);
        return instance;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new VaultDatabaseBackup(this.context, continuation);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The leading dot in the folder name hides the folder from media scans and most file
        // browsers.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/.clock Vault");
        File dataDirectory = Environment.getDataDirectory();
        // Builds the path as data directory + "/data/<package>/databases/clock_valut_2_0.db", the
        // app's private database location.
        File file2 = new File(dataDirectory, "/data/" + this.context.getPackageName() + "/databases/clock_valut_2_0.db");
        // Fixed target name, so each run overwrites the previous backup.
        File file3 = new File(file, "ckdfyepvysjfcghsbvfklvhfdvndsfhvusdhnvclksdifc.db");
        try {
            // A missing source file throws FileNotFoundException, which is an IOException, so
            // nothing is copied.
            FileChannel channel = new FileInputStream(file2).getChannel();
            FileChannel channel2 = new FileOutputStream(file3).getChannel();
            // Copies the whole source, from position 0 up to its current size, in one channel
            // transfer.
            channel2.transferFrom(channel, 0, channel.size());
            channel.close();
            channel2.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Unit instance2 = Unit.INSTANCE;
        return instance2;
    }
}
