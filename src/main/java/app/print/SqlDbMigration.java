/*
 * Abstract Kotlin property-reference base bound to SupportSQLiteDatabase with no receiver;
 * subclasses supply only the name and signature.
 */
package app.print;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.CallableReference;

public abstract class SqlDbMigration extends ReflectedPropertyBase {
    public SqlDbMigration(String name, String signature) {
        super(CallableReference.NO_RECEIVER, SupportSQLiteDatabase.class, name, signature, 0);
    }
}
