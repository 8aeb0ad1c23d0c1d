package common;

/** Marks an object that can stand for the result of a connection step; it has no members of its own. */
public interface ConnectionResult {
}
