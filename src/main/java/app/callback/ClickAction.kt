package app.callback

/** An action a dialog button or a task runs with no argument. */
typealias ClickAction = () -> Any?
