package startup

/** The initializer that MyApplication registers once in InitHolder. */
class Initializer
