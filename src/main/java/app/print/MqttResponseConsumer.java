/*
 * RxJava consumer for a config request tied to one printer code, with its action chosen by type.
 * Type 0 handles a successful MQTTInfo result: if the service has no MQTT info yet it stores and
 * applies it, otherwise it just subscribes the code. Type 1 logs an error and subscribes the code
 * anyway. Any other type casts obj to Throwable, adds a new PrinterInfo holding only the code to
 * the service's printers and then saves the printer codes.
 */
package app.print;

import com.zalvobex.cloud.print.bean.MQTTInfo;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.server.MyMQTTService;

import io.reactivex.functions.Consumer;

public final class MqttResponseConsumer implements Consumer {
    public final int type;
    public final MyMQTTService service;
    public final String code;

    public MqttResponseConsumer(MyMQTTService service, String code, int type) {
        this.type = type;
        this.service = service;
        this.code = code;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                MyMQTTService service = this.service;
                String code = this.code;
                MQTTInfo info = (MQTTInfo) obj;
                int serviceType = MyMQTTService.defaultServiceType;
                Logger.debug("requestConfigSingle ok:" + info);
                // Info already held by the service wins; the new result is only logged and not
                // applied.
                if (service.mqttInfo != null) {
                    service.subscribeSingle(code);
                    return;
                } else {
                    service.mqttInfo = info;
                    service.applyMqttInfo(info);
                    return;
                }
            }
            case 1: {
                MyMQTTService service = this.service;
                String code = this.code;
                Throwable error = (Throwable) obj;
                int serviceType = MyMQTTService.defaultServiceType;
                Logger.debug("requestConfigSingle error:" + error.getMessage());
                service.subscribeSingle(code);
                return;
            }
            default: {
                MyMQTTService service = this.service;
                String code = this.code;
                Throwable error = (Throwable) obj;
                int serviceType = MyMQTTService.defaultServiceType;
                PrinterInfo printerInfo = new PrinterInfo();
                printerInfo.code = code;
                service.printers.add(printerInfo);
                service.savePrintCodes();
                return;
            }
        }
    }
}
