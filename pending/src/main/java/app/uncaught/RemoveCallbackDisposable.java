package app.uncaught;

import keys.Disposable;
import keys.Task;

/**
 * Cancels a pending task that was posted on the owner's view.
 */
public final class RemoveCallbackDisposable implements Disposable {

    public final ViewHolder owner;
    public final Task task;


    public RemoveCallbackDisposable(ViewHolder viewHolderOwner, Task callback) {
        owner = viewHolderOwner;
        task = callback;
    }


    @Override
    public final void dispose() {
        owner.view.removeCallbacks(task);
    }
}
