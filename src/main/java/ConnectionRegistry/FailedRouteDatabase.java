/*
 * Adds nothing to DedupCache.RecentKeys: its single constructor passes kind up that chain to
 * app.net.connection.FailedRouteDatabase.
 */
package ConnectionRegistry;

/** The in-memory store of the revenue reports, as the revenue reporter names it. */
public final class FailedRouteDatabase extends DedupCache.RecentKeys {
    public FailedRouteDatabase(int kind) {
        super(kind);
    }
}
