package app.ui

/** The update task a clock hand holds before its first live update is posted: it does nothing. */
class DataFetcher(val value: Int) : Runnable {
    override fun run() {
    }
}
