/*
 * enqueue drops events with an invalid reason, no slotId or no payload, then skips any whose
 * normalized key is already in a bounded recent-key set. Other events are wrapped in a TextHolder,
 * stored in the UploadQueue, and sent by drainQueue through the collector API with an UploadEntry
 * as the callback. onUploadFailed either drops an item after maxAttempts or records a retry,
 * clears its in-flight flag and schedules one delayed DelayedTask. The draining and retryScheduled
 * flags, guarded by this object's monitor, keep a second drain pass or a second pending delay from
 * starting.
 */
package com.fenrizo.ads.gromore;

import app.ads.gromore.GromoreAdListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Queues realtime revenue events, uploads them and retries failed uploads with a capped backoff.
 */
public final class RevenueUploadScheduler {
    /**
     * This always evaluates to 3: with limit starting at 0, an item is sent at most three times
     * before it is dropped.
     */
    public final int maxAttempts;
    public final RetryTiming backoffPolicy;
    public final EventScheduler delayedExecutor;
    public final EmptyHolder uploader;
    public final AdRequestConfig dispatcher;
    public final DedupCache.RecentKeys dedupCache;
    public final UploadQueue queue;
    /**
     * Guarded by this object's monitor and true only during a drain pass.
     */
    public boolean draining;
    /**
     * Set when a delayed retry is scheduled; while it stays true, further failures do not schedule
     * another delay.
     */
    public boolean retryScheduled;

    public RevenueUploadScheduler(
            AdRequestConfig config,
            DedupCache.RecentKeys dedup,
            UploadQueue store,
            EmptyHolder uploader,
            GromoreAdListener delayedExecutor,
            RetryTiming backoffPolicy) {
        this.dispatcher = config;
        this.dedupCache = dedup;
        this.queue = store;
        this.uploader = uploader;
        this.maxAttempts = 3 > 0 ? 3 : 1;
        // A null executor falls back to EventScheduler.sharedExecutor.
        this.delayedExecutor = delayedExecutor == null ? EventScheduler.sharedExecutor : delayedExecutor;
        this.backoffPolicy = backoffPolicy;
    }

    public final void enqueue(AdRequestInfo event) {
        // slotId later serves as the upload URL, so events without it are dropped here, before
        // deduplication and queueing.
        if (event.invalidReason != null || event.slotId == null || event.payload == null) {
            "Realtime revenue skipped. reason=".concat(AdCacheStore.AdSupportUtils.firstNonBlank(event.invalidReason, "invalid_payload"));
            AdLoadTracker.trackConfig(this.dispatcher);
            return;
        }
        DedupCache.RecentKeys seen = this.dedupCache;
        String key = event.toKey();
        boolean duplicate;
        // The check and the insert share one lock section, so two reports of one event cannot both
        // pass the check.
        synchronized (seen) {
            // A key that normalizes to null is never treated as a duplicate and never recorded, so
            // such events are always queued.
            String normalized = AdCacheStore.AdSupportUtils.normalizeKey(key);
            duplicate = normalized != null && ((LinkedHashSet) seen.keys).contains(normalized);
            if (normalized != null && !duplicate) {
                // Evict the oldest keys until there is room for the new one.
                while (((LinkedHashSet) seen.keys).size() >= seen.capacity) {
                    // LinkedHashSet iterates in insertion order, so this takes the oldest key;
                    // with capacity 2 and keys a and b, adding c evicts a, and capacity must be at
                    // least 1 or next() throws on an empty set.
                    String oldest = (String) ((LinkedHashSet) seen.keys).iterator().next();
                    ((LinkedHashSet) seen.keys).remove(oldest);
                }
                ((LinkedHashSet) seen.keys).add(normalized);
            }
        }
        // A duplicate is not queued again, but it still starts a drain so pending items keep
        // moving.
        if (duplicate) {
            event.describe();
            AdLoadTracker.trackConfig(this.dispatcher);
            drainQueue();
            return;
        }
        this.queue.add(new TextHolder(event));
        drainQueue();
    }

