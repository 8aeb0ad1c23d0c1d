/*
 * Runtime annotation with two flags, serialize and deserialize, both true unless set.
 */
package app.serial.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializationOptions {

    boolean serialize() default true;

    boolean deserialize() default true;
}
