/*
 * Abstract mutable property reference on SupportSQLiteDatabase with no bound receiver and zero
 * flags; the table string becomes its signature.
 */
package app.print;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

public abstract class DatabaseRequest extends MutablePropertyReference1Impl {

    public DatabaseRequest(String name, String table) {
        super(CallableReference.NO_RECEIVER, SupportSQLiteDatabase.class, name, table, 0);
    }
}
