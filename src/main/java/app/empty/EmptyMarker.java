/*
 * Declares an empty final class with no members or behavior.
 */
package app.empty;

public final class EmptyMarker {
}
