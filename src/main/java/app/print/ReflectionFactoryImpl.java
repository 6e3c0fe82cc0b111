package app.print;

import com.google.gson.reflect.TypeToken;
import com.zalvobex.cloud.print.bean.PrinterInfo;

import java.util.ArrayList;

/**
 * Declares nothing of its own; all behaviour comes from TypeToken. Its type is the stored printer
 * list.
 */
public final class ReflectionFactoryImpl
extends TypeToken<ArrayList<PrinterInfo>> {
}
