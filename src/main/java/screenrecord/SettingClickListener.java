/*
 * One click listener class serves many buttons of the recording settings screen, with the action
 * number fixed at construction picking the branch run on each click. Branches close the screen,
 * show toasts, start recording through the activity's permission flow, request all-files access,
 * or build a list of option labels and open the activity's picker along with the current setting's
 * label. Picker choices come back through a SettingChangeHandler whose code names the setting
 * being changed.
 */
package screenrecord;

import app.collect.AdSupportUtils;

import android.view.View;

import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordSettingActivity;

import app.collect.IterableUtils;
import app.crosshair.UiActionInvoker;
import app.permission.PermissionItem;
import app.permission.PermissionType;
import app.permission.PermissionUtils;
import app.permission.SinglePermissionRequest;
import splashad.SplashAdManager;

import java.util.ArrayList;

public final class SettingClickListener implements View.OnClickListener {
    /**
     * Branch selector; 0 to 9 have their own cases and any other value, including negatives, falls
     * to the default.
     */
    public final int action;
    public final Amvi1ScreenRecordSettingActivity activity;

    public SettingClickListener(Amvi1ScreenRecordSettingActivity activity2, int action2) {
        this.action = action2;
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        Amvi1ScreenRecordSettingActivity activity2 = this.activity;
        switch (this.action) {
            case 0:
                activity2.finish();
                return;
            case 1:
                // Action 1 only tells the user that screen capture permission is asked for when
                // recording starts; nothing is requested here.
                AdSupportUtils.showToast(activity2, "屏幕录制权限将在开始录制时申请");
                return;
            case 2:
                // Action 2 and the default both call startRecordWithPermission and differ only in
                // the message string passed to it.
                activity2.startRecordWithPermission("音频权限已开启");
                return;
            case 3:
                PermissionType specialMode = PermissionType.MANAGE_ALL_FILES;
                // When all-files access is already granted, a toast is shown and the permission
                // rows refreshed instead of asking again; otherwise the request goes out with a
                // handler built with code 3.
                if (specialMode.isGranted(activity2)) {
                    AdSupportUtils.showToast(activity2, "储存权限已开启");
                    activity2.refreshPermissionRows();
                    return;
                }
                SettingChangeHandler specialHandler = new SettingChangeHandler(activity2, 3);
                SinglePermissionRequest specialReq = 
                        new SinglePermissionRequest(PermissionItem.MANAGE_ALL_FILES, specialMode);
                PermissionUtils.requestPermissions(activity2, specialReq, specialHandler);
                return;
            case 4:
                SplashAdManager.
                        runOnUiOrInvoke(activity2, new UiActionInvoker(21, activity2), 12);
                return;
            case 5:
                Iterable<RecordResolution> resValues = RecordResolution.ENTRIES;
                // The label list is sized from ENTRIES through the helper, with 10 passed as the
                // default; each picker branch repeats this pattern of mapping ENTRIES to their
                // labels in order.
                ArrayList<String> resNames = new ArrayList<>(IterableUtils.collectionSizeOrDefault(resValues, 10));
                for (RecordResolution res : resValues) {
                    resNames.add(res.label);
                }
                activity2.showPickerDialog("请选择录屏分辨率", resNames, 
                        activity2.settings.resolution.label, 
                        new SettingChangeHandler(activity2, 0));
                return;
            case 6:
                Iterable<RecordBitrate> bitValues = RecordBitrate.ENTRIES;
                ArrayList<String> bitNames = new ArrayList<>(IterableUtils.collectionSizeOrDefault(bitValues, 10));
                for (RecordBitrate bit : bitValues) {
                    bitNames.add(bit.label);
                }
                activity2.showPickerDialog("请选择录屏视频清晰度", bitNames, 
                        activity2.settings.bitrate.label, 
                        new SettingChangeHandler(activity2, 4));
                return;
            case 7:
                Iterable<RecordFrameRate> fpsValues = RecordFrameRate.ENTRIES;
                ArrayList<String> fpsNames = new ArrayList<>(IterableUtils.collectionSizeOrDefault(fpsValues, 10));
                for (RecordFrameRate fps : fpsValues) {
                    fpsNames.add(fps.label);
                }
                activity2.showPickerDialog("请选择录屏视频帧率", fpsNames, 
                        activity2.settings.frameRate.label, 
                        new SettingChangeHandler(activity2, 1));
                return;
            case 8:
                // The audio source picker is refused with a toast while recordAudio is off in the
                // current settings.
                if (!activity2.settings.recordAudio) {
                    AdSupportUtils.showToast(activity2, "请先打开录制音频");
                    return;
                }
                Iterable<RecordAudioSource> srcValues = RecordAudioSource.ENTRIES;
                ArrayList<String> srcNames = new ArrayList<>(IterableUtils.collectionSizeOrDefault(srcValues, 10));
                for (RecordAudioSource src : srcValues) {
                    srcNames.add(src.label);
                }
                activity2.showPickerDialog("请选择声音来源", srcNames, 
                        activity2.settings.audioSource.label, 
                        new SettingChangeHandler(activity2, 5));
                return;
            case 9:
                Iterable<RecordCountdown> cdValues = RecordCountdown.ENTRIES;
                ArrayList<String> cdNames = new ArrayList<>(IterableUtils.collectionSizeOrDefault(cdValues, 10));
                for (RecordCountdown cd : cdValues) {
                    cdNames.add(cd.label);
                }
                activity2.showPickerDialog("请选择录制倒计时", cdNames, 
                        activity2.settings.countdown.label, 
                        new SettingChangeHandler(activity2, 2));
                return;
            default:
                activity2.startRecordWithPermission("麦克风权限已开启");
                return;
        }
    }
}
