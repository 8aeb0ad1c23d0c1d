/*
 * A NullPointerException that carries a message supplied by the caller.
 */
package app.kotlin.support;

/**
 * 携带消息的空指针异常。
 */
public final class NullValueException extends NullPointerException {
    public NullValueException(String str) {
        super(str);
    }
}
