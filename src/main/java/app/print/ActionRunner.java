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
        // Every kind value sets the target's loading state to flag.
        switch (kind) {
            case 0:
                this.target.setLoading(flag);
                return;
            default:
                this.target.setLoading(flag);
                return;
        }
    }
}
