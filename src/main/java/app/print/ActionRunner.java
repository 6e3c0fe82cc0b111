/*
 * Rx Action that, when run, calls hideLoading on the stored presenter with the stored flag. The
 * kind value picks a switch branch, but both branches make the identical call, so kind has no
 * effect on the result.
 */
package app.print;

import io.reactivex.functions.Action;

public final class ActionRunner implements Action {
    public final int kind;
    public final BasePresenter target;
    public final boolean flag;

    public ActionRunner(BasePresenter presenter, boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
        target = presenter;
    }

    @Override
    public void run() {
        // Every kind value hides the target's loading dialog when flag is set.
        switch (kind) {
            case 0:
                this.target.hideLoading(flag);
                return;
            default:
                this.target.hideLoading(flag);
                return;
        }
    }
}
