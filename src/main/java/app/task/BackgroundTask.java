/*
 * Runnable that uses an action code to pick one of three TaskHost methods. Codes 0 and 1 call
 * static helpers and pass the host to them; any other value calls the host's own runDefaultTask.
 */
package app.task;

import com.byazt.ho.TaskHost;

public final class BackgroundTask implements Runnable {
    public final int action;
    public final TaskHost target;

    public BackgroundTask(TaskHost host, int i) {
        action = i;
        target = host;
    }

    @Override
    public final void run() {
        switch (action) {

        default:
            target.runDefaultTask();
            return;

        case 0:
            TaskHost.runPrimaryTask(target);
            return;

        case 1:
            TaskHost.runSecondaryTask(target);
            break;
        }
    }
}
