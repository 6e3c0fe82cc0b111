package app.print;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayDeque;

import kotlinx.coroutines.Job;

/**
 * lifecycle-runtime-ktx's LifecycleController (not on the class path): runs the work it is given
 * while its lifecycle is at least minState, holds it back below that, and once the lifecycle is
 * destroyed cancels the parent job and stops.
 */
public final class LifecycleController {
    public final Lifecycle lifecycle;
    public final Lifecycle.State minState;
    public final LifecycleDispatcher observer;
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    public boolean paused = true;
    public boolean finished;

    public LifecycleController(Lifecycle lifecycle, Lifecycle.State minState, Job parentJob) {
        this.lifecycle = lifecycle;
        this.minState = minState;
        this.observer = new LifecycleDispatcher(0, this, parentJob);
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            parentJob.cancel(null);
            finish();
        } else {
            lifecycle.addObserver(observer);
        }
    }

    /**
     * Runs the work now, or queues it while paused; after finish it is dropped.
     */
    public void dispatch(Runnable work) {
        if (finished) {
            return;
        }
        if (paused) {
            pending.add(work);
        } else {
            work.run();
        }
    }

    public void pause() {
        paused = true;
    }

    /**
     * Runs the work queued while paused, in order.
     */
    public void resume() {
        paused = false;
        Runnable work;
        while (!paused && (work = pending.poll()) != null) {
            work.run();
        }
    }

    public void finish() {
        lifecycle.removeObserver(observer);
        finished = true;
        pending.clear();
    }

    /**
     * The controller's lifecycle observer: destroyed cancels the parent job and finishes; below
     * minState pauses; otherwise resumes.
     */
    public static void a(LifecycleController controller, Job parentJob, LifecycleOwner source, Lifecycle.Event event) {
        Lifecycle.State state = source.getLifecycle().getCurrentState();
        if (state == Lifecycle.State.DESTROYED) {
            parentJob.cancel(null);
            controller.finish();
        } else if (state.compareTo(controller.minState) < 0) {
            controller.pause();
        } else {
            controller.resume();
        }
    }
}
