package app.print;

import java.util.List;

import io.reactivex.functions.BiFunction;

/**
 * Zips the parts of a local print, chosen by kind: 15 pairs the found device with the print data
 * into a PrintSession; 16 puts the list of page images into the print data.
 */
public final class ZipFunction implements BiFunction {
    public final int kind;

    public ZipFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object first, Object second) {
        switch (kind) {
            case 15: {
                PrintSession session = new PrintSession();
                session.document = (DeviceEvent) first;
                session.printer = (PrintData) second;
                return session;
            }
            default: {
                PrintData data = (PrintData) first;
                data.data = (List) second;
                return data;
            }
        }
    }
}
