package app.print;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.Executor;

/**
 * Runs tasks on a Handler's thread, in order. With async the messages are asynchronous, so a
 * sync barrier (a pending layout pass) does not hold them back.
 */
public final class HandlerExecutor implements Executor {
    public final Handler handler;
    public boolean async = true;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        Message message = Message.obtain(handler, task);
        message.setAsynchronous(async);
        handler.sendMessage(message);
    }
}
