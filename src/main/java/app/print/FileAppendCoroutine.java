/*
 * Coroutine step that appends content to fileHolder.file and returns Unit. invoke builds a fresh
 * copy through create, which keeps fileHolder and content and stores the scope in result. It then
 * runs invokeSuspend on that copy directly, with Unit as the outcome.
 */
package app.print;

import java.io.FileWriter;
import java.io.Writer;

public final class FileAppendCoroutine extends LambdaContinuation implements BinaryOperation {
   public Object result;
   public final CacheFileLogger fileHolder;
   public final String content;

   public FileAppendCoroutine(CacheFileLogger fileHolder, String content, Continuation continuation) {
      super(continuation);
      this.fileHolder = fileHolder;
      this.content = content;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      FileAppendCoroutine coroutine = new FileAppendCoroutine(this.fileHolder, this.content, continuation);
      coroutine.result = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      FileAppendCoroutine coroutine = (FileAppendCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
      UnitValue unit = UnitValue.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      ArgValues suspended = ArgValues.COROUTINE_SUSPENDED;

      ResultUtils2.throwOnFailure(outcome);
      CoroutineScope scope = (CoroutineScope) this.result;
      CacheFileLogger holder = this.fileHolder;
      String text = this.content;

      // Appends the text to the end of the file
      try {
         // The true flag opens the file in append mode, so existing bytes are kept; FileWriter
         // creates the file when it does not exist.
         Writer writer = new FileWriter(holder.file, true);
         writer.append(text);
         writer.flush();
         writer.close();
      } catch (Throwable error) {
         // Any failure while opening, writing or closing goes to reportFailure instead of
         // propagating, so the step still returns Unit.
         ResultUtils2.reportFailure(error);
      }

      return UnitValue.INSTANCE;
   }
}
