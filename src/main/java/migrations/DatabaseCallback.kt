package migrations

import androidx.room.RoomDatabase

/**
 * The apps database's open callback; [kind] 0 is the only one registered.
 */
class DatabaseCallback(private val kind: Int) : RoomDatabase.Callback()
