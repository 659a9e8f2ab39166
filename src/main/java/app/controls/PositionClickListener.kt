package app.controls

/**
 * The dashboard's handle on its floating and side buttons; [flags] says what to do with them
 * (see DashboardActivity.onPositionClick).
 */
interface PositionClickListener {
    fun onPositionClick(flags: Int)
}
