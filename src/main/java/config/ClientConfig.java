package config;

/** Settings of an HTTP client of the ad back end; none are set. */
public final class ClientConfig {
}
