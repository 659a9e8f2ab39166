/*
 * Runs the private browser screen around a TabSwitcher. onCreate configures the switcher model,
 * adds the first tab, wires the add-tab button and toolbar listeners, and registers a back handler
 * plus a network receiver that onDestroy removes. The activity adds itself to the switcher as a
 * w_2, and its b, d and t callbacks all end by re-applying the menu and passing a mode-0
 * BrowserTabListener to TabSwitcher.i. d and t first show an undo snackbar whose
 * BookmarkActionListener can put the removed tabs back. The static web view, icons and title are
 * shared with BrowserTabListener.
 */
package com.callanix.lock.app.hider.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.callanix.lock.app.hider.R;
import com.callanix.lock.app.hider.common.ConnectivityReceiver;
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.technozer.customadstimer.AppDataUtils;
import app.hider.VaultDatabase;
import app.base2.PositionClickListener;
import app.dialog.PromoLauncher;
import app.helpers.AndroidUtils;
import app.lock.HomeKeyListener;
import app.media.move.NetworkUtils;
import app.ref.ActivityRef;

import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;
import de.mrapp.android.tabswitcher.view.TabSwitcherButton;
import de.mrapp.android.tabswitcher.w_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.collection.LruCache;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

@SuppressLint("StaticFieldLeak")
public class BrowserActivity extends AppCompatActivity implements w_2 {
    /**
     * Bundle key under which each tab stores its view type. The static block builds it as the
     * class name followed by "::ViewType".
     */
    public static final String VIEW_TYPE_KEY;
    /**
     * Set to 1 in the constructor; onCreate adds this many tabs, so the screen opens with one
     * private-search tab.
     */
    public final int initialTabCount;
    /**
     * Static, so it is shared across instances. BrowserTabListener reads its title for the
     * selected tab, and onSaveInstanceState saves its state when it is set.
     */
    public static WebView webView;
    public boolean isLoading;
    /**
     * The most recent undo snackbar; r() dismisses it, and each showUndoSnackbar call replaces it.
     */
    public Snackbar undoSnackbar;
    public static ImageView homeIcon;
    public static ImageView searchIcon;
    public LinearLayout newTabLayout;
    public LinearLayout historyLayout;
    public LinearLayout downloadLayout;
    public LinearLayout settingsLayout;
    public LinearLayout shareLayout;
    public LinearLayout privateSearchLayout;
    public ImageView backButton;
    public ImageView forwardButton;
    public ImageView menuButton;
    public static TextView titleText;
    public ProgressBar progressBar;
    public LinearLayout emptyLayout;
    public LinearLayout searchLayout;
    public TabSwitcherButton tabSwitcherButton;
    public LinearLayout homeLayout;
    public LinearLayout menuLayout;
    public FrameLayout fragmentContainer;
    public VaultDatabase database;
    /**
     * True between launching the password check in onResume and the next onResume, which clears
     * it.
     */
    public boolean verifyingPassword;
    public ConstraintLayout webViewContainer;
    public FrameLayout fullscreenContainer;
    public WebChromeClient.CustomViewCallback customViewCallback = null;
    public View customView = null;
    public TabSwitcher tabSwitcher;
    public FragmentTransaction fragmentTransaction;
    public SearchFragment browserState;
    public BrowserTab tabDecorator;
    public ConnectivityReceiver connectivityReceiver;
    /**
     * Set in onPause and cleared only in onStart. A pause followed directly by a resume, with no
     * stop in between, therefore keeps it true and skips the password check.
     */
    public boolean isPaused = false;
    /**
     * Starts false. When it is true at an onResume that follows onStart, the dashboard opens to
     * verify the password and this flag is cleared, so the check happens once.
     */
    public boolean needsPasswordVerify;
    public boolean isSuspended = false;
    public final ArrayList pendingItems = new ArrayList<>();

    public BrowserActivity() {
        this.initialTabCount = 1;
        this.needsPasswordVerify = false;
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        AppDataUtils.i0(context);
    }

    static {
        String className = BrowserActivity.class.getName();
        VIEW_TYPE_KEY = className.concat("::ViewType");
    }

