package workinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Stand-in for WorkManager's minified SystemIdInfo delete statement: deletes the rows of one work
 * spec id. kind names the merged statement's role and changes nothing here.
 */
public final class SystemIdDeleteStatement extends SharedSQLiteStatement {
    public final int kind;

    public SystemIdDeleteStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM SystemIdInfo where work_spec_id=?";
    }
}
