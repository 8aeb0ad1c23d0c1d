/*
 * Runtime-visible annotation that holds one required double value.
 */
package app.serial.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WeightValue {

    double value();
}
