/*
 * Turns a product-details list into a ProductInfoRunnable posted on the holder's Handler
 * (holder.f) for an AdListener, and reads only the first list element. Kind 0 takes price data
 * from the element's a() result and posts runnable kind 2. Any other kind reads the first offer
 * from the element's i list and takes price data from one entry of that offer's b.b list. It posts
 * kind 0 when the first entry's a field equals "Free", and kind 1 otherwise. Any exception is
 * logged and nothing is posted.
 */
package app.billing;

import O4.Q_2;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.v_2;

import com.android.billingclient.api.o_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.q_2;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.regex.Pattern;

public final class SkuDetailsListener implements q_2 {
    public final int kind;

    public final v_2 holder;
    public final AdListener callback;

    public SkuDetailsListener(v_2 holder, AdListener callback, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void b(ArrayList list) {
        switch (kind) {
            case 0: {
                AdListener callback = this.callback;
                v_2 holder0 = this.holder;
                holder0.getClass();

                try {
                    // An empty list posts nothing.
                    if (list.size() > 0) {
                        // Matched case-insensitively (flag 2). The atomic group blocks
                        // backtracking, so "Gold (x) (y)" loses only " (y)", and "Gold (Example)"
                        // becomes "Gold".
                        String pattern = "(?> \\(.+?\\))$";
                        // This object is built and passed to Q_2.q before the price is read; an
                        // exception there ends the branch with no callback.
                        c2.b_2 v2Params = new c2.b_2(2, false);
                        v2Params.r((p_2) list.get(0));
                        Q_2.q(v2Params.d());
                        com.android.billingclient.api.m_2 productPrices = ((p_2) list.get(0)).a();
                        // A null price object posts nothing.
                        if (productPrices != null) {
                            String code = productPrices.a;
                            // Divides the integer amount by 1,000,000, so 4990000 becomes 4.99.
                            double price = ((double) productPrices.b) / 1000000.0D;
                            // Strip the trailing " (...)" suffix from the title
                            String curTitle = Pattern.compile(pattern, 2).matcher(((p_2) list.get(0)).e).replaceAll("");
                            String description = ((p_2) list.get(0)).f;
                            // Currency.getInstance throws for an unrecognised code; that lands in
                            // the catch, and nothing is posted.
                            String symbol = Currency.getInstance(productPrices.c).getSymbol();
                            Handler handler = (Handler) holder0.f;
                            if (handler != null) {
                                // Passes the price object's a field into the slot
                                // ProductInfoRunnable names currencyCode.
                                handler.post(new ProductInfoRunnable(curTitle, code, price, description, symbol, callback, 2));
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.d("", "");
                }

                return;
            }

            default: {
                v_2 holder0 = this.holder;
                holder0.getClass();
                o_2 offer;
                boolean freeTrial;

                try {
                    if (list.size() <= 0) {
                        return;
                    }
                    List offers = ((p_2) list.get(0)).i;
                    // A product without offers posts nothing.
                    if (offers == null || offers.size() <= 0) {
                        return;
                    }
                    c2.b_2 productParams = new c2.b_2(2, false);
                    productParams.r((p_2) list.get(0));
                    String offerToken = ((o_2) offers.get(0)).a;
                    // The exception thrown here is caught below, so an empty token also just logs
                    // and returns.
                    if (TextUtils.isEmpty(offerToken)) {
                        throw new IllegalArgumentException("offerToken can not be empty");
                    }
                    productParams.d = offerToken;
                    Q_2.q(productParams.d());
                    offer = (o_2) offers.get(0);
                    // Only the first offer and its first pricing entry decide this case, and the
                    // string comparison is case-sensitive.
                    freeTrial = ((com.android.billingclient.api.n_2) offer.b.b.get(0)).a.equals("Free");
                } catch (Exception e) {
                    Log.d("", "");
                    return;
                }

                Handler handler = (Handler) holder0.f;
                AdListener callback = this.callback;
                A2.b_2 pricingPhases = offer.b;

                try {
                    // A free first phase means the paid price is in the second phase
                    if (freeTrial) {
                        // If the first entry is "Free" but there is no second entry, get(1)
                        // throws, and the catch below posts nothing.
                        String formattedPrice = ((com.android.billingclient.api.n_2) pricingPhases.b.get(1)).a;
                        ArrayList phases = pricingPhases.b;
                        // Uses the same division by 1,000,000 as the kind 0 branch, applied to the
                        // second entry.
                        double price = ((double) ((com.android.billingclient.api.n_2) phases.get(1)).b) / 1000000.0D;
                        String curTitle = Pattern.compile("(?> \\(.+?\\))$", 2).matcher(((p_2) list.get(0)).e).replaceAll("");
                        String description = ((p_2) list.get(0)).f;
                        String symbol = Currency.getInstance(((com.android.billingclient.api.n_2) phases.get(1)).c).getSymbol();
                        if (handler != null) {
                            // Runnable kind 0 makes ProductInfo receive true; the branch below
                            // uses kind 1, which passes false.
                            handler.post(new ProductInfoRunnable(curTitle, formattedPrice, price, description, symbol, callback, 0));
                        }
                    } else {
                        // Reads the first entry, so the reported price is that of the first phase.
                        String formattedPrice = ((com.android.billingclient.api.n_2) pricingPhases.b.get(0)).a;
                        ArrayList phases = pricingPhases.b;
                        double price = ((double) ((com.android.billingclient.api.n_2) phases.get(0)).b) / 1000000.0D;
                        String curTitle = Pattern.compile("(?> \\(.+?\\))$", 2).matcher(((p_2) list.get(0)).e).replaceAll("");
                        String description = ((p_2) list.get(0)).f;
                        String symbol = Currency.getInstance(((com.android.billingclient.api.n_2) phases.get(0)).c).getSymbol();
                        if (handler != null) {
                            handler.post(new ProductInfoRunnable(curTitle, formattedPrice, price, description, symbol, callback, 1));
                        }
                    }
                } catch (Exception e) {
                    Log.d("", "");
                }

                return;
            }
        }
    }
}
