package app.callback

/** The edit dialog's answer: whether it was confirmed, and the text entered. */
typealias EditResultCallback = (Boolean, String) -> Unit
