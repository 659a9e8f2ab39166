package androidx.appcompat.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.processing.d_2;

import app.billing.ActionCallback;
import app.billing.AdListener;
import app.billing.BooleanCallback;
import app.billing.ListenerRunnable;
import app.billing.PurchaseCallbacks;
import app.billing.PurchaseQueryListener;
import app.billing.ResultCallback;
import app.billing.ResultFlagRunnable;
import app.billing.ResultRunnable;
import app.billing.SkuDetailsListener;
import app.callbacks2.GenericTaskRunnable;
import app.clock.TaskDispatcher;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.r_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's billing helper over the billing client (c). It connects at once and tells its listener
 * (i) on the main thread (f): onSetupFinished when connected, onError when the connection fails, and
 * each completed purchase. g and h hold the product ids of the owned in-app products and
 * subscriptions, filled by u.
 */
public final class v_2 implements BillingClientStateListener {
    public final Object c;
    public final Object d;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;

    public v_2(Context context, Object listener) {
        this.d = null;
        this.f = new Handler(Looper.getMainLooper());
        this.g = new ArrayList<String>();
        this.h = new ArrayList<String>();
        this.i = listener;
        e_2 client = new e_2(context, (result, purchases) -> {
            // Only completed purchases reach the listener; a cancelled or failed flow tells nothing.
            if (result.a != e_2.OK || purchases == null) return;
            for (Purchase purchase : purchases) {
                String productId = productId(purchase);
                if (productId != null) ((Handler) f).post(new TaskDispatcher(-1, this, productId, purchase));
            }
        });
        this.c = client;
        client.startConnection(this);
    }

    /**
     * The binding form of this merged class: c is the row's root, the others its views in layout
     * order. Kind 3 is an app row (item_all_apps: d the selected mark, f the divider line, g the
     * check icon, h the icon, i the name), 4 a folder tile (item_folder_grid: d the container, f
     * the bottom spacer, g the select icon, h the item count, i the name), 6 a hidden-app row, 5 a
     * media tile (q).
     */
    public v_2(Object c, Object d, Object f, Object g, Object h, Object i, int kind) {
        this.c = c;
        this.d = d;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    /**
     * Inflates item_image (not attached), a media grid tile: d the clickable container, f the inner
     * layout inset on selection, g the bottom spacer, h the thumbnail, i the select icon.
     */
    public static v_2 q(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        android.view.View view = inflater.inflate(com.callanix.lock.app.hider.R.layout.item_image, parent, false);
        int id = com.callanix.lock.app.hider.R.id.clContainer;
        Object clContainer = views.ViewFinder.findChildById(id, view);
        if (clContainer != null) {
            id = com.callanix.lock.app.hider.R.id.clView;
            Object clView = views.ViewFinder.findChildById(id, view);
            if (clView != null) {
                id = com.callanix.lock.app.hider.R.id.idView;
                Object idView = views.ViewFinder.findChildById(id, view);
                if (idView != null) {
                    id = com.callanix.lock.app.hider.R.id.ivImage;
                    Object ivImage = views.ViewFinder.findChildById(id, view);
                    if (ivImage != null) {
                        id = com.callanix.lock.app.hider.R.id.ivSelect;
                        Object ivSelect = views.ViewFinder.findChildById(id, view);
                        if (ivSelect != null) {
                            return new v_2(view, clContainer, clView, idView, ivImage, ivSelect, 5);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onBillingSetupFinished(com.android.billingclient.api.i result) {
        if (result.a == e_2.OK) {
            ((Handler) f).post(new GenericTaskRunnable(this, -1));
        } else {
            ((Handler) f).post(new ListenerRunnable((PurchaseCallbacks) i, 1));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        ((Handler) f).post(new ListenerRunnable((PurchaseCallbacks) i, 1));
    }

    /** Whether the billing client is connected. */
    public boolean r() {
        return ((e_2) c).isReady();
    }

    /** Whether the in-app product productId is owned: onResult2(true) when it is. */
    public void s(String productId, BooleanCallback callback) {
        query("inapp", (result, list) -> ((Handler) f).post(new ResultFlagRunnable(callback, owns(result, list, productId) ? 0 : 1)));
    }

    /** Whether the subscription productId is owned: onResult(true) when it is. */
    public void t(String productId, ResultCallback callback) {
        query("subs", (result, list) -> ((Handler) f).post(new ResultRunnable(callback, owns(result, list, productId) ? 0 : 1)));
    }

    /**
     * Refills g (in-app products) and h (subscriptions) from the owned purchases, then tells the
     * callback: onSetupFinished when nothing is owned, onFailure when something is.
     */
    public void u(ActionCallback callback) {
        query("inapp", new PurchaseQueryListener(this, callback, 0));
    }

    /** The in-app product's price: listener gets it through SkuDetailsListener kind 0; no details, no call. */
    public void l(String productId, AdListener listener) {
        ((e_2) c).queryProductDetails(productId, "inapp", new SkuDetailsListener(this, listener, 0));
    }

    /** The subscription's price (first offer, after a free trial phase): SkuDetailsListener kind 1. */
    public void m(String productId, AdListener listener) {
        ((e_2) c).queryProductDetails(productId, "subs", new SkuDetailsListener(this, listener, 1));
    }

    /**
     * Launches the purchase flow of productId ("inapp" or "subs") from activity once its details
     * are known (d_2 kind 23); a product the store has no details for launches nothing.
     */
    public void v(Activity activity, String productId, String productType) {
        ((e_2) c).queryProductDetails(productId, productType, list -> {
            if (!list.isEmpty()) ((Handler) f).post(new d_2(this, productType, list, activity, 23));
        });
    }

    private void query(String productType, r_2 listener) {
        app.params.QueryParamsBuilder params = new app.params.QueryParamsBuilder();
        params.setProductType(productType);
        ((e_2) c).b(params.build(), listener);
    }

    private static boolean owns(com.android.billingclient.api.i result, List list, String productId) {
        if (result.a != e_2.OK || list == null) return false;
        for (Object purchase : list) {
            if (productId.equals(productId((Purchase) purchase))) return true;
        }
        return false;
    }

    private static String productId(Purchase purchase) {
        try {
            JSONObject json = new JSONObject(purchase.a);
            return json.has("productId") ? json.getString("productId") : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
