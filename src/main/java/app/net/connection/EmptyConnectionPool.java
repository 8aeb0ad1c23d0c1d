/*
 * Concrete ConnectionPoolHolder subclass that adds no state or behavior.
 */
package app.net.connection;

public final class EmptyConnectionPool extends ConnectionPoolHolder {}
