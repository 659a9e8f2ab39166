// Stand-in for a library-internal animated holder (named ThumbnailFactory by the app's merged
// app.transition.AnimatorUpdateListener, kind 0, which hands it the animated progress). No app
// code creates such a listener, so that branch never runs.
package app.transition

class ThumbnailFactory {
    var current = 0f

    fun setProgress(value: Float) {
        current = value
    }
}
