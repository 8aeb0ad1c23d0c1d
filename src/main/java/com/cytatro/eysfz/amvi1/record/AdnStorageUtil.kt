package com.cytatro.eysfz.amvi1.record

import ads.init.GroMoreInitializer
import app.util.ConnectionHelper
import screenrecord.RecordAudioSource
import screenrecord.RecordBitrate
import screenrecord.RecordCountdown
import screenrecord.RecordFrameRate
import screenrecord.RecordResolution

/** The choices of the record settings' pickers, and each picked label back to its setting. */
object AdnStorageUtil {
    @JvmField
    val resolutions: List<String> = RecordResolution.ENTRIES.map { it.label }

    @JvmField
    val bitrates: List<String> = RecordBitrate.ENTRIES.map { it.label }

    @JvmField
    val frameRates: List<RecordFrameRate> = RecordFrameRate.ENTRIES

    @JvmStatic
    fun findResolution(label: String): RecordResolution = GroMoreInitializer.findPositionByLabel(label)

    @JvmStatic
    fun findBitrate(label: String): RecordBitrate = ConnectionHelper.findBitrateByLabel(label)

    @JvmStatic
    fun findFrameRate(label: String): RecordFrameRate = ConnectionHelper.findModeByLabel(label)

    @JvmStatic
    fun findAudioSource(label: String): RecordAudioSource = GroMoreInitializer.findModeByLabel(label)

    @JvmStatic
    fun findCountdown(label: String): RecordCountdown = GroMoreInitializer.findLevelByLabel(label)
}
