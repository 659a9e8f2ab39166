package app.callback

/**
 * A dialog's answer: the button pressed (Boolean) or the option and outcome code (Int). Screens
 * hand in their own callback objects, (Any) -> Unit or (Any?) -> Unit.
 */
typealias ButtonCallback = (Any) -> Any?