    /**
     * Switcher callback with one tab and its index. Unlike d and t, it shows no snackbar and only
     * re-applies the menu and the navigation listener.
     */
    @Override
    public final void b(TabSwitcher switcher, int index, Tab tab, de.mrapp.android.tabswitcher.a_2 animation) {
        this.refreshTabSwitcher();
        TabSwitcher.i(switcher, new BrowserTabListener(this, 0));
    }

    @Override
    public final void d(TabSwitcher switcher, Tab[] tabs, de.mrapp.android.tabswitcher.l_2 animation) {
        // All removed tabs share one snackbar, which is passed index 0.
        String message = this.getString(R.string.removed_all_tabs);
        this.showUndoSnackbar(message, 0, tabs);
        this.refreshTabSwitcher();
        TabSwitcher.i(switcher, new BrowserTabListener(this, 0));
    }

    @Override
    public final void e() {
    }

    @Override
    public final void f() {
    }

    /**
     * Used when undo puts back a single tab. The animation is centered horizontally on the
     * switcher, so a 1080-pixel-wide switcher gives a centerX of 540.
     */
    public final de.mrapp.android.tabswitcher.e_2 createTabSwitchAnimation() {
        de.mrapp.android.tabswitcher.d_2 animatorBuilder = new de.mrapp.android.tabswitcher.d_2();
        float centerX = tabSwitcher.getWidth() / 2.0F;
        return new de.mrapp.android.tabswitcher.e_2(animatorBuilder.a_5, centerX);
    }

    /**
     * Uses the first ImageButton in the second toolbar when there are two toolbars, otherwise in
     * the first, and takes its center in window coordinates as the reveal origin. With no toolbars
     * or no such button, the origin stays at (0, 0).
     */
    public final de.mrapp.android.tabswitcher.h_2 createRevealFromToolbar() {
        float centerX = (float)0;
        float centerY = centerX;
        Toolbar[] toolbarArray = tabSwitcher.getToolbars();
        if (toolbarArray != null) {
            View imageButton = null;
            ViewGroup toolbarView = (ViewGroup)(toolbarArray.length > 1 ? toolbarArray[1] : toolbarArray[0]);
            int i = 0;

            for (int childCount = toolbarView.getChildCount(); i < childCount; ++i) {
                View childView = toolbarView.getChildAt(i);
                if (childView instanceof ImageButton) {
                    imageButton = childView;
                    break;
                }
            }

            ImageButton button = (ImageButton)imageButton;
            if (button != null) {
                int[] location = new int[2];
                button.getLocationInWindow(location);
                // For a 96-by-96-pixel button at window position (40, 100), the center is (88,
                // 148).
                centerX = (float)location[0] + (float)button.getWidth() / 2.0F;
                centerY = (float)location[1] + (float)button.getHeight() / 2.0F;
            }
        }

        // Every tab opened through this animation starts on the private-search layout, with the
        // web view, title, search and home icons hidden. All five views must already be set.
        this.privateSearchLayout.setVisibility(View.VISIBLE);
        this.webView.setVisibility(View.GONE);
        this.titleText.setVisibility(View.GONE);
        this.searchIcon.setVisibility(View.GONE);
        this.homeIcon.setVisibility(View.GONE);
        de.mrapp.android.tabswitcher.d_2 animatorBuilder = new de.mrapp.android.tabswitcher.d_2();
        return new de.mrapp.android.tabswitcher.h_2(centerX, centerY, animatorBuilder.a_5);
    }

    public final Tab createPrivateTab(int index) {
        String title = this.getString(R.string.private_search);
        Tab newTab = new Tab(title);
        Bundle parameters = new Bundle();
        // The view type cycles through 0, 1 and 2; for example, index 4 gives 4 % 3 = 1.
        parameters.putInt(VIEW_TYPE_KEY, index % 3);
        newTab.setParameters(parameters);
        return newTab;
    }

