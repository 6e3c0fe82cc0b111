package app.print;

/**
 * An incomplete state that holds the job's handler list.
 */
public interface ResultHolder {
    TrueResult getResult();

    boolean isEmpty();
}
