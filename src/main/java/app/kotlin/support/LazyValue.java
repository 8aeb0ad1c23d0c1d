package app.kotlin.support;

/**
 * 延迟求值的值。
 */
public interface LazyValue {
    /**
     * 获取值。
     */
    Object getValue();

    /**
     * 查询值是否已经初始化。
     */
    boolean isInitialized();
}
