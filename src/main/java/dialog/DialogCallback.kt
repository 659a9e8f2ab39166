package dialog

/** The callback that MyApplication adds to TrackingManager's listeners. */
class DialogCallback
