/*
 * Gives Java code a constant for Kotlin's Unit to return from function-type lambdas.
 */
package support;

/** Kotlin's Unit, the value that Java lambdas of Kotlin function types return. */
public final class KotlinUnit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private KotlinUnit() {}
}