    public final void drainQueue() {
        // A call that finds a pass already running returns at once instead of waiting.
        synchronized (this) {
            if (this.draining) {
                return;
            }
            this.draining = true;
        }
        ArrayList task = this.queue.pendingItems();
        if (task.isEmpty()) {
            synchronized (this) {
                this.draining = false;
            }
            return;
        }
        Iterator it = task.iterator();
        while (it.hasNext()) {
            TextHolder bundle = (TextHolder) it.next();
            boolean doneBefore;
            // This test-and-set runs under the item's own lock, so an item is sent only once until
            // onUploadFailed clears flag; doneBefore is true when this pass has just claimed the
            // item.
            synchronized (bundle) {
                if (bundle.flag) {
                    doneBefore = false;
                } else {
                    doneBefore = true;
                    bundle.flag = true;
                }
            }
            if (doneBefore) {
                AdRequestInfo reportBundle = bundle.source;
                AdRequestConfig stanza = this.dispatcher;
                AdLoadTracker.trackSlot(reportBundle.slotId);
                AdLoadTracker.trackConfig(stanza);
                AdLoadTracker.trackConfig(this.dispatcher);
                EmptyHolder sender = this.uploader;
                sender.getClass();
                // The event's slotId is passed as the @Url of uploadRealtimeRevenue.
                String uploadUrl = reportBundle.slotId;
                GroMoreCollectorApi.RevenueRequest payload = reportBundle.payload;
                UploadEntry uploadCallback = new UploadEntry(this, bundle, reportBundle);
                // The upload runs on the IO scheduler without blocking the loop, and one
                // UploadEntry is shared by the success consumer (0) and the error consumer (1).
                IoCalls.subscribeWith(
                        IoCalls.subscribeOnIo(RevenueReporter.collectorApi.uploadRealtimeRevenue(uploadUrl, payload)),
                        new CollectorResultConsumer(uploadCallback, 0),
                        new CollectorResultConsumer(uploadCallback, 1)
                );
            }
        }
        // This flag is cleared once the uploads are dispatched, not when they finish; the per-item
        // flag is what guards in-flight items.
        synchronized (this) {
            this.draining = false;
        }
    }

    public static void onUploadFailed(RevenueUploadScheduler scheduler, TextHolder bundle, AdRequestInfo reportBundle, Throwable throwable) {
        int nextAttempt = bundle.limit + 1;
        // With maxAttempts 3, a limit of 2 gives nextAttempt 3, so the item is removed from the
        // queue instead of retried.
        if (nextAttempt >= scheduler.maxAttempts) {
            scheduler.queue.remove(bundle);
            reportBundle.describe();
            AdLoadTracker.trackConfig(scheduler.dispatcher);
            return;
        }
        // The queue records the new count before the in-memory limit is raised.
        scheduler.queue.markRetry(bundle, nextAttempt);
        bundle.limit = Math.max(0, nextAttempt);
        // Clearing the flag lets the next drain pass claim and resend this item.
        synchronized (bundle) {
            bundle.flag = false;
        }
        AdRequestConfig stanza = scheduler.dispatcher;
        AdLoadTracker.trackSlot(reportBundle.slotId);
        AdLoadTracker.trackConfig(stanza);
        // Only the first failure schedules a delay; later failures just leave their items marked
        // for retry.
        synchronized (scheduler) {
            if (scheduler.retryScheduled) {
                return;
            }
            scheduler.retryScheduled = true;
        }
        // Linear backoff per attempt, capped at the policy's maximum delay.
        RetryTiming policy = scheduler.backoffPolicy;
        // With minDelayMillis 1000 and maxDelayMillis 5000, attempt 1 waits 1000 ms and attempt 2
        // waits 2000 ms; the cap applies only when min times attempts exceeds max.
        long attempts = Math.max(1, nextAttempt);
        long delay = policy.minDelayMillis * attempts;
        long cappedDelay = Math.min(policy.maxDelayMillis, delay);
        scheduler.delayedExecutor.schedule(new DelayedTask(scheduler), cappedDelay);
    }
}
