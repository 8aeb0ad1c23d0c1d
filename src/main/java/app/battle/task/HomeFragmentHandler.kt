/*
 * A single callback class serves several AmviHomeFragment events, and type decides how the
 * argument is cast and used. Type 0 stores a record list, 1 shows a message, 2 sets the grid span
 * and requests image permission, 3 schedules deleting one record, 4 opens the image picker, 5 and
 * 6 report a save result, and the rest report a delete result. Types 2 and 4 form a chain, because
 * type 2 registers a new type-4 handler as the permission callback.
 */
package app.battle.task

import android.content.Intent
import android.provider.MediaStore
import app.ads.util.AdUtils
import app.battle.record.DeleteRecordTask
import app.collect.AdSupportUtils
import app.permission.PermissionUtils
import app.regex.PasswordHashUtils
import com.cytatro.eysfz.amvi2.AmviHomeFragment
import com.cytatro.eysfz.base.database.bean.BattleRecordBean
import kotlin.jvm.functions.Function1
import splashad.SplashAdController

/**
 * AmviHomeFragment 的各类回调，按 type 分派：记录列表、提示文字、图片选择权限、删除记录及结果提示。
 */
public class HomeFragmentHandler(
    val fragment: AmviHomeFragment,
    val type: Int,
) : Function1<Any?, kotlin.Unit> {
    override fun invoke(p1:  Any?): Unit {
        when(type){
            // The argument must be a List of BattleRecordBean. allRecords is assigned before
            // refreshRecords so the refresh sees the new list.
            0->{val list = p1 as List<BattleRecordBean>
                fragment.allRecords = list
                fragment.refreshRecords()}
            1->{val item = p1 as String
                // The toast appears only when PasswordHashUtils.isValid rejects the text.
                if (!PasswordHashUtils.isValid(item)) {
                    AdSupportUtils.showToast(fragment.requireContext(), item)
                }}
            2->{val count = p1 as Int
                fragment.spanCount = AdUtils.clampInt(count, 1, 3)
                PermissionUtils.requestMediaImagesPermission(
                    fragment.requireContext(),
                    HomeFragmentHandler(fragment,4),
                )}
            3->{val it = p1 as BattleRecordBean
                SplashAdController.runOnUiOrInvoke(
                    fragment.requireActivity(),
                    DeleteRecordTask(2,it,fragment),
                    12,
                )}
            4->{val granted = p1 as Boolean
                // The permission result can arrive after the fragment is detached. Returning early
                // keeps requireContext from throwing and avoids launching the picker from a
                // detached fragment.
                if (!fragment.isAdded) {
                    return
                }
                if (granted) {
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    intent.type = "image/*"
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    fragment.activityLauncher.launch(intent)
                } else {
                    AdSupportUtils.showToast(fragment.requireContext(),"请先开启图片读取权限")
                }}
            5->{val success = p1 as Boolean
                fragment.onSaveResult(success)}

            6->{val success = p1 as Boolean
                fragment.onSaveResult(success)}

            else->{val ok = p1 as Boolean
                if (ok) {
                    AdSupportUtils.showToast(fragment.requireContext(), "删除成功")
                } else {
                    AdSupportUtils.showToast(fragment.requireContext(), "删除失败")
                }}
        }

    }
}
