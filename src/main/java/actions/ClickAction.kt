package actions

/**
 * A deferred action taken on a click or after a dialog or ad closes; its result, if any, is the
 * caller's (a view binding for some tasks, else null). It is a plain `() -> Any?`, so an action can
 * be handed to anything that takes a function, such as DialogUtil.show.
 */
interface ClickAction : () -> Any?
