/*
 * Storage contract RevenueUploadScheduler uses to add, list, retry-mark, finish and drop pending
 * upload items.
 */
package com.fenrizo.ads.gromore;

import java.util.ArrayList;

public interface UploadQueue {
    void add(TextHolder bundle);

    ArrayList pendingItems();

    void markRetry(TextHolder bundle, int retryCount);

    void markDone(TextHolder bundle);

    void remove(TextHolder bundle);
}
