package app.net.connection;

import collect.PlannerTimeout;

import java.io.IOException;

import okhttp3.Address;
import okhttp3.HttpUrl;

/**
 * newExchange is the only member here that declares IOException.
 */
public interface RoutePlanner {
  PlannerTimeout getTimeout();

  Exchange newExchange() throws IOException;

  boolean hasFailed(Route route);

  boolean isCanceled();

  boolean matchesUrl(HttpUrl httpUrl);

  Address getAddress();
}
