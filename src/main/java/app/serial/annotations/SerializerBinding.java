/*
 * Runtime annotation that names a class, with a null-safety flag that defaults to true.
 */
package app.serial.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializerBinding {

    Class<?> value();

    boolean nullSafe() default true;
}
