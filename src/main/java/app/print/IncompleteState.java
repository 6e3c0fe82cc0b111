package app.print;

/**
 * The state of a job that has not completed: whether it is active, and its handler list.
 */
public interface IncompleteState {
    boolean isActive();

    TrueResult getList();
}
