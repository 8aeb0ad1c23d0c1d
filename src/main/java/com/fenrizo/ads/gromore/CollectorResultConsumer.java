package com.fenrizo.ads.gromore;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 收益上报结果消费者。
 *
 * <p>kind 为 0 时处理上报响应，否则处理上报异常。</p>
 */
public final class CollectorResultConsumer implements Consumer {
    /**
     * 0 treats the value as a revenue response; any other kind treats it as a Throwable.
     */
    public final int kind;

    /**
     * 当前上报任务。
     */
    public final UploadEntry request;

    public CollectorResultConsumer(UploadEntry request, int kind) {
        this.kind = kind;
        this.request = request;
    }

    /**
     * 方法功能：处理上报结果。
     * <p>根据返回码判断上报是否成功，并分发相应的处理逻辑。</p>
     */
    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                {
                    GroMoreCollectorApi.RevenueResponse response = (GroMoreCollectorApi.RevenueResponse) value;
                    UploadEntry request = this.request;
                    RevenueUploadScheduler listener = request.listener;
                    AdLoadTracker.track(listener.dispatcher);
                    TextHolder item = request.item;
                    AdRequestInfo adData = request.adData;
                    // Only a non-null response with code 200 removes the item from the queue. A null
                    // response or any other code goes through handleFailure with a null throwable,
                    // the same path a transport error takes.
                    if (response != null && response.code == 200) {
                        listener.queue.remove(item);
                        AdLoadTracker.trackString(item.getText());
                        AdLoadTracker.track(listener.dispatcher);
                    } else {
                        RevenueUploadScheduler.onUploadFailed(listener, item, adData, null);
                    }
                    return;
                }
            default:
                {
                    Throwable throwable = (Throwable) value;
                    UploadEntry request = this.request;
                    AdRequestInfo adData = request.adData;
                    TextHolder item = request.item;
                    RevenueUploadScheduler.onUploadFailed(request.listener, item, adData, throwable);
                    return;
                }
        }
    }

}
