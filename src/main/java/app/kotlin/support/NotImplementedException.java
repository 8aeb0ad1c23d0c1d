/*
 * Extends Error, so handlers that catch only Exception do not catch it. The int constructor always
 * uses the fixed message.
 */
package app.kotlin.support;

/**
 * 标记尚未实现的逻辑，默认携带统一的错误提示文本。
 */
public final class NotImplementedException extends Error {
    public NotImplementedException(int i) {
        super("An operation is not implemented.");
    }

    public NotImplementedException(String str) {
        super(str);
    }
}
