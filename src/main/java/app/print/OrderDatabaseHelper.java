/*
 * Stores print orders in a local SQLite file named "print.db", holding a task name, a unique order
 * id and a print code per row. One shared helper comes from getInstance and keeps a single
 * database handle in a field. Both openReadable and insertOrder reopen that handle when it is
 * missing or closed. insertOrder closes the handle after each insert, so the next call opens it
 * again.
 */
package app.print;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvobex.cloud.print.CPApp;

public final class OrderDatabaseHelper extends SQLiteOpenHelper {
    public static OrderDatabaseHelper instance;
    public SQLiteDatabase database;

    /**
     * Lazy singleton: the first caller's context builds the helper at schema version 1, and later
     * calls return that same object whatever context they pass.
     */
    public static synchronized OrderDatabaseHelper getInstance(CPApp context) {
        if (instance == null) {
            instance = new OrderDatabaseHelper(context, "print.db", null, 1);
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // The UNIQUE constraint on order_id is what makes a second insert of the same order fail.
        db.execSQL("create table if not exists orders(id INTEGER PRIMARY KEY AUTOINCREMENT, task_name varchar(20), order_id char(20) not null UNIQUE, print_code char(20))");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns the cached handle while it is open, otherwise asks for a readable one. If opening
     * throws, the exception is printed and the old field value is returned, which may be null or
     * closed.
     */
    public final synchronized SQLiteDatabase openReadable() {
        try {
            SQLiteDatabase current = this.database;
            if (current == null || !current.isOpen()) {
                SQLiteDatabase existing = this.database;
                if (existing == null || !existing.isOpen()) {
                    this.database = getReadableDatabase();
                    return this.database;
                }
                return this.database;
            }
            return this.database;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.database;
    }

    public final synchronized boolean insertOrder(String order_id, String task_name, String print_code) {
        SQLiteDatabase db;
        // The method already holds this lock, and Java monitors are reentrant, so this inner block
        // does not block itself.
        synchronized (this) {
            try {
                SQLiteDatabase current = this.database;
                if (current == null || !current.isOpen() || this.database.isReadOnly()) {
                    SQLiteDatabase existing = this.database;
                    if (existing == null || !existing.isOpen()) {
                        this.database = getWritableDatabase();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            db = this.database;
        }

        // Counting the rows in sqlite_master named 'orders' tells whether the table exists: a
        // count of 0 means it is missing and gets created below.
        Cursor cursor = db.rawQuery("select count(*) as c from sqlite_master where type ='table' and name ='orders' ", null);
        boolean isTableExist = false;
        if (cursor != null && cursor.moveToNext()) {
            int i = cursor.getInt(0);
            if (i > 0) {
                isTableExist = true;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        if (!isTableExist) {
            db.execSQL("create table if not exists orders(id INTEGER PRIMARY KEY AUTOINCREMENT, task_name varchar(20), order_id char(20) not null UNIQUE, print_code char(20))");
        }

        ContentValues values = new ContentValues();
        values.put("order_id", order_id);
        values.put("task_name", task_name);
        values.put("print_code", print_code);

        // SQLiteDatabase.insert returns -1 instead of throwing when the row is rejected, for
        // example when order_id repeats, so a duplicate order gives false.
        boolean isSuccess = db.insert("orders", null, values) != -1;

        // Closing leaves the field pointing at a closed handle, which is why both open paths check
        // isOpen.
        db.close();
        return isSuccess;
    }

    public OrderDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
