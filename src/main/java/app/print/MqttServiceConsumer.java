/*
 * An RxJava Consumer whose kind, fixed at construction, picks one of six reactions; target is a
 * MyMQTTService for kinds 0 to 4 and a possibly null CallbackHolder otherwise. Kinds 0 to 2
 * replace the service's printers list when isPrinterListChanged reports a difference, and 0 and 1
 * also resubscribe and ask for the MQTT config. Kind 3 stores and applies an MQTTInfo, kind 4 logs
 * a failure, and the default forwards progress values.
 */
package app.print;

import com.zalvobex.cloud.print.bean.MQTTInfo;
import com.zalvobex.cloud.print.server.MyMQTTService;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class MqttServiceConsumer implements Consumer {
    /**
     * Selects the branch in accept and with it the types expected for target and for the emitted
     * value; a mismatch fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    public MqttServiceConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                // A freshly loaded list: subscriptions are dropped before printers is replaced and
                // renewed after it is saved; requestMqttConfig runs whether or not anything
                // changed.
                List printerList = (List) obj;
                int serviceType = MyMQTTService.defaultServiceType;
                MyMQTTService myMQTTService = (MyMQTTService) this.target;
                if (myMQTTService.isPrinterListChanged(printerList)) {
                    myMQTTService.unsubscribeAll();
                    myMQTTService.printers.clear();
                    myMQTTService.printers.addAll(printerList);
                    myMQTTService.savePrintCodes();
                    myMQTTService.subscribeAll();
                }
                myMQTTService.requestMqttConfig();
                return;
            }
            case 1: {
                // Loading the printer list failed: fall back to the stored print codes.
                int serviceType = MyMQTTService.defaultServiceType;
                MyMQTTService myMQTTService = (MyMQTTService) this.target;
                // loadPrintCodes is read twice, once to compare and once to refill, and unlike
                // kind 0 the list is not saved back.
                if (myMQTTService.isPrinterListChanged(myMQTTService.loadPrintCodes())) {
                    myMQTTService.unsubscribeAll();
                    myMQTTService.printers.clear();
                    myMQTTService.printers.addAll(myMQTTService.loadPrintCodes());
                    myMQTTService.subscribeAll();
                }
                myMQTTService.requestMqttConfig();
                return;
            }
            case 2: {
                List printerList = (List) obj;
                int serviceType = MyMQTTService.defaultServiceType;
                MyMQTTService myMQTTService = (MyMQTTService) this.target;
                // Updates and saves the list without touching subscriptions or requesting the
                // config.
                if (myMQTTService.isPrinterListChanged(printerList)) {
                    myMQTTService.printers.clear();
                    myMQTTService.printers.addAll(printerList);
                    myMQTTService.savePrintCodes();
                }
                return;
            }
            case 3: {
                MQTTInfo info = (MQTTInfo) obj;
                MyMQTTService myMQTTService = (MyMQTTService) this.target;
                // The info is kept on the service before applyMqttInfo runs.
                myMQTTService.mqttInfo = info;
                myMQTTService.applyMqttInfo(info);
                return;
            }
            case 4: {
                Throwable th = (Throwable) obj;
                int serviceType = MyMQTTService.defaultServiceType;
                ((MyMQTTService) this.target).getClass();
                Logger.debug("get mqttInfo error:" + th.getMessage());
                return;
            }
            default: {
                // Progress reaches the holder only when one was supplied.
                Integer value = (Integer) obj;
                CallbackHolder callbackHolder = (CallbackHolder) this.target;
                if (callbackHolder != null) {
                    callbackHolder.onProgress(value);
                }
                return;
            }
        }
    }
}
