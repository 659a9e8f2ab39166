/*
 * Tests the premium screens against app data served over HTTPS by a MockWebServer. fetchAppData
 * runs before each test: it starts the server with a generated localhost certificate and makes
 * HttpsURLConnection trust it. It then stores the server URL, Blowfish-encrypted and
 * Base64-encoded, in system properties and runs SplashActivity until the fetched ids reach
 * preferences. Last, it gives e_2 product details for those ids. stop undoes the server,
 * properties, socket factory and e_2 state. Purchase flows are observed through flows(), which
 * reads product ids from the BillingClient log tag.
 */
package com.callanix.lock.app.hider.ui.activity

import A2.b_2
import android.content.Context
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.OnboardingBinding
import app.binding.RecyclerListBinding
import app.binding.WeeklyPremiumBinding
import app.dialog.SpecialOfferDialog
import app.dialog.getStringPref
import app.dialog.setStringPref
import com.android.billingclient.api.e_2
import com.android.billingclient.api.m_2
import com.android.billingclient.api.n_2
import com.android.billingclient.api.o_2
import com.android.billingclient.api.p_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.util.Base64
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.HttpsURLConnection

// Premium: the splash fetches the app data from a local HTTPS server named by the
// appdata.url setting; the product ids it holds give the paywall, the weekly screen and the special
// offer their prices and purchase flows, and its links the terms and privacy pages.
@RunWith(RobolectricTestRunner::class)
class PremiumStoreTest {
    /**
     * JUnit builds one instance per test, so each test gets its own server, started in
     * fetchAppData and shut down in stop.
     */
    private val server = MockWebServer()
    /**
     * Captured before any change, so stop can restore the process-wide default.
     */
    private val defaultSockets = HttpsURLConnection.getDefaultSSLSocketFactory()
    private val main get() = shadowOf(Looper.getMainLooper())

