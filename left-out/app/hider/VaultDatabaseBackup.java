package app.hider;

import runtime.Unit;

import android.content.Context;
import android.os.Environment;

import coroutines.Continuation2;
import coroutines2.SuspendLambda;
import functions.Function2;
import intrinsics.CoroutineSingletons;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class VaultDatabaseBackup
        extends SuspendLambda
        implements Function2 {

    public final Context context;

    public VaultDatabaseBackup(Context context, Continuation2 continuation) {
        super(2, (Continuation2) continuation);
        this.context = context;
    }

    public final Object invoke(Object obj, Object obj2) {
        VaultDatabaseBackup create = (VaultDatabaseBackup) create(obj, (Continuation2) obj2);
        Unit instance = Unit.INSTANCE;
        create.invokeSuspend(instance);
        return instance;
    }

    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new VaultDatabaseBackup(this.context, continuation);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        results.ResultUtils.throwOnFailure(obj);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/.clock Vault");
        File dataDirectory = Environment.getDataDirectory();
        File file2 = new File(dataDirectory, android.support.v4.media.session.e_2.l("/data/", this.context.getPackageName(), "/databases/clock_valut_2_0.db"));
        File file3 = new File(file, "ckdfyepvysjfcghsbvfklvhfdvndsfhvusdhnvclksdifc.db");
        try {
            FileChannel channel = new FileInputStream(file2).getChannel();
            FileChannel channel2 = new FileOutputStream(file3).getChannel();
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
