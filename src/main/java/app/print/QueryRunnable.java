/*
 * Runnable that captures a Room query-interceptor database, a query and a program at construction.
 * When run, it passes them to one of two static QueryInterceptorDatabase methods chosen by kind: N
 * for 0, O for any other value.
 */
package app.print;

import androidx.room.QueryInterceptorDatabase;
import androidx.room.QueryInterceptorProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class QueryRunnable implements Runnable {
    public final int kind;
    public final QueryInterceptorDatabase database;
    public final QueryInterceptorProgram program;
    public final SupportSQLiteQuery query;

    /**
     * The arguments come in the order database, query, program, kind, which differs from the field
     * order; callers must pass kind last.
     */
    public QueryRunnable(QueryInterceptorDatabase queryInterceptorDatabase, SupportSQLiteQuery supportSQLiteQuery, QueryInterceptorProgram queryInterceptorProgram, int i) {
        this.kind = i;
        this.database = queryInterceptorDatabase;
        this.query = supportSQLiteQuery;
        this.program = queryInterceptorProgram;
    }

    @Override
    public final void run() {
        // Every kind other than 0 falls to the default branch, so kind acts as a two-way switch.
        switch (this.kind) {
            case 0:
                SupportSQLiteQuery supportSQLiteQuery = this.query;
                QueryInterceptorProgram queryInterceptorProgram = this.program;
                QueryInterceptorDatabase.N(this.database, supportSQLiteQuery, queryInterceptorProgram);
                return;
            default:
                SupportSQLiteQuery supportSQLiteQuery2 = this.query;
                QueryInterceptorProgram queryInterceptorProgram2 = this.program;
                QueryInterceptorDatabase.O(this.database, supportSQLiteQuery2, queryInterceptorProgram2);
                return;
        }
    }
}
