/*
 * Holds one shared, stateless instance, created when the class loads.
 */
package app.kotlin.support;

/**
 * 全局单例。
 */
public final class DefaultInstanceHolder {
    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