    /**
     * Replaces whatever is in fragment_load and records the change on the back stack as "frag", so
     * back returns to the previous content.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        this.fragmentTransaction = fragmentManager.beginTransaction();
        int container = R.id.fragment_load;
        String tag = null;
        this.fragmentTransaction.replace(container, fragment, tag);
        FragmentTransaction transaction = this.fragmentTransaction;
        // add to the back stack under the name "frag", then commit
        transaction.addToBackStack("frag");
        transaction.commit();
    }

    /**
     * Writes the tab_switch menu resource and a new BrowserMenuListener into fields of the
     * switcher model, then calls s() on each entry of model.c. The b, d and t callbacks call this
     * after every tab change.
     */
    public final void refreshTabSwitcher() {
        TabSwitcher switcher = tabSwitcher;
        int menuRes = R.menu.tab_switch;
        BrowserMenuListener menuListener = new BrowserMenuListener(this);
        I6.g_2 model = switcher.f_4;
        model.L = menuRes;
        model.R = menuListener;
        // notify the switcher's model listeners
        Iterator iterator = model.c.iterator();
        while (iterator.hasNext()) {
            ((I6.c_2) iterator.next()).s();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE: no screenshots or recents preview
        this.getWindow().setFlags(8192, 8192);
        this.setContentView(R.layout.activity_browser);
        this.database = new VaultDatabase(this);
        this.webViewContainer = (ConstraintLayout) this.findViewById(R.id.clWebViewContainer);
        this.fullscreenContainer = (FrameLayout) this.findViewById(R.id.flFullscreenContainer);
        this.tabDecorator = new BrowserTab(this);
        new AdapterLoadTask(this.getApplicationContext(), Executors.newCachedThreadPool(), new LruCache(10));
        TabSwitcher switcher = (TabSwitcher) this.findViewById(R.id.tab_switcher);
        this.tabSwitcher = switcher;
        switcher.f_4.Q = true;
        BrowserMenuListener browserMenuListener = new BrowserMenuListener(this);
        // The BrowserMenuListener class serves here as the switcher's window-insets listener, and
        // in refreshTabSwitcher as its menu listener.
        ViewCompat.setOnApplyWindowInsetsListener(switcher, browserMenuListener);

        this.tabSwitcher.setDecorator(this.tabDecorator);
        // Registers this activity, as a w_2, in the switcher's c collection.
        this.tabSwitcher.c.add(this);

        I6.g_2 model = this.tabSwitcher.f_4;
        model.F = true;
        Iterator iterator = model.c.iterator();
        while (iterator.hasNext()) {
            ((I6.c_2) iterator.next()).h();
        }

        // Each tab is created with its loop index, so its view type is index % 3; with
        // initialTabCount 1, only index 0 is added.
        for (int index = 0; index < this.initialTabCount; ++index) {
            TabSwitcher animatedTabSwitcher = this.tabSwitcher;
            Tab tab = this.createPrivateTab(index);

            animatedTabSwitcher.e(new de.mrapp.android.tabswitcher.p_2(
                    1,
                    tab,
                    animatedTabSwitcher
            ));
        }

        TabSwitcher previewSwitcher = this.tabSwitcher;
        BrowserMenuListener browserMenuListener2 = new BrowserMenuListener(this);
        I6.g_2 previewModel = previewSwitcher.f_4;
        previewModel.D = browserMenuListener2;
        Iterator previewIterator = previewModel.c.iterator();
        while (previewIterator.hasNext()) {
            previewIterator.next();
        }

        TabSwitcher addButtonSwitcher = this.tabSwitcher;
        int addIcon = R.drawable.ic_add;
        BrowserTabListener addTabListener = new BrowserTabListener(this, 1);
        I6.g_2 addButtonModel = addButtonSwitcher.f_4;
        // The add button gets the ic_add icon and a mode-1 BrowserTabListener, which opens a new
        // private tab with the toolbar reveal animation.
        Drawable addDrawable = addButtonModel.H = com.bumptech.glide.d_2.y(addButtonModel.b.getContext(), addIcon);
        addButtonModel.K = addTabListener;
        addButtonModel.j(addDrawable, addTabListener);

        // The mode-0 listener and the menu are set once here, and again after each b, d and t
        // callback.
        TabSwitcher.i(this.tabSwitcher, new BrowserTabListener(this, 0));
        this.refreshTabSwitcher();

        this.browserState = new SearchFragment("");
        // Back presses go to a PositionClickListener with this activity and code 3, tied to this
        // activity's lifecycle.
        this.getOnBackPressedDispatcher().addCallback(this, new PositionClickListener(this, 3));

        BrowserNetworkListener networkListener = new BrowserNetworkListener(0);
        // The receiver is kept so onDestroy can unregister it; a null result skips the unregister.
        this.connectivityReceiver = NetworkUtils.INSTANCE.registerNetworkReceiver(this, networkListener);
    }

    @Override
    public final void onDestroy() {
        ConnectivityReceiver receiver = this.connectivityReceiver;

        if (receiver != null) {
            NetworkUtils.INSTANCE.unregisterNetworkReceiver(
                    this,
                    receiver
            );
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.isPaused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AndroidUtils.hideSystemUiActivity(this);

        if (this.verifyingPassword) {
            this.verifyingPassword = false;
        }

        // Example: onStart clears isPaused, so after a stop and restart with needsPasswordVerify
        // set, this opens DashboardActivity with IS_VERIFY_PASSWORD true and clears the flag so
        // the check runs once.
        if (this.needsPasswordVerify && !this.isPaused) {
            this.needsPasswordVerify = false;
            this.verifyingPassword = true;
            Intent intent = new Intent(this, DashboardActivity.class);

            this.startActivity(intent.putExtra("IS_VERIFY_PASSWORD", true));
        }

        HomeKeyListener homeKeyListener = new HomeKeyListener(this, 2);
        ActivityRef activityRef = new ActivityRef(this, 24);
        // The static PromoLauncher hooks are replaced on each resume, so they point at this
        // activity after it resumes.
        PromoLauncher.homePressedListener = homeKeyListener;
        PromoLauncher.lockCallback = activityRef;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The web view is static and may not exist yet; its state is saved only when it does.
        if (this.webView != null) {
            this.webView.saveState(outState);
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        this.isPaused = false;
        LinearLayout bannerAdContainer = (LinearLayout) this.findViewById(R.id.linear_ad);
        ShimmerFrameLayout bannerShimmer = (ShimmerFrameLayout) this.findViewById(R.id.shimmer_container_50);

        com.bumptech.glide.d_2.k0(this, bannerAdContainer, bannerShimmer, "Banner_Browser_Screen");

    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AndroidUtils.hideSystemUiActivity(this);
    }

    @Override
    public final void r() {
        Snackbar currentSnackbar = this.undoSnackbar;
        if (currentSnackbar != null) {
            currentSnackbar.dismiss();
        }

    }

    public final void showUndoSnackbar(String msg, int index, Tab... tabs) {
        // Duration 0 is Snackbar.LENGTH_LONG.
        Snackbar snackbar =
                Snackbar.make(tabSwitcher, msg, 0);

        int color = ContextCompat.getColor(this, R.color.snack_bar_color);
        // The action button is reached through the snackbar's first child, a
        // SnackbarContentLayout, so it can be recolored with snack_bar_color.
        SnackbarContentLayout layout = (SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0);
        Button actionButton = layout.getActionView();
        actionButton.setTextColor(color);

        undoSnackbar = snackbar;

        int undoText = R.string.undo;

        // Mode 1 sends BookmarkActionListener to its undo branch, which gets this activity, the
        // snackbar, the removed tabs and the index.
        BookmarkActionListener undoListener =
                new BookmarkActionListener(
                        this,
                        snackbar,
                        tabs,
                        index,
                        1
                );

        snackbar.setAction(snackbar.getContext().getText(undoText), undoListener);

        BrowserHelper dismissHandler = new BrowserHelper();
        undoSnackbar.addCallback(dismissHandler);

        undoSnackbar.show();
    }

    @Override
    public final void t(TabSwitcher switcher, int index, Tab tab, de.mrapp.android.tabswitcher.l_2 animation) {
        // For a single removed tab, its title goes into the remove_tab_snackbar message and its
        // index is kept for undo.
        String message = this.getString(R.string.remove_tab_snackbar, tab.getTitle());
        this.showUndoSnackbar(message, index, tab);
        this.refreshTabSwitcher();
        TabSwitcher.i(switcher, new BrowserTabListener(this, 0));
    }
}
