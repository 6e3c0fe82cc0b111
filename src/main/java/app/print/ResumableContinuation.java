/*
 * Continuation that wraps a delegate and resumes it once a result arrives. completeDirect resumes
 * the delegate at once, while completeCaller first intercepts it through Logger and resumes it in
 * cancellable mode. getCallerFrame exposes the delegate as the calling frame when it is one.
 */
package app.print;

public class ResumableContinuation extends Continuation2 implements CallerFrame {

  public final Continuation delegate;
  public ResumableContinuation(Continuation delegate, CoroutineContext context) {
    // The true flag goes to Continuation2; its meaning is set there.
    super(context, true);
    this.delegate = delegate;
  }

  @Override
  public void completeDirect(Object result) {
    // Resumes the delegate at once, without going through Logger.intercepted.
    delegate.resumeWith(ResultUtils2.toResult(result));
  }

  @Override
  public final boolean isResumable() {
    return true;
  }

  @Override
  public final CallerFrame getCallerFrame() {
    Continuation delegate = this.delegate;
    // Returns null when the delegate is not itself a CallerFrame, so a caller-frame walk ends
    // here.
    if (delegate instanceof CallerFrame) {
      return (CallerFrame) delegate;
    }
    return null;
  }

  @Override
  public void completeCaller(Object result) {
    // Intercepting first lets the resume go through the delegate's dispatcher rather than the
    // current thread.
    Continuation normalizedContinuation = Logger.intercepted(delegate);
    ObjectAllocatorBase.resumeCancellable(ResultUtils2.toResult(result), normalizedContinuation);
  }
}
