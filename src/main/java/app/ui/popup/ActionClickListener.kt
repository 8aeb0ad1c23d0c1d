/*
 * Handles clicks in the battle record edit popup, choosing what to do from the action code given
 * at construction. Codes 0 and 1 dismiss the popup, 2 toggles the category dropdown, and 3 to 6
 * set the category. Code 7 validates the form and passes a BattleRecordBean to onResultCallback.
 * Any other code calls onConfirm with the number of image slots left. All state is read from and
 * written back through the owning popup.
 */
package app.ui.popup

import android.net.Uri
import android.view.View
import app.collect.AdCacheStore.AdSupportUtils
import com.cytatro.eysfz.R
import com.cytatro.eysfz.base.database.bean.BattleRecordBean
import images.copyImagesToCache
import uris.wrapUri
import java.io.File

class ActionClickListener(
    val owner: BattleRecordEditPopup,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> owner.dismissPopup()
            1 -> owner.dismissPopup()
            2 -> {
                owner.categoryDropdown?.let {
                    // A null dropdown makes this a no-op; otherwise the dropdown flips between
                    // VISIBLE and GONE.
                    it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            }
            3 -> owner.setCategoryText("排位")
            4 -> owner.setCategoryText("匹配")
            5 -> owner.setCategoryText("副本")
            6 -> {
                val customText = owner.customCategoryInput?.text?.toString()?.trim().orEmpty()
                // A blank custom entry only shows a toast and keeps the current category.
                if (customText.isEmpty()) {
                    AdSupportUtils.showToast(owner.context, "请输入自定义分类")
                } else {
                    owner.setCategoryText(customText)
                }
            }
            7 -> {
                val title = owner.titleInput?.text?.toString()?.trim().orEmpty()
                val rank = owner.rankInput?.text?.toString()?.trim().orEmpty()
                // A blank category falls back to 排位, and below, an unchecked or unknown radio
                // button counts as 胜利.
                val category = owner.categoryText?.text?.toString()?.trim().orEmpty().ifBlank { "排位" }
                val result = when (owner.resultGroup?.checkedRadioButtonId) {
                    R.id.rb_lose -> "失败"
                    R.id.rb_draw -> "平局"
                    else -> "胜利"
                }
                val remark = owner.remarkInput?.text?.toString()?.trim().orEmpty()
                val ctx = owner.context
                // Resolve each source to a local file path, copying non-file URIs into the cache
                val imagePaths = owner.imagePaths
                    .mapNotNull { path ->
                        if (path.isBlank()) null
                        else {
                            val file = File(path)
                            if (file.isAbsolute) path
                            else {
                                // Relative file-scheme URIs use their path directly. Other URIs
                                // are copied into the cache, and an empty copy result drops the
                                // entry through mapNotNull.
                                if (Uri.parse(path).scheme == "file") {
                                    Uri.parse(path).path
                                } else {
                                    copyImagesToCache(ctx, Uri.parse(path).wrapUri()).firstOrNull()
                                }
                            }
                        }
                    }
                when {
                    // The checks run in order, so only the first missing field is reported.
                    title.isEmpty() -> AdSupportUtils.showToast(ctx, "请输入对局标题")
                    rank.isEmpty() -> AdSupportUtils.showToast(ctx, "请输入段位")
                    imagePaths.isEmpty() -> AdSupportUtils.showToast(ctx, "请添加战绩截图")
                    else -> {
                        val now = System.currentTimeMillis()
                        val existing = owner.editingRecord
                        // Id 0 marks a new record. An edited record keeps its id and creation
                        // time, and the update time is always now.
                        val id = existing?.id ?: 0L
                        // All paths are stored as one string joined by "|", so two images give
                        // "a.jpg|b.jpg".
                        val joinedPaths = imagePaths.joinToString("|")
                        owner.onResultCallback.invoke(
                            BattleRecordBean(
                                id,
                                title,
                                rank,
                                category,
                                result,
                                joinedPaths,
                                remark,
                                existing?.cTime ?: now,
                                now
                            )
                        )
                    }
                }
            }
            else -> {
                // Passes how many more images fit: with one image, 3 - 1 = 2. The count includes
                // blank entries in imagePaths.
                owner.onConfirm.invoke(MAX_IMAGE_COUNT - owner.imagePaths.size)
            }
        }
    }

    private companion object {
        private const val MAX_IMAGE_COUNT = 3
    }
}