    @Before
    fun fetchAppData() {
        ShadowEnvironment.addExternalDir("sdcard")
        // The subject alternative name localhost lets hostname checks pass for requests to
        // localhost.
        val cert = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false)
        // Replacing the default factory makes every HttpsURLConnection in the process trust this
        // certificate, which is why stop puts the old one back.
        HttpsURLConnection.setDefaultSSLSocketFactory(
            HandshakeCertificates.Builder().addTrustedCertificate(cert.certificate).build().sslSocketFactory())
        // Port 0 asks for any free port; server.url then reports the real one.
        server.start(InetAddress.getByName("localhost"), 0)
        // The keys hold the product ids and the two page links. The same ids are registered with
        // prices below.
        val data = JSONObject().put("oneWeek", "week").put("oneMonth", "month").put("sixMonth", "six")
            .put("key_offer_price_1", "life1").put("key_offer_price_2", "life2").put("oneWeekPremium", "weekly")
            .put("terms_and_conditions", server.url("/terms").toString()).put("privacy_policy", server.url("/privacy").toString())
        // Only one response is queued, for the single fetch the splash makes.
        server.enqueue(MockResponse().setBody(data.toString()))
        val cipher = Cipher.getInstance("Blowfish")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec("test key".toByteArray(), "Blowfish"))
        System.setProperty("appdata.key", "test key")
        // The URL is encrypted under the same key string placed in appdata.key, then
        // Base64-encoded, so the app can recover it from the two properties.
        System.setProperty("appdata.url", Base64.getEncoder().encodeToString(cipher.doFinal(server.url("/app").toString().toByteArray())))

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Polls up to 200 times, 50 ms apart, until the fetched oneWeekPremium id is in
        // preferences. It does not fail on timeout; the next assertion does.
        for (i in 0 until 200) {
            main.idle()
            if (getStringPref("oneWeekPremium", "") != "") break
            Thread.sleep(50)
        }
        // takeRequest returns null if no request arrives within a second, so this fails unless the
        // splash fetched /app.
        assertEquals("/app", server.takeRequest(1, TimeUnit.SECONDS)?.path)
        // Prices are in micros. The display string uses integer division, then decimal division:
        // 1_990_000 / 10_000 is 199, and 199 / 100.0 is 1.99, giving "$1.99".
        listOf("week" to 1_990_000L, "month" to 4_990_000L, "six" to 19_990_000L, "weekly" to 2_990_000L).forEach { (id, micros) ->
            val phase = n_2("$" + micros / 10_000 / 100.0, micros, "USD")
            // Each subscription id gets one offer holding a single pricing phase built from its
            // price.
            e_2.setProductDetailsForTest("subs", p_2(id, id, id, null, listOf(o_2("offer", b_2(arrayListOf(phase))))))
        }
        listOf("life1" to 9_990_000L, "life2" to 14_990_000L).forEach { (id, micros) ->
            e_2.setProductDetailsForTest("inapp", p_2(id, id, id, m_2("$" + micros / 10_000 / 100.0, micros, "USD"), null))
        }
    }

    @After
    fun stop() {
        server.shutdown()
        System.clearProperty("appdata.url")
        System.clearProperty("appdata.key")
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSockets)
        e_2.resetForTest()
    }

    /**
     * Keeps the text between "of " and the next colon of each BillingClient log message, in launch
     * order. A message containing "of week: ..." gives "week".
     */
    private fun flows() = ShadowLog.getLogsForTag("BillingClient").map { it.msg.substringAfter("of ").substringBefore(":") }

    @Test
    fun paywallShowsEachPriceAndEachBuyStartsTheStoreFlow() {
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        main.idle()
        fun text(id: Int) = activity.findViewById<AppCompatTextView>(id).text.toString()
        // The three plan prices carry a trailing slash, and tvBasePrice shows life1's $9.99.
        assertEquals(listOf("$1.99/", "$4.99/", "$19.99/", "$9.99"),
            listOf(text(R.id.tvPriceOneWeek), text(R.id.tvPriceOneMonth), text(R.id.tvPrice6Month), text(R.id.tvBasePrice)))

        // The six-month plan is chosen at first; the month and week cards choose theirs.
        for (card in listOf(0, R.id.clInside2, R.id.clInside3)) {
            if (card != 0) activity.findViewById<View>(card).performClick()
            activity.findViewById<View>(R.id.idSpace).performClick()
            main.idle()
            activity.lastTimestamp -= 2000 // a later tap, past the 1.5 s repeat guard
        }
        // clTimerStart buys the lifetime offer, so life1 is the fourth flow.
        activity.findViewById<View>(R.id.clTimerStart).performClick()
        main.idle()
        assertEquals(listOf("six", "month", "week", "life1"), flows())

        // Once the offer time is over, the lifetime card stays and sells the regular lifetime product.
        setStringPref("key_next_reward_open", "00/01/01 00:00:00")
        // A new PremiumActivity is built after key_next_reward_open changes.
        val later = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        main.idle()
        // The lifetime card now shows life2's price of 14_990_000 micros.
        assertEquals("$14.99", later.findViewById<AppCompatTextView>(R.id.tvOfferPrice).text.toString())
        assertTrue(later.findViewById<View>(R.id.clTimerStart).isShown)
        later.findViewById<View>(R.id.clTimerStart).performClick()
        main.idle()
        assertEquals("life2", flows().last())
    }

    @Test
    fun weeklyScreenAndSpecialOfferShowTheirPrices() {
        val weekly = Robolectric.buildActivity(WeeklyPremiumActivity::class.java).setup().get()
        main.idle()
        val binding = weekly.binding as WeeklyPremiumBinding
        assertEquals("$2.99/weekly", binding.priceText.text.toString())
        binding.idSpace.performClick()
        main.idle()
        // ShadowLog is reset between tests, so the single flow here is the weekly id.
        assertEquals(listOf("weekly"), flows())

        SpecialOfferDialog(weekly).showIfEligible()
        main.idle()
        // The offer dialog over the weekly screen shows life1's price.
        assertEquals("$9.99", ShadowDialog.getLatestDialog().findViewById<AppCompatTextView>(R.id.tvPrice).text.toString())
    }

    @Test
    fun afterPurchaseLinksOpenTheServedPages() {
        val context = RuntimeEnvironment.getApplication()
        // Gives the active network the VALIDATED capability, so checks for a validated connection
        // pass.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val validated = ShadowNetworkCapabilities.newInstance()
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, validated)
        val activity = Robolectric.buildActivity(AfterPurchasePremiumActivity::class.java).setup().get()

        // Taps a link, builds WebViewActivity from the intent it started, and returns the URL its
        // WebView last loaded, as the shadow records it.
        fun pageOf(link: Int): String? {
            activity.findViewById<AppCompatTextView>(link).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            return shadowOf(page.findViewById<WebView>(R.id.idWebView)).lastLoadedUrl
        }
        // Both links come from the served JSON, so they point back at the mock server.
        assertEquals(server.url("/privacy").toString(), pageOf(R.id.tv_privacy_policy))
        assertEquals(server.url("/terms").toString(), pageOf(R.id.tv_terms_of_use))

        // A lifetime owner cancels the purchase: the store consumes it and the screen says so.
        e_2.completePurchaseForTest("life1")
        activity.findViewById<View>(R.id.btnCancel).performClick()
        main.idle()
        // The toast text is the app's cancel_successfully_please_restart_app string.
        assertEquals(activity.getString(R.string.cancel_successfully_please_restart_app), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thirdHideFromTheHideAppsPageShowsTheSpecialOfferWithItsPrice() {
        val app = RuntimeEnvironment.getApplication()
        val pm = shadowOf(app.packageManager)
        // Three launcher apps, each labelled with its package name, give the picker three rows.
        for (pkg in listOf("com.example.alpha", "com.example.beta", "com.example.gamma")) {
            pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = pkg } })
            pm.addIntentFilterForActivity(ComponentName(pkg, pm.addActivityIfNotPresent(ComponentName(pkg, "$pkg.Main")).name),
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER); addCategory(Intent.CATEGORY_DEFAULT) })
        }
        @Suppress("DEPRECATION") // the app is the device's home, as hiding after the first time needs
        app.packageManager.addPreferredActivity(IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME); addCategory(Intent.CATEGORY_DEFAULT) },
            IntentFilter.MATCH_CATEGORY_EMPTY, null, ComponentName(app, LauncherGoogleActivity::class.java))
        // Advances the looper clock 61 seconds, running anything posted for that span, before the
        // home screen is built.
        main.idleFor(61, TimeUnit.SECONDS)
        fun idleUntil(done: () -> Boolean) = repeat(100) { main.idle(); if (done()) return; Thread.sleep(50) }

        val home = Robolectric.buildActivity(ClockHomeActivity::class.java).setup().get()
        (home.binding as OnboardingBinding).pager.currentItem = 1
        val page = home.findViewById<RecyclerView>(R.id.rvHideApp)
        // Each round waits for n + 1 items on the hide-app page: the add tile plus one per app
        // hidden so far. Before the third hide, n is 2, so three items are expected.
        for (n in 0 until 3) {
            idleUntil { page.adapter?.itemCount == n + 1 }
            page.measure(0, 0); page.layout(0, 0, 1080, 2000)
            page.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // the add tile opens the picker
            val asked = shadowOf(home).nextStartedActivityForResult.intent
            val picker = Robolectric.buildActivity(AllAppsActivity::class.java, asked).setup().get()
            val list = picker.binding as RecyclerListBinding
            // The picker lists three apps, and tapping row n picks a different app each round.
            idleUntil { (list.recyclerView.adapter?.itemCount ?: 0) >= 3 }
            list.recyclerView.measure(0, 0); list.recyclerView.layout(0, 0, 1080, 2000)
            list.recyclerView.findViewHolderForAdapterPosition(n)!!.itemView.performClick()
            list.counterText.performClick()
            idleUntil { picker.isFinishing }
            // The picker's result goes back to the home screen under the intent it was started
            // with.
            shadowOf(home).receiveResult(asked, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        }
        // After the third hide, a dialog with tvPrice appears. The test waits until the price is
        // filled, then expects life1's $9.99.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<AppCompatTextView>(R.id.tvPrice)?.text?.isNotEmpty() == true }
        assertEquals("$9.99", ShadowDialog.getLatestDialog()?.findViewById<AppCompatTextView>(R.id.tvPrice)?.text.toString())
    }
}
