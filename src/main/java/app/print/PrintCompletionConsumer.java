/*
 * An Rx Consumer that logs each item as a PrintData, together with the current thread's name, and
 * then sets the presenter's printStatus to 1.
 */
package app.print;

import io.reactivex.functions.Consumer;

public final class PrintCompletionConsumer implements Consumer {
    public final DocumentPrintPresenter presenter;

    public PrintCompletionConsumer(DocumentPrintPresenter presenter) {
        this.presenter = presenter;
    }
@Override
    public void accept(Object object) {
        Logger.info("打印数据完成:" + (PrintData)object + "   " + Thread.currentThread().getName());
        presenter.printStatus = 1;
    }
}
