package app.print;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class DatabaseRequest extends SqlRequestBase {

    public DatabaseRequest(String name, String table) {
        // Subclasses supply only name and table; the receiver and the final 0 are fixed here.
        super(Receivers.NO_RECEIVER, SupportSQLiteDatabase.class, name, table, 0);
    }
}
