/*
 * A single-method conversion from one untyped value to another; each implementation decides which
 * types it accepts and returns.
 */
package ScreenHandlers;

/** Turns an HTTP response body into the value a call returns. */
public interface BodyConverter {
    Object convert(Object value);
}
