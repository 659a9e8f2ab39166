package app.query

import android.os.Handler
import androidx.appcompat.widget.v_2
import com.android.billingclient.api.e_2
import com.android.billingclient.api.i
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.r_2
import listeners.CompletionListener
import org.json.JSONException
import org.json.JSONObject

/**
 * Kind 16: the answer of an owned in-app purchase query. The purchase of productId is consumed
 * through the helper's billing client, and once the store has consumed it the listener is told on
 * the helper's main-thread handler. A failed query, a product that is not owned or a failed
 * consume tells nothing.
 */
class PurchaseQueryHandler(
    private val kind: Int,
    private val helper: v_2,
    private val productId: String?,
    private val listener: CompletionListener
) : r_2 {

    override fun a(result: i, list: MutableList<Any?>?) {
        if (result.a != e_2.OK || list == null) return
        for (item in list) {
            val json = parse(item as Purchase) ?: continue
            if (json.optString("productId") != productId) continue
            (helper.c as e_2).consume(json.optString("purchaseToken")) { consumed, _ ->
                if (consumed.a == e_2.OK) (helper.f as Handler).post { listener.onComplete() }
            }
        }
    }

    private fun parse(purchase: Purchase): JSONObject? = try {
        JSONObject(purchase.a)
    } catch (e: JSONException) {
        null
    }
}
