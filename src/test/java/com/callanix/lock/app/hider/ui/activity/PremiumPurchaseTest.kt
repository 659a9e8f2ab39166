package com.callanix.lock.app.hider.ui.activity

import android.os.Looper
import app.dialog.ResultUtils
import com.android.billingclient.api.e_2
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The premium flag: the premium screen's store stays unpaid until a purchase completes; a completed
// purchase makes the user premium where the app's premium check reads it, and the screen closes.
@RunWith(RobolectricTestRunner::class)
class PremiumPurchaseTest {
    @After
    fun reset() = e_2.resetForTest()

    @Test
    fun purchaseMakesTheUserPremium() {
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ResultUtils.isPremiumUser())

        e_2.completePurchaseForTest("lifetime")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ResultUtils.isPremiumUser())
        assertTrue(activity.isFinishing)
    }
}
