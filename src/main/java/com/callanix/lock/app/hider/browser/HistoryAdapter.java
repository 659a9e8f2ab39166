/*
 * Backs the history list's RecyclerView with the caller's list of entries, inflating
 * item_single_history rows through HistoryViewHolder and filling them in onBindViewHolder. A row's
 * click drives the browser's shared WebView and then sends a back press to the hosting activity.
 */
package com.callanix.lock.app.hider.browser;

import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.callanix.lock.app.hider.R;
import com.callanix.lock.app.hider.model.ModelClass;

import java.util.ArrayList;

/**
 * Rows of visited pages: icon, title and address. A tap loads the page in the browser's current
 * tab and closes the list, as a bookmark row does.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    public final FragmentActivity activity;
    /**
     * Held by reference, not copied, so the caller's later changes show only after it notifies the
     * adapter; its elements must be ModelClass.ModelHistory or binding throws.
     */
    public final ArrayList history;

    public HistoryAdapter(FragmentActivity activity, ArrayList history) {
        this.activity = activity;
        this.history = history;
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_single_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // The raw list forces this cast; position comes from getItemCount, so it lies in
        // 0..size-1.
        ModelClass.ModelHistory item = (ModelClass.ModelHistory) history.get(position);
        holder.titleText.setText(item.getName());
        holder.urlText.setText(item.getUrl());
        // The icon is stored as Base64 text; a missing or unreadable one shows ic_web.
        try {
            byte[] bs = Base64.decode(item.getImage(), 0);
            holder.image.setImageBitmap(BitmapFactory.decodeByteArray(bs, 0, bs.length));
        } catch (Exception e) {
            holder.image.setImageResource(R.drawable.ic_web);
        }
        // The listener captures this item, so a recycled holder gets a new listener on each bind
        // rather than keeping an older entry.
        holder.itemView.setOnClickListener(v -> {
            BrowserActivity.webView.loadUrl(item.getUrl());
            // The back press is dispatched only after loadUrl, so the page has started loading
            // before the list is popped.
            activity.getOnBackPressedDispatcher().onBackPressed();
        });
    }

    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView titleText;
        public final TextView urlText;

        public HistoryViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.ivImage);
            titleText = (TextView) view.findViewById(R.id.tvTitle);
            urlText = (TextView) view.findViewById(R.id.tvSubTitle);
        }
    }
}
