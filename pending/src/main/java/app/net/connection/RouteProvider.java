package app.net.connection;

/**
 * Declares no checked exceptions, unlike RoutePlanner.newExchange.
 */
public interface RouteProvider {
  Route getRoute();
  RoutePlanner getPlanner();
}
