/*
 * Forwards broadcasts with action custom_firebase_event to Firebase Analytics. It reads the event
 * name, type and two optional strings and stops when the name is null or empty. Only for type
 * "firebase" does it build a parameter bundle and pass it, with the name, to the analytics
 * instance's a method; any other type is ignored.
 */
package com.callanix.lock.app.hider.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "custom_firebase_event") {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventName = intent.getStringExtra("eventName")
            val imageName = intent.getStringExtra("imageName")
            val fullText = intent.getStringExtra("fullText")
            val eventType = intent.getStringExtra("eventType")

            if (eventName.isNullOrEmpty()) {
                return
            }

            if (TextUtils.equals("firebase", eventType)) {
                // A missing eventParams extra starts an empty bundle, and image_name or full_text
                // overwrite those keys if the caller also set them.
                val bundle = intent.getBundleExtra("eventParams") ?: Bundle()

                imageName?.let { bundle.putString("image_name", it) }
                fullText?.let { bundle.putString("full_text", it) }

                firebaseAnalytics.a(bundle, eventName)
            }
        }
    }
}
