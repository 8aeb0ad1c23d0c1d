/*
 * Keeps a bounded, lock-guarded collection of pending TextHolder items for an upload scheduler,
 * treating items with equal text as one entry. Adding first drops any entry with that text, so a
 * re-added item moves to the newest end, and then evicts from the oldest end until the size limit
 * holds. Done and removed items are dropped by text, while a retry only updates the limit of the
 * first match. pendingItems hands out a copy.
 */
package app.net.connection;

import com.fenrizo.ads.gromore.TextHolder;
import com.fenrizo.ads.gromore.UploadQueue;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public class FailedRouteDatabase implements UploadQueue {
    public final AbstractCollection routes;
    /** The same collection, as the upload scheduler reads its keys. */
    public final AbstractCollection keys;
    public int maxSize;
    /** The same limit, as the upload scheduler reads it. */
    public int capacity;

    /**
     * Kind 2 uses an insertion-ordered set capped at 256, and any other kind uses a list capped at
     * 20; Math.max keeps the cap at least 1.
     */
    public FailedRouteDatabase(int kind) {
        switch (kind) {
            case 2:
                routes = new LinkedHashSet<>();
                maxSize = Math.max(1, 256);
                break;
            default:
                routes = new ArrayList();
                maxSize = Math.max(1, 20);
                break;
        }
        keys = routes;
        // capacity is copied once here and does not follow later changes to maxSize.
        capacity = maxSize;
    }

    @Override
    public synchronized void add(TextHolder item) {
        removeByName(item.getText());
        routes.add(item);
        // Eviction takes the iterator's first element, which is the oldest insertion for both
        // ArrayList and LinkedHashSet; with a cap of 20, the 21st distinct add removes the first.
        while (routes.size() > maxSize) {
            routes.remove(routes.iterator().next());
        }
    }

    @Override
    public synchronized ArrayList pendingItems() {
        return new ArrayList(routes);
    }

    @Override
    public synchronized void markRetry(TextHolder item, int limit) {
        String eventName = item.getText();

        ArrayList items = new ArrayList(routes);
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (eventName.equals(((TextHolder) items.get(i)).getText())) {
                index = i;
                break;
            }
        }

        // Only the first item with matching text changes, and a negative limit is stored as 0.
        if (index >= 0) {
            TextHolder current = (TextHolder) items.get(index);
            current.limit = Math.max(0, limit);
        }
    }

    @Override
    public synchronized void markDone(TextHolder item) {
        removeByName(item.getText());
    }

    /**
     * Takes no lock itself; the synchronized callers hold it. Walks a copy, so removals don't
     * shift unvisited items.
     */
    public void removeByName(String text) {
        ArrayList items = new ArrayList(routes);
        for (int i = items.size() - 1; i >= 0; i--) {
            if (text.equals(((TextHolder) items.get(i)).getText())) {
                routes.remove(items.get(i));
            }
        }
    }

    @Override
    public synchronized void remove(TextHolder item) {
        markDone(item);
    }

    /**
     * Stores the given list itself rather than a copy, so changes through either reference are
     * shared; the cap is 20.
     */
    public FailedRouteDatabase(ArrayList routes) {
        this.routes = routes;
        this.keys = routes;
        maxSize = Math.max(1, 20);
        capacity = maxSize;
    }
}
