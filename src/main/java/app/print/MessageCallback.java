package app.print;

import android.os.Handler;
import android.os.Message;

import com.zalvobex.cloud.print.ui.main.setting.MaintainActivity;

/**
 * Handler.Callback whose behaviour depends on kind. With kind 0, a message with what == 1 asks the
 * MaintainActivity presenter to read the characteristic. With any other kind, messages whose what
 * is not 0 return false, so the Handler falls back to its own handleMessage.
 */
public final class MessageCallback implements Handler.Callback {
    public final Object owner;
    public final int kind;

    public MessageCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final boolean handleMessage(Message msg) {
        switch (kind) {
            case 0:
                // Kind 0 returns true for every message, so messages with other what values are
                // consumed without any action.
                if (msg.what == 1) {
                    MaintainActivity activity = (MaintainActivity) this.owner;
                    int i = MaintainActivity.REQUEST_CODE;
                    ((PrinterPresenter) activity.presenter).readCharacteristic();
                }
                break;
                default:
                    if (msg.what != 0) {
                        return false;
                    }
                    HandlerOwner handlerOwner = (HandlerOwner) this.owner;
                    if (msg.obj != null) {
                        throw new ClassCastException();
                    }
                    synchronized (handlerOwner.lock) {
                        throw null;
                    }
        }
        return true;
    }
}
