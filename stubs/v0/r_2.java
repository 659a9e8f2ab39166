package v0;

import android.content.Context;
import androidx.core.provider.FontRequest;
import java.util.concurrent.Executor;

/** Stand-in for emoji2's font request metadata loader (minified), which is not on our class path: holds the request; the executor is set under lock. */
public class r_2 {
    public final Object lock = new Object();
    public final Context context;
    public final FontRequest request;
    public Executor executor;

    public r_2(Context context, FontRequest request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }
}
