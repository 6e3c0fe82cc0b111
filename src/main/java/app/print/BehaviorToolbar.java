/*
 * Abstract toolbar base that also acts as a coordinator-layout attached behavior; subclasses must
 * supply getBehavior.
 */
package app.print;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class BehaviorToolbar extends Toolbar implements CoordinatorLayout.AttachedBehavior {
    public static final int DEFAULT_STATE = 0;

    protected BehaviorToolbar() {
        super(null);
    }
}
