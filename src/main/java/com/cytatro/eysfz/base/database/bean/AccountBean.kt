/*
 * Room entity for table_account rows; every field has a default, so Kotlin also gives it a
 * no-argument constructor.
 */
package com.cytatro.eysfz.base.database.bean

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With id left at 0, Room assigns the key on insert.
 */
@Keep
@Entity(tableName = "table_account")
data class AccountBean(
    /** 账号的 ID  */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    /** 游戏名称  */
    var gameName: String = "",
    /** 游戏 id  */
    var gameId: String = "",
    /** 账号  */
    var account: String = "",
    /** 密码  */
    var password: String = "",
    /** 添加的种类  */
    var gameType: String = "",
    /** 备注  */
    var remark: String = "",
    /** 创建时间  */
    var cTime: Long =0,
    /** 更新时间  */
    var uTime: Long =0
)
