package app.events

/** Listener handed to a spotlight; [kind] 16 is the clock hint's, which reacts to nothing. */
class EventCallback(val kind: Int)
