/*
 * Handles purchase-query results in a two-stage chain that records owned product IDs in a shared
 * holder and reports through a posted CallbackRunnable. Kind 0 fills holder.g and then starts a
 * "subs" query, handing it a new listener of kind 1 on success or kind 2 on failure. The second
 * stage fills holder.h. It then posts kind 1 (onFailure) when either list has entries, and kind 0
 * (onSetupFinished) when both are empty. Each purchase contributes the productId read from its
 * JSON.
 */
package app.billing;

import android.os.Handler;
import android.util.Log;

import androidx.appcompat.widget.v_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.r_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseQueryListener implements r_2 {
    /**
     * Kind 0 starts the chain, kind 1 follows a successful first query, and kind 2 or any other
     * value follows a failed one.
     */
    public final int kind;

    /**
     * Shared state: c is cast to e_2 to start the next query, f is the Handler for callbacks, g
     * holds first-stage IDs and h holds second-stage IDs.
     */
    public final v_2 holder;
    public final ActionCallback callback;

    public PurchaseQueryListener(v_2 holder, ActionCallback callback, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void a(com.android.billingclient.api.i result, List list) {
        switch (kind) {
            case 1: {
                v_2 holder0 = this.holder;
                holder0.getClass();
                // A response code of 0 is treated as success; any other code leaves the list
                // untouched.
                int responseCode = result.a;
                ArrayList<String> subscriptionProducts = (ArrayList<String>) holder0.h;
                if (responseCode == 0) {
                    // Clearing first makes the list reflect only this response; an ID is added
                    // once for each purchase that carries it.
                    subscriptionProducts.clear();
                    for (int index = 0; index < list.size(); ++index) {
                        String purchaseJson = ((Purchase) list.get(index)).a;

                        try {
                            JSONObject adPurchase = new JSONObject(purchaseJson);
                            if (adPurchase.has("productId")) {
                                String productId = adPurchase.getString("productId");
                                subscriptionProducts.add(productId);
                            }
                        } catch (JSONException e) {
                            // A purchase whose JSON fails to parse is skipped, and the remaining
                            // purchases are still read.
                            Log.d("", "");
                        }
                    }
                }

                // On a non-zero code h was not cleared, so IDs left by an earlier call still
                // count. Example: g empty and h holding one ID posts kind 1; both empty posts kind
                // 0.
                ArrayList subList = (ArrayList) holder0.g;
                if (subList != null && subList.size() > 0 || subscriptionProducts != null && subscriptionProducts.size() > 0) {
                    Handler handler = (Handler) holder0.f;
                    // With no Handler in holder.f the callback is dropped, and the caller hears
                    // nothing.
                    if (handler != null) {
                        handler.post(new CallbackRunnable(this.callback, 1));
                    }
                } else {
                    Handler handler = (Handler) holder0.f;
                    if (handler != null) {
                        handler.post(new CallbackRunnable(this.callback, 0));
                    }
                }

                return;
            }

            // Reached with kind 2, after the first query failed, so holder.g was not refreshed and
            // still holds whatever an earlier run left.
            default: {
                v_2 holder0 = this.holder;
                holder0.getClass();
                int responseCode = result.a;
                if (responseCode == 0) {
                    ArrayList inApp = (ArrayList) holder0.h;
                    inApp.clear();
                    for (int index = 0; index < list.size(); ++index) {
                        String purchaseJson = ((Purchase) list.get(index)).a;

                        try {
                            JSONObject productObj = new JSONObject(purchaseJson);
                            if (productObj.has("productId")) {
                                String productId = productObj.getString("productId");
                                inApp.add(productId);
                            }
                        } catch (JSONException e) {
                            Log.d("", "");
                        }
                    }

                    ArrayList subList = (ArrayList) holder0.g;
                    // Posts kind 0 only when both lists are null or empty; otherwise it falls
                    // through to post kind 1, the same rule as kind 1.
                    if (subList == null || subList.size() <= 0) {
                        {
                            if (inApp == null || inApp.size() <= 0) {
                                Handler handler = (Handler) holder0.f;
                                if (handler != null) {
                                    handler.post(new CallbackRunnable(this.callback, 0));
                                }
                                return;
                            }
                        }
                    }

                    Handler handler = (Handler) holder0.f;
                    if (handler != null) {
                        handler.post(new CallbackRunnable(this.callback, 1));
                    }
                } else {
                    // Unlike kind 1, a failed second query posts kind 0 without looking at either
                    // list.
                    Handler handler = (Handler) holder0.f;
                    if (handler != null) {
                        handler.post(new CallbackRunnable(this.callback, 0));
                    }
                }

                return;
            }

            // Posts nothing itself; the outcome comes only from the chained second-stage listener.
            case 0: {
                v_2 holder0 = this.holder;
                holder0.getClass();
                int responseCode = result.a;
                if (responseCode == 0) {
                    ArrayList sub = (ArrayList) holder0.g;
                    sub.clear();
                    for (int index = 0; index < list.size(); ++index) {
                        String purchaseJson = ((Purchase) list.get(index)).a;

                        try {
                            JSONObject productObj = new JSONObject(purchaseJson);
                            if (productObj.has("productId")) {
                                String productId = productObj.getString("productId");
                                sub.add(productId);
                            }
                        } catch (JSONException e) {
                            Log.d("", "");
                        }
                    }

                    e_2 billingClient = (e_2) holder0.c;
                    app.params.QueryParamsBuilder params = new app.params.QueryParamsBuilder();
                    params.setProductType("subs");
                    // The follow-up kind records whether this query succeeded, which decides how a
                    // failed second response is reported.
                    billingClient.b(params.build(), new PurchaseQueryListener(holder0, this.callback, 1));
                } else {
                    e_2 billingClient = (e_2) holder0.c;
                    app.params.QueryParamsBuilder params = new app.params.QueryParamsBuilder();
                    params.setProductType("subs");
                    billingClient.b(params.build(), new PurchaseQueryListener(holder0, this.callback, 2));
                }

                return;
            }
        }
    }
}
