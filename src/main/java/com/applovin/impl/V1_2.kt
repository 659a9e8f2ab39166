package com.applovin.impl

import android.content.Intent
import app.ad.AdCloseListener
import app.helpers.AndroidUtils
import app.hider.adapter.PasswordCategoryAdapter
import com.callanix.lock.app.hider.ui.activity.PasswordActivity
import com.callanix.lock.app.hider.ui.activity.ShowPasswordActivity

/**
 * The app's own step after PasswordActivity's interstitial closes (kind 2), kept under the SDK
 * name its callers import. Back (isBack) leaves the screen; a category tap (PasswordActivity's
 * adapter through MenuActionCallback 6) remembers the row and opens ShowPasswordActivity for that
 * category's PASS_TYPE, whose result refreshes the row (CallbackDispatcher 9).
 */
class V1_2(val activity: PasswordActivity, val isBack: Boolean, val position: Int, val kind: Int) : AdCloseListener {

    override fun onAdClose() {
        if (!AndroidUtils.isActivityAlive(activity)) return
        if (isBack) {
            activity.finish()
        } else {
            activity.selectedPosition = position
            val intent = Intent(activity, ShowPasswordActivity::class.java)
                .putExtra("PASS_TYPE", PasswordCategoryAdapter.secondaryItems[position] as String)
            activity.resultLauncher.launch(intent)
        }
    }
}
