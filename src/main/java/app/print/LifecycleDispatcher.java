package app.print;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.Job;

/**
 * kind 0 forwards to LifecycleController with a Job argument. Any other kind
 * is MenuHostHelper's observer of a provider's owner: the provider goes when its owner is destroyed.
 * A mismatched target or argument fails the cast.
 */
public final class LifecycleDispatcher implements LifecycleEventObserver {
    public final int kind;
    public final Object target;
    public final Object argument;

    public LifecycleDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                LifecycleController.a((LifecycleController) this.target, (Job) this.argument, source, event);
                break;
            default:
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ((MenuHostHelper) this.target).removeMenuProvider((MenuProvider) this.argument);
                }
                break;
        }
    }
}
