package function;

import app.util.factory.GenericDispatcher;

/** A task dispatcher of the given kind (14 retries a failed request), as the feedback submit names it. */
public final class TaskFunction extends GenericDispatcher {
    public TaskFunction(int kind) {
        super(kind);
    }
}
