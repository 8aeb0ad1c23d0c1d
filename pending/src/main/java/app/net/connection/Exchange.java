package app.net.connection;

/**
 * getResult may throw; ConnectionTask turns any throwable into a failed result.
 */
public interface Exchange {
  Exchange nextExchange();

  Route getRoute();

  void cancel();

  BannerAdLoader getResult();

  boolean isReady();

  BannerAdLoader getPendingResult();
}
