/*
 * Wraps one insertion-ordered set, created empty for each instance.
 */
package app.net.connection;

import java.util.LinkedHashSet;

public final class FailedRouteSet {

    public final LinkedHashSet routes = new LinkedHashSet();
}
