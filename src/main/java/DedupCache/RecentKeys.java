/*
 * Passes kind unchanged to app.net.connection.FailedRouteDatabase and adds no members. It is left
 * non-final because ConnectionRegistry.FailedRouteDatabase extends it.
 */
package DedupCache;

/** The keys of recent revenue reports, as the upload scheduler names the store. */
public class RecentKeys extends app.net.connection.FailedRouteDatabase {
    public RecentKeys(int kind) {
        super(kind);
    }
}
