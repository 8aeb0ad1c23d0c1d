/*
 * Deferred start of screen projection: it captures the service, the projection result code, the
 * result Intent and the config, and on invoke calls startProjection on the captured service with
 * them. It returns the unit value so it fits a Function0 slot, such as the pending start a
 * countdown tick carries.
 */
package screenrecord;

import android.content.Intent;

import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordService;

import app.kotlin.support.UnitValue;

import kotlin.jvm.functions.Function0;

public final class StartRecordTask implements Function0 {
    public final Amvi1ScreenRecordService service;
    public final int resultCode;
    public final Intent data;
    public final RecordConfig config;

    public StartRecordTask(Amvi1ScreenRecordService amvi1ScreenRecordService, int i, Intent intent, RecordConfig recordConfig) {
        this.service = amvi1ScreenRecordService;
        this.resultCode = i;
        this.data = intent;
        this.config = recordConfig;
    }

    @Override
    public final Object invoke() {
        Amvi1ScreenRecordService instance = Amvi1ScreenRecordService.instance;
        Amvi1ScreenRecordService amvi1ScreenRecordService = this.service;
        int i = this.resultCode;
        Intent intent = this.data;
        RecordConfig config = this.config;

        amvi1ScreenRecordService.startProjection(i, intent, config);
        return UnitValue.INSTANCE;
    }
}
