package N6;

import android.content.Context;

import androidx.collection.LruCache;

import de.mrapp.android.tabswitcher.Tab;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the tab switcher library's data binder (minified N6.b_2): a subclass loads a tab's
 * data (a) and shows it in a view (e); a_5 is the context, the executor runs loads, the cache
 * keeps their results.
 */
public abstract class b_2 {
    public final Context a_5;
    public final ExecutorService executorService;
    public final LruCache cache;

    public b_2(Context context, ExecutorService executorService, LruCache cache) {
        this.a_5 = context;
        this.executorService = executorService;
        this.cache = cache;
    }

    public abstract Object a(Tab tab, Object[] params);

    public abstract void e(Object view, Object data, long key, Object[] params);
}
