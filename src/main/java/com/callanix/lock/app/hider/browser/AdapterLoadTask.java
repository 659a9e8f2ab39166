package com.callanix.lock.app.hider.browser;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import de.mrapp.android.tabswitcher.Tab;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

/**
 * Builds a ten-row adapter from a tab's title, then attaches it to the tab's ListView.
 */
public final class AdapterLoadTask extends N6.b_2 {

    @Override
    public final Object a(final Tab tab, final Object[] params) {
        int numberOfItems = 10;
        String[] items = new String[numberOfItems];

        // Rows read "<title>, item 1" through "<title>, item 10", formatted with the default
        // locale.
        for (int i = 0; i < items.length; i++) {
            items[i] = String.format(Locale.getDefault(), "%s, item %d", tab.getTitle(),
                    i + 1);
        }

        try {
            // An interrupt only cuts the one-second pause short; the adapter is still returned.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // Do nothing.
        }

        return new ArrayAdapter<>(a_5,
                android.R.layout.simple_list_item_1, items);
    }

    @Override
    public final void e(final Object view, final Object data, final long key,
                        final Object[] params) {
        ListView result = (ListView) view;
        ArrayAdapter adapter = (ArrayAdapter) data;
        // A null adapter leaves the list view unchanged.
        if (adapter != null) {
            result.setAdapter(adapter);
        }
    }

    /**
     * Creates a new task, which fills the list view of a tab with an adapter.
     *
     * @param context         The context, which is used to create the adapter
     * @param executorService The executor service, which runs the task
     * @param callback        The callback, which is passed to the task
     */
    public AdapterLoadTask(final Context context,
                           final ExecutorService executorService,
                           final androidx.collection.LruCache callback) {
        super(context, executorService, callback);
    }

}
