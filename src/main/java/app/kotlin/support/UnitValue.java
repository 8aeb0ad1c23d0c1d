package app.kotlin.support;

/**
 * 默认空结果单例，与 Kotlin 版本保持 toString 输出一致。
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    /**
     * Matches Kotlin's Unit text, so logs and string checks read the same.
     */
    public String toString() {
        return "kotlin.Unit";
    }
}
