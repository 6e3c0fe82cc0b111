/*
 * Annotation kept at runtime that names a format, json by default.
 */
package app.print;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonFormat {
    String value() default "json";
}
