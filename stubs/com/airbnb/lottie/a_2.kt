// Stand-in for a Lottie-internal enum (minified a_2: whether the drawable updates off the main
// thread), which the app's merged app.transition.AnimatorUpdateListener kind 1 compares with.
// Lottie 6.0.1 has no public counterpart, and no app code creates such a listener.
package com.airbnb.lottie

enum class a_2 { AUTOMATIC, ENABLED, DISABLED }
