/*
 * Concrete FloatRange that adds no members and carries only the inherited start and end.
 */
package app.carousel;

public final class KeylineRange extends FloatRange {
}
