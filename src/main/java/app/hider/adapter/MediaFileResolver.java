/*
 * Coroutine body that joins a media item's new directory and file name into a File. It then posts
 * that file, with the list item binding, to the activity's UI thread.
 */
package app.hider.adapter;

import app.binding.ListItemBinding;

import com.callanix.lock.app.hider.model.ModelMedia;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

// Builds the media's stored file and hands it to the binding on the UI thread.
public final class MediaFileResolver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaAdapter host;
    public final ListItemBinding listener;
    public final ModelMedia media;

    public MediaFileResolver(ModelMedia modelMedia, MediaAdapter mediaAdapter, ListItemBinding listItemBinding, Continuation continuation) {
        super(2, continuation);
        this.media = modelMedia;
        this.host = mediaAdapter;
        this.listener = listItemBinding;
    }

    /**
     * Rebinds the same media, adapter and binding to a new continuation; invoke then runs it once
     * with Unit.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MediaFileResolver(this.media, this.host, this.listener, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MediaFileResolver) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ModelMedia modelMedia = this.media;
        // Plain string join: a newPath of "/a/b" and a name of "c.jpg" give "/a/b/c.jpg". A null
        // part becomes the text "null" in the path.
        String path = modelMedia.getNewPath() + "/" + modelMedia.getNewFileName();
        // Only builds a path object; nothing on disk is read or checked here.
        File file = new File(path);
        MediaAdapter mediaAdapter = this.host;
        // The view work goes to the main thread through runOnUiThread, so this body need not run
        // there itself.
        mediaAdapter.getActivity().runOnUiThread(new tasks.DismissRunnable(2, this.listener, file));
        return Unit.INSTANCE;
    }
}
