// Stand-in for a Lottie-internal task (minified), whose c() the app's merged
// app.callbacks.CallbackRunnable kind 21 runs. Lottie hands no such runnable to the app, so it never runs.
package com.airbnb.lottie

class B_2 {
    fun c() {
    }
}
