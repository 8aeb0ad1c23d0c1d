/*
 * Keeps a bounded queue of pending revenue reports as a Gson JSON list in one file, so they
 * outlive the process. Each public operation is synchronized and reads the whole file, edits the
 * list in memory, then rewrites it. Records are matched by comparing an item's text with the
 * record's buildKey(), and pendingItems turns stored records back into TextHolder items for
 * upload.
 */
package com.fenrizo.ads.gromore;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class FileAdCache implements UploadQueue {
    public static final Gson gson = new Gson();
    public static final Type listType = new ConfigListToken().type;

    public final File file;
    /**
     * Math.max(1, 20) makes this 20; add drops the oldest records beyond it.
     */
    public final int maxSize;

    public FileAdCache(File file) {
        this.file = file;
        this.maxSize = Math.max(1, 20);
    }

    @Override
    public final synchronized void add(TextHolder item) {
        List<RevenueReportKey> list = readAll();
        // Dropping any record with the same key first means re-adding an item moves it to the end
        // instead of storing it twice.
        removeByKey(item.getText(), list);
        list.add(RevenueReportKey.fromRecord(item));
        // Index 0 is the oldest: with 20 stored, adding a new key gives 21, and one removal brings
        // it back to 20.
        while (list.size() > maxSize) {
            list.remove(0);
        }
        writeAll(list);
    }

    @Override
    public final synchronized void remove(TextHolder item) {
        markDone(item);
    }

    @Override
    public final synchronized ArrayList pendingItems() {
        List<RevenueReportKey> list = readAll();
        ArrayList<TextHolder> result = new ArrayList<TextHolder>(list.size());
        for (RevenueReportKey record : list) {
            TextHolder item = null;
            String appId = record.appId;
            GroMoreCollectorApi.RevenueRequest revenueData = record.revenueData;
            // Records lacking appId or revenue data are skipped here but stay in the file until
            // removed by key or trimmed.
            if (appId != null && revenueData != null) {
                AdRequestInfo payload = new AdRequestInfo(
                        appId, record.codeId, record.requestId, record.slotId, revenueData, null);
                // The stored attempt count carries over, so retries continue from their earlier
                // count.
                item = new TextHolder(payload, record.attempt);
            }
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public final synchronized void markRetry(TextHolder item, int attempt) {
        List<RevenueReportKey> list = readAll();
        String key = item.getText();
        for (RevenueReportKey record : list) {
            if (key.equals(record.buildKey())) {
                // A negative attempt is stored as 0; every record with the key is updated, and the
                // file is rewritten even when none matched.
                record.attempt = Math.max(0, attempt);
            }
        }
        writeAll(list);
    }

    @Override
    public final synchronized void markDone(TextHolder item) {
        List<RevenueReportKey> list = readAll();
        removeByKey(item.getText(), list);
        writeAll(list);
    }

    public final List readAll() {
        // A missing file, JSON that fails to parse and an empty file (Gson returns null) all yield
        // an empty mutable list, so callers can add to the result.
        if (!file.exists()) {
            return new ArrayList();
        }
        try (InputStreamReader reader = new InputStreamReader(
                new FileInputStream(file), StandardCharsets.UTF_8)) {
            List result = (List) gson.fromJson(reader, listType);
            if (result == null) {
                result = new ArrayList();
            }
            return result;
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    public final void writeAll(List list) {
        File parent = file.getParentFile();
        // Creates missing parent directories so the first write works in a fresh location.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStreamWriter writer = new OutputStreamWriter(
                new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
            gson.toJson(list, writer);
        } catch (Exception ignored) {
        }
    }

    public static void removeByKey(String key, List items) {
        // Walks backwards so a removal does not shift the indices still to visit; all matches are
        // removed, not just the first.
        for (int i = items.size() - 1; i >= 0; i--) {
            RevenueReportKey item = (RevenueReportKey) items.get(i);
            if (key.equals(item.buildKey())) {
                items.remove(i);
            }
        }
    }
}
