/*
 * Annotation kept at runtime that holds a required string plus an optional string array, which is
 * empty by default.
 */
package app.print;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AlternateName {
    String value();
    String[] alternate() default {};
}
