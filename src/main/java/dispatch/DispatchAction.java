package dispatch;

/** A step run when a guarded request ends; kind names the step, and none does more than end. */
public final class DispatchAction implements Runnable {
    public final int kind;

    public DispatchAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
