/*
 * Exposes one shared EmptyConnectionPool, created when this class loads.
 */
package app.net.connection;

public abstract class ConnectionPoolHolder {
  public static final EmptyConnectionPool instance = new EmptyConnectionPool();
}
