package Connections;

/** The app's ad-event listener (app.util.ConnectionHelper), as the reward loader names it. */
public final class ConnectionHelper extends app.util.ConnectionHelper {
    public ConnectionHelper(int type) {
        super(type);
    }
}
