/*
 * Runtime annotation that gives a required name plus optional alternate names, empty by default.
 */
package app.serial.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializedName {

    String value();

    String[] alternate() default {};
}
