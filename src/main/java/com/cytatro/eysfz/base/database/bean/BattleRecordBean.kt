package com.cytatro.eysfz.base.database.bean

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "table_battle_record")
data class BattleRecordBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var title: String = "",
    var rank: String = "",
    var category: String = "",
    var result: String = "", // 输赢结果
    // image URIs joined by IMAGE_SEPARATOR
    var imageUris: String = "",
    var remark: String = "",
    var cTime: Long = 0,
    var uTime: Long = 0
){
    companion object{
        private const val IMAGE_SEPARATOR = "|"
    }
    /**
     * Blank entries are dropped, so "" gives an empty list and "a||b" gives [a, b]; a URI
     * containing "|" is split apart.
     */
    fun images() : List<String> {
        return imageUris.split(IMAGE_SEPARATOR).filter { it.isNotBlank() }
    }

    /** The rating that the rank states: its first number, 0 when it has none (e.g. "2150分" gives 2150). */
    val eloRating: Long
        get() = Regex("\\d+").find(rank)?.value?.toLongOrNull() ?: 0L
}
