package data

/** A data source over the preferences (kind 1) or a context (kind 0), as the controllers set it up. */
class DataSource(val source: Any?, val kind: Int)
