package com.callanix.lock.app.hider.browser;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.callanix.lock.app.hider.R;
import com.callanix.lock.app.hider.model.ModelClass;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Handles clicks on a browser tab's toolbar, with the type fixed at construction choosing the
 * action. Every branch uses the static BrowserActivity.webView and toolbar views, which
 * BrowserTab.onShowTab points at the tab on screen, so actions apply to the page shown. A bookmark
 * click reloads the stored bookmarks into the activity's pendingItems list, then removes the
 * page's bookmark or writes a new one with record type 4.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final int type;
    public final BrowserTab tab;

    public ToolbarClickListener(BrowserTab tab, int type) {
        this.type = type;
        this.tab = tab;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                BrowserTab tab = this.tab;
                BrowserActivity activity = tab.activity;
                // forwardButton turns the theme color, and the posted TintResetRunnable with type
                // 0 returns it to white 500 ms later.
                activity.forwardButton.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.theme_color)));
                new Handler().postDelayed(new TintResetRunnable(tab, 0), 500);

                // With page history the view goes back one page. With none it switches to the
                // private search page and hides the page, title, search and bookmark views. If the
                // search page is already showing, nothing more happens.
                if (BrowserActivity.webView.canGoBack()) {
                    BrowserActivity.webView.goBack();
                } else if (activity.privateSearchLayout.getVisibility() != View.VISIBLE) {
                    activity.privateSearchLayout.setVisibility(View.VISIBLE);
                    BrowserActivity.webView.setVisibility(View.GONE);
                    BrowserActivity.titleText.setVisibility(View.GONE);
                    BrowserActivity.searchIcon.setVisibility(View.GONE);
                    BrowserActivity.homeIcon.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                BrowserTab tab = this.tab;
                // Cache and page history are cleared before the browserState fragment is shown.
                BrowserActivity.webView.clearCache(true);
                BrowserActivity.webView.clearHistory();
                BrowserActivity activity = tab.activity;
                activity.showFragment(activity.browserState);
                break;
            }
            case 2: {
                BrowserTab tab = this.tab;
                // The search page opens with the toolbar text, which BrowserWebViewClient sets to
                // the URL of each page started.
                SearchFragment fragment = new SearchFragment(BrowserActivity.titleText.getText().toString()); {
                tab.activity.showFragment(fragment);
            }
                break;
            }
            case 3: {
                BrowserActivity activity = this.tab.activity;
                // Bookmarks are reloaded so the check below sees what is stored, not an older
                // list.
                activity.pendingItems.clear();
                ArrayList list = activity.pendingItems;
                list.addAll(activity.database.getBookmarks());

                boolean isAlreadyBookmark = false;
                for (int i = 0; i < activity.pendingItems.size(); i++) {
                    // A bookmark matches only when its URL equals the page URL as an exact string.
                    if (BrowserActivity.webView != null && BrowserActivity.webView.getUrl() != null && ((ModelClass.ModelBookmark) activity.pendingItems.get(i)).getUrl() != null
                            && Objects.equals(((ModelClass.ModelBookmark) activity.pendingItems.get(i)).getUrl(), BrowserActivity.webView.getUrl())) {
                        isAlreadyBookmark = true;
                        // The first match is removed from the bookmarks and the icon turns to outline. The
                        // loop stops there.
                        activity.database.removeItem((ModelClass) activity.pendingItems.get(i), false);
                        BrowserActivity.homeIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_bookmark_outline));
                        break;
                    }
                }
                // Without a match the page is bookmarked, with its title and URL taken from the
                // page.
                if (!isAlreadyBookmark) {
                    final ModelClass.ModelBookmark item = new ModelClass.ModelBookmark();
                    item.setName(BrowserActivity.webView.getTitle());
                    item.setUrl(BrowserActivity.webView.getUrl());
                    if (BrowserActivity.webView.getFavicon() != null) {
                        //converting bitmap into string
                        Bitmap bitmap = BrowserActivity.webView.getFavicon();
                        //get bytecount
                        int maxByteCount = 4096;

                        long capacity = bitmap.getAllocationByteCount();
                        // Only a favicon whose allocation is between 1 and 4095 bytes is stored as
                        // an image. A larger one stores the text "null" instead.
                        if (capacity > 0 && capacity < maxByteCount) {
                            //get width and height
                            int width = bitmap.getWidth();
                            // The scale keeps the aspect ratio and fits the icon in 100x100. For
                            // example, a 32x16 icon gives ratio min(3.125, 6.25) = 3.125 and
                            // becomes 100x50, so small icons are enlarged.
                            int height = bitmap.getHeight();

                            //set the max size
                            int maxWidth = 100;
                            int maxHeight = 100;

                            //compute ratio/scale to values
                            float ratio = Math.min(
                                    (float) maxWidth / width,
                                    (float) maxHeight / height
                            );

                            //create new size
                            width = Math.round(ratio * width);
                            height = Math.round(ratio * height);

                            //resize
                            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                            // The scaled icon is kept as Base64 PNG text, as BrowserChromeClient
                            // does for history icons.
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            try {
                                item.setImage(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
                            } catch (Exception e) {
                                // Exception
                            }
                        } else {
                            item.setImage("null");
                        }
                    } else {
                        item.setImage("null");
                    }
                    // Type 4 is the record type BookmarkClickListener reads back with
                    // getItemsByType(4).
                    activity.database.insertRecord(4, item);
                    BrowserActivity.homeIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_bookmark));
                }
                break;
            }
            case 4: {
                // Routed like a system back press, so the activity's back handling decides the
                // result.
                this.tab.activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 5: {
                BrowserTab tab = this.tab;
                // Home returns to the private search page and wipes this page's history, form data
                // and cache, and clearView blanks the shown content.
                tab.activity.privateSearchLayout.setVisibility(View.VISIBLE);
                BrowserActivity.webView.setVisibility(View.GONE);
                BrowserActivity.titleText.setVisibility(View.GONE);
                BrowserActivity.searchIcon.setVisibility(View.GONE);
                BrowserActivity.homeIcon.setVisibility(View.GONE);
                BrowserActivity.webView.clearHistory();
                BrowserActivity.webView.clearFormData();
                BrowserActivity.webView.clearCache(true);
                BrowserActivity.webView.clearView();
                break;
            }
            default: {
                BrowserTab tab = this.tab;
                BrowserActivity activity = tab.activity;

                // Any other type builds a two-item popup menu. It passes that menu, the anchor
                // view and an a_2 made from the tab and 5 to c_2.n0.
                PopupMenu holder = new PopupMenu(activity, view);

                MenuBuilder menu = (MenuBuilder) holder.getMenu();

                // Item ids 1 and 2 identify the choice; the labels come from string resources.
                menu.add(0, 1, 0, R.string.bookmark);
                menu.add(0, 2, 0, R.string.history);

                com.bumptech.glide.c_2.n0(activity, view, menu, new androidx.media3.extractor.text.a_2(tab, 5));
            }
        }
    }

}
