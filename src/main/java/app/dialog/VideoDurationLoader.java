/*
 * Coroutine body that reads a video file's duration with MediaMetadataRetriever. It returns the
 * value as a Long and falls back to 0 when the file cannot be read.
 */
package app.dialog;

import android.media.MediaMetadataRetriever;

import java.io.FileInputStream;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;

public final class VideoDurationLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String filePath;
    public VideoDurationLoader(String str, Continuation continuation) {
        super(2, continuation);
        this.filePath = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VideoDurationLoader(this.filePath, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoDurationLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // str stays null unless extraction succeeds, which is what turns every failure into a
        // result of 0.
        String str = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(this.filePath);
            try {
                mediaMetadataRetriever.setDataSource(fileInputStream.getFD());
                // key 9 is the duration in milliseconds
                str = mediaMetadataRetriever.extractMetadata(9);
            } catch (Throwable th) {
                // The stream is closed before the error goes on, which keeps the file descriptor
                // from leaking when setDataSource fails.
                CloseableKt.closeFinally(fileInputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(fileInputStream, null);
        } catch (Exception unused) {
        } catch (Throwable th) {
            // Only non-Exception throwables reach here; the retriever is released and the error is
            // then rethrown.
            try {
                mediaMetadataRetriever.release();
            } catch (Exception unused2) {
            }
            throw th;
        }
        try {
            mediaMetadataRetriever.release();
        } catch (Exception unused3) {
        }
        // parseLong lies outside every try block, so a non-numeric metadata string would throw
        // NumberFormatException to the caller.
        return new Long(str != null ? Long.parseLong(str) : 0L);
    }
}
