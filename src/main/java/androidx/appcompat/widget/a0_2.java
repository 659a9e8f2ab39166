package androidx.appcompat.widget;

import com.android.billingclient.api.Purchase;

/**
 * The billing helper's listener under its minified names, as DispatchCallback implements it:
 * m when connected, l for a completed purchase, c on an error, r when a restore found purchases.
 */
public interface a0_2 {
    void c();

    void l(String productId, Purchase purchase);

    void m();

    void r();
}
