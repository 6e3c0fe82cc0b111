package app.print;

/**
 * The factory of java.sql.Date values ("MMM d, yyyy", DateTypeAdapter kind 0).
 */
public abstract class SqlTypeAdapters {
    public static final ClassTypeAdapterFactory dateFactory =
            new ClassTypeAdapterFactory(java.sql.Date.class, new DateTypeAdapter(0), 0);
}
