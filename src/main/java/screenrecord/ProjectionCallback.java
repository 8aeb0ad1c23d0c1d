/*
 * Reacts to the system stopping a MediaProjection by posting a RecordServiceTask with code 0 to
 * the service's handler, so the follow-up runs on that handler's thread rather than inside the
 * callback.
 */
package screenrecord;

import android.media.projection.MediaProjection;

import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordService;

public final class ProjectionCallback extends MediaProjection.Callback {
    public final Amvi1ScreenRecordService service;

    public ProjectionCallback(Amvi1ScreenRecordService amvi1ScreenRecordService) {
        this.service = amvi1ScreenRecordService;
    }

    @Override
    public final void onStop() {
        Amvi1ScreenRecordService amvi1ScreenRecordService = this.service;
        amvi1ScreenRecordService.handler.post(new RecordServiceTask(amvi1ScreenRecordService, 0));
    }
}
