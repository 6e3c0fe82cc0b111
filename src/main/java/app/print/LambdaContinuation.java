/*
 * Base for suspend lambdas with two parameters. It reports arity 2, and when it has no completion
 * it renders itself as a lambda description instead of the default continuation string.
 */
package app.print;

public abstract class LambdaContinuation extends ContinuationImpl implements ArityFunction {
   private final int arity;

   public LambdaContinuation(Continuation completion) {
      super(completion);
      this.arity = 2;
   }

   @Override
   public int getArity() {
      return this.arity;
   }

   @Override
   public String toString() {
      if (this.getCompletion() == null) {
         String rendered = LambdaRenderer.render(this);
         return rendered;
      } else {
         return super.toString();
      }
   }
}
