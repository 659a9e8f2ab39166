package app.targets

/** Listens to one spotlight target; the clock hint passes one that reacts to nothing. */
class TargetListener
