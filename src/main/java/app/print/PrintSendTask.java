/*
 * Runs as an Rx completion action: any kind other than 0 logs that the print task was sent, and
 * kind 0 only reads the MQTT service's default type.
 */
package app.print;

import com.zalvobex.cloud.print.server.MyMQTTService;

import io.reactivex.functions.Action;

final public class PrintSendTask implements Action{
    public final int kind;

    public PrintSendTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                int status = MyMQTTService.defaultServiceType;
                break;
            default:
                Logger.debug("print task send done");
                break;
        }

    }
}
