/*
 * Empty abstract base type with no members of its own.
 */
package app.carousel;

public abstract class Keyline {
}
