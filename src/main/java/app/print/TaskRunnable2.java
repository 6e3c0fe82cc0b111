/*
 * Each instance does one job chosen by kind. Cases 0, 2 and 5 remove the text watcher of the
 * delegate wrapped in an IndexedItem from a text field. Case 1 copies an AutoCompleteTextView's
 * popup state into a DropdownMenuDelegate. Case 3 and the default case make a ResumeTarget handle
 * a dispatcher, with the roles of source and current swapped. Case 4 drains a QueuedDispatcher's
 * task queue and re-dispatches itself when it yields.
 */
package app.print;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

/**
 * 按 kind 执行不同操作的任务对象
 */
public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object source;
    /**
     * Not final because case 4 overwrites it with each task it polls.
     */
    public Object current;

    public TaskRunnable2(final int kind, final Object source, final Object current) {
        this.kind = kind;
        this.source = source;
        this.current = current;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Removes the watcher owned by the delegate in the IndexedItem source from the
            // EditText held in current.
            case 0: {
                TextWatcherAdapter clearTextEndIconTextWatcher = ((ClearTextEndIconDelegate) ((IndexedItem) source).item).textWatcher;
                ((EditText) current).removeTextChangedListener(clearTextEndIconTextWatcher);
                return;
            }
            // Writes one popup state to both setPopupShowing and popupDirty, so the two stay in
            // step.
            case 1: {
                boolean popupShowing = ((AutoCompleteTextView) current).isPopupShowing();
                TextWatcherAdapter exposedDropdownEndIconOnFocusChangeListener = (TextWatcherAdapter) source;
                ((DropdownMenuDelegate) exposedDropdownEndIconOnFocusChangeListener.target).setPopupShowing(popupShowing);
                ((DropdownMenuDelegate) exposedDropdownEndIconOnFocusChangeListener.target).popupDirty = popupShowing;
                return;
            }
            case 2: {
                TextWatcherAdapter exposedDropdownEndIconTextWatcher = ((DropdownMenuDelegate) ((IndexedItem) source).item).textWatcher;
                ((AutoCompleteTextView) current).removeTextChangedListener(exposedDropdownEndIconTextWatcher);
                return;
            }
            // Here current is the ResumeTarget and source the MainDispatcher; the default case
            // uses the reverse layout.
            case 3: {
                ResumeTarget lifecycleRegistry = (ResumeTarget) current;
                lifecycleRegistry.handle((MainDispatcher) this.source);
                return;
            }
            case 4: {
                int i = 0;
                QueuedDispatcher eventLoopImplBase2;
                CoroutineScopeMarker dispatcher2;
                while (true) {
                    // A Throwable from one task is handed to ArgChecks.handleException with the
                    // empty context, so the loop goes on with the next task.
                    try {
                        ((Runnable) current).run();
                    } catch (Throwable throwable) {
                        ArgChecks.handleException(throwable, EmptyCoroutineContext2.INSTANCE);
                    }
                    eventLoopImplBase2 = (QueuedDispatcher) source;
                    Runnable poll = eventLoopImplBase2.pollTask();
                    // An empty queue ends the loop without re-dispatching.
                    if (poll == null) {
                        return;
                    }
                    // The polled task stays in current, so after a break it is not lost and runs
                    // first when this runnable is dispatched again.
                    current = poll;
                    // After 16 tasks in a row, hand this runnable back to the dispatcher if it wants it.
                    if (++i < 16) {
                        continue;
                    }
                    // With i = 16, sixteen tasks have run and the seventeenth waits in current. If
                    // no dispatch is needed, the loop goes on and repeats this check after every
                    // later task.
                    dispatcher2 = eventLoopImplBase2.dispatcher;
                    if (dispatcher2.isDispatchNeeded(eventLoopImplBase2)) {
                        break;
                    }
                }
                dispatcher2.dispatch(eventLoopImplBase2, this);
                return;
            }
            case 5: {
                TextWatcherAdapter passwordToggleEndIconTextWatcher = ((PasswordToggleEndIconDelegate) ((IndexedItem) source).item).textWatcher;
                ((EditText) current).removeTextChangedListener(passwordToggleEndIconTextWatcher);
                return;
            }
            default: {
                ResumeTarget lifecycleRegistry = (ResumeTarget) source;
                ExecutorDispatcher executorDispatcher = (ExecutorDispatcher) current;
                lifecycleRegistry.handle(executorDispatcher);
            }
        }
    }


    /**
     * The boolean is ignored; this overload only takes its arguments in a different order.
     */
    public TaskRunnable2(final Object current, final Object source, final int kind, final boolean unused) {
        this.kind = kind;
        this.current = current;
        this.source = source;
    }


}
