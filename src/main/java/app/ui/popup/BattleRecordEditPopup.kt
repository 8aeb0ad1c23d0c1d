/*
 * Shows a bottom popup for creating or editing one battle record made of a title, rank, category,
 * result, remark and up to three image paths. initViews binds the layout's views, fills them from
 * a copy of the given record when there is one, and wires the close, category, remark and save
 * handlers. Image paths live in imageList, and refreshImageViews redraws the three image slots and
 * the add button from it after every change. The add button reports the number of free slots
 * through onConfirm, and new paths arrive through addImages. saveRecord reads the views back into
 * a BattleRecordBean and passes it to onResultCallback.
 */
package app.ui.popup

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import app.collect.dpToPx
import app.collect.showToast
import app.ui.fragment.BaseBottomPopup

import com.cytatro.eysfz.R
import com.cytatro.eysfz.base.database.bean.BattleRecordBean

import java.io.File

/**
 * 新增/编辑对局记录弹出窗口
 */
class BattleRecordEditPopup(
    context: Context,
    initialRecord: BattleRecordBean? = null,
    val onResultCallback: (BattleRecordBean) -> Unit = {},
    val onConfirm: (Int) -> Unit = {}
) : BaseBottomPopup(context) {

    // These view fields stay null until initViews runs, so every use goes through a safe call.
    private var etTitle: EditText? = null
    private var etRank: EditText? = null
    private var tvCategory: TextView? = null
    private var llCategoryDropdown: LinearLayout? = null
    private var etCategoryCustom: EditText? = null
    private var rgResult: RadioGroup? = null
    private var etRemark: EditText? = null
    private var tvRemarkCount: TextView? = null
    private var llAddImage: View? = null

    // 当前编辑的记录
    private val battleRecord = initialRecord?.copy()
    // 图片列表（保存图片路径）
    private val imageList = ArrayList<String>()

    // The views and state under the names the popup's click actions use
    val categoryDropdown: LinearLayout? get() = llCategoryDropdown
    val customCategoryInput: EditText? get() = etCategoryCustom
    val titleInput: EditText? get() = etTitle
    val rankInput: EditText? get() = etRank
    val categoryText: TextView? get() = tvCategory
    val resultGroup: RadioGroup? get() = rgResult
    val remarkInput: EditText? get() = etRemark
    // Returns the live imageList itself, so changes made through it show up at the next
    // refreshImageViews.
    val imagePaths: ArrayList<String> get() = imageList
    val editingRecord: BattleRecordBean? get() = battleRecord

    fun setCategoryText(category: String) = selectCategory(category)

    override fun getImplLayoutId(): Int = R.layout.amvi2_popup_battle_record

    // Views are bound first, then filled and given listeners, and the image slots are drawn last,
    // after imageList has been loaded from the record.
    override fun initViews() {
        // 初始化视图
        etTitle = findViewById(R.id.et_title)
        etRank = findViewById(R.id.et_rank)
        tvCategory = findViewById(R.id.tv_category)
        llCategoryDropdown = findViewById(R.id.ll_category_dropdown)
        etCategoryCustom = findViewById(R.id.et_category_custom)
        rgResult = findViewById(R.id.rg_result)
        etRemark = findViewById(R.id.et_remark)
        tvRemarkCount = findViewById(R.id.tv_remark_count)
        llAddImage = findViewById(R.id.ll_add_image)

        // 设置标题
        val tvTitle = findViewById<TextView>(R.id.tv_popup_title)
        // A null record means add mode; any record means edit mode.
        tvTitle?.text = if (battleRecord == null) "新增对局记录" else "编辑对局记录"

        // 初始化数据
        if (battleRecord != null) {
            etTitle?.setText(battleRecord.title)
            etRank?.setText(battleRecord.rank)
            // A blank stored category falls back to the same label that the tv_category_rank
            // option selects.
            tvCategory?.text = if (battleRecord.category.isBlank()) "\u6392\u4f4d" else battleRecord.category
            etRemark?.setText(battleRecord.remark)
            imageList.clear()
            // Only the first three stored images are loaded, matching the three upload slots.
            imageList.addAll(battleRecord.images().take(3))

            // 设置结果
            when (battleRecord.result) {
                "失败" -> findViewById<RadioButton>(R.id.rb_lose)?.isChecked = true
                "平局" -> findViewById<RadioButton>(R.id.rb_draw)?.isChecked = true
                else -> findViewById<RadioButton>(R.id.rb_win)?.isChecked = true
            }

            // 更新备注字数
            updateRemarkCount(battleRecord.remark.length)
        }

        // 关闭按钮
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }

        // 取消按钮
        findViewById<View>(R.id.tv_cancel)?.setOnClickListener {
            dismiss()
        }

        // 分类选择器点击
        findViewById<View>(R.id.ll_category_field)?.setOnClickListener {
            llCategoryDropdown?.visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_category_rank)?.setOnClickListener {
            selectCategory("\u6392\u4f4d")
        }

        findViewById<TextView>(R.id.tv_category_match)?.setOnClickListener {
            selectCategory("\u7ade\u6280")
        }

        findViewById<TextView>(R.id.tv_category_dungeon)?.setOnClickListener {
            selectCategory("\u526f\u672c\u6311\u6218")
        }

        findViewById<View>(R.id.tv_category_confirm)?.setOnClickListener {
            // A blank custom entry leaves the current category unchanged, but the dropdown still
            // closes.
            val custom = etCategoryCustom?.text?.toString().orEmpty()
            if (custom.isNotBlank()) {
                tvCategory?.text = custom
            }
            llCategoryDropdown?.visibility = View.GONE
        }

        // 备注字数统计
        etRemark?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateRemarkCount(s?.length ?: 0)
            }
        })

        // 保存按钮
        findViewById<View>(R.id.tv_save)?.setOnClickListener {
            saveRecord()
        }

        // 初始化图片显示
        refreshImageViews()
    }

    fun updateRemarkCount(current: Int) {
        val total = 100
        // Only the shown count is capped, not the input. For example, 130 characters display as
        // 100/100.
        tvRemarkCount?.text = "${if (current > total) total else current}/$total"
    }

    /**
     * 选中分类并收起下拉框
     */
    fun selectCategory(category: String) {
        tvCategory?.text = category
        llCategoryDropdown?.visibility = View.GONE
    }

    fun refreshImageViews() {
        val imageViews = listOf(
            findViewById<View>(R.id.upload_image_1),
            findViewById<View>(R.id.upload_image_2),
            findViewById<View>(R.id.upload_image_3)
        )

        // Each slot shows the path at the same index in imageList; slots past the end of the list
        // are hidden.
        imageViews.forEachIndexed { index, view ->
            val path = imageList.getOrNull(index)
            val hasImage = path != null

            view.visibility = when {
                hasImage -> View.VISIBLE
                // With exactly one image, slot 2 is GONE while slot 3 stays INVISIBLE and keeps
                // its space.
                imageList.size == 1 && index == 2 -> View.INVISIBLE
                else -> View.GONE
            }

            if (hasImage) {
                val imgView = view.findViewById<ImageView>(R.id.iv_upload_image)
                if (imgView != null) {
                    runCatching {
                        // An absolute path is loaded as a file URI. Any other string, such as a
                        // content URI, is parsed as it is. If loading throws, the slot is cleared
                        // instead of crashing.
                        if (File(path).isAbsolute) {
                            imgView.setImageURI(Uri.fromFile(File(path)))
                        } else {
                            imgView.setImageURI(Uri.parse(path))
                        }
                    }.onFailure {
                        imgView.setImageDrawable(null)
                    }
                }

                // The listener captures this slot's index. Because every removal redraws all slots
                // and sets their listeners again, the index stays matched to imageList.
                view.findViewById<ImageView>(R.id.iv_delete_image)?.setOnClickListener {
                    imageList.removeAt(index)
                    refreshImageViews()
                }
            }
        }

        // The add button is shown only while fewer than three images are held.
        llAddImage?.visibility = if (imageList.size < 3) View.VISIBLE else View.GONE
        llAddImage?.setOnClickListener {
            // Passes the number of free slots. For example, with 2 images the value is 1.
            onConfirm(3 - imageList.size)
        }

        // 调整添加按钮间距
        (llAddImage?.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
            params.setMarginStart(if (imageList.isEmpty()) 0 else dpToPx(12, context))
            // The layout params are assigned back so the margin change is applied. With no images
            // the button has no start margin; otherwise it is 12dp from the slot before it.
            llAddImage?.layoutParams = params
        }
    }

    /**
     * 添加图片，最多 3 张，空白路径会被忽略
     */
    fun addImages(paths: List<String>) {
        // When remaining is 0, no paths are taken and a toast is shown instead. When every given
        // path is blank, nothing is added but the slots are still redrawn.
        val remaining = 3 - imageList.size
        if (remaining > 0) {
            // Blank paths are filtered out before take, so they use up no slots. With 1 image
            // and paths ["", "a", "b"], remaining is 2, and "a" and "b" are both added.
            imageList.addAll(paths.filter { !it.isBlank() }.take(remaining))
            refreshImageViews()
        } else {
            context.showToast("\u6700\u591a\u6dfb\u52a03\u5f20\u622a\u56fe")
        }
    }

    private fun saveRecord() {
        val title = etTitle?.text?.toString().orEmpty()
        // A blank title stops the save with a toast, and onResultCallback is not called.
        if (title.isBlank()) {
            context.showToast("\u8bf7\u8f93\u5165\u6807\u9898")
            return
        }

        val rank = etRank?.text?.toString().orEmpty()
        // The category is read from the displayed text, so it is whatever was last selected or
        // confirmed.
        val category = tvCategory?.text?.toString().orEmpty()
        val remark = etRemark?.text?.toString().orEmpty()
        // The fallback to rb_win applies only when rgResult is null. When no button is checked the
        // id is -1, and the else branch below maps that case to "胜利" as well.
        val resultId = rgResult?.checkedRadioButtonId ?: R.id.rb_win
        val result = when (resultId) {
            R.id.rb_win -> "胜利"
            R.id.rb_lose -> "失败"
            R.id.rb_draw -> "平局"
            else -> "胜利"
        }
        // Images are stored as one "|"-separated string, which BattleRecordBean.images() splits.
        val images = imageList.joinToString("|")

        // Editing keeps the existing id and cTime. A new record gets id 0, so the database gives
        // it one, and its creation time.
        val record = battleRecord?.copy(
            title = title,
            rank = rank,
            category = category,
            result = result,
            remark = remark,
            imageUris = images,
            uTime = System.currentTimeMillis()
        ) ?: BattleRecordBean(
            id = 0,
            title = title,
            rank = rank,
            category = category,
            result = result,
            remark = remark,
            imageUris = images,
            cTime = System.currentTimeMillis(),
            uTime = System.currentTimeMillis()
        )

        // The caller closes the popup once the save worked; a failed save leaves it open.
        onResultCallback?.invoke(record)
    }
}
