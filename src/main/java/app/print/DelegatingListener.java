/*
 * Adapts a ResumeTarget to SuspendedWaiter: each onSegment call passes its segment and index
 * straight to the target.
 */
package app.print;

public final class DelegatingListener implements SuspendedWaiter {

    public final ResumeTarget delegate;

    public DelegatingListener(ResumeTarget resumeTarget) {
        this.delegate = resumeTarget;
    }

    @Override
    public final void onSegment(Segment2 segment, int index) {
        this.delegate.onSegment(segment, index);
    }
}
