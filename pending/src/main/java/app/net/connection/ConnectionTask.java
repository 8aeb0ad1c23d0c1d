package app.net.connection;

import concurrent.ScheduledTask;

public final class ConnectionTask extends ScheduledTask {

    public final Exchange exchange;

    public final ConnectFinder finder;

    public ConnectionTask(java.lang.String str, Exchange exchange, ConnectFinder finder) {
        super(str, true);
        this.exchange = exchange;
        this.finder = finder;
    }

    @Override
    public final long execute() {
        try {
            Exchange exchange = this.exchange;
            BannerAdLoader result;
            try {
                // A throwing getResult becomes a failed result, so the finder still hears back.
                result = exchange.getResult();
            } catch (Throwable th) {
                result = new BannerAdLoader(exchange, null, th, 2);
            }
            ConnectFinder finder = this.finder;
            // Only report results for exchanges that are still in flight
            if (finder.inFlight.contains(exchange)) {
                finder.results.put(result);
            }
            return -1L;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw here keeps the compiler satisfied.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
