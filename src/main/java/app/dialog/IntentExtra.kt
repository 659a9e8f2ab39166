package app.dialog

/** One intent extra, key and value, as AndroidUtils.startActivityWithExtras takes it. */
typealias IntentExtra = Pair<String, Any?>
