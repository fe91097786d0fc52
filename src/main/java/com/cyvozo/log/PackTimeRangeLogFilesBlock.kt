/*
 * Builds a block that, when run, ensures the cache temp folder exists, gives c_2.c the log files
 * and a log_start_end.zip target, and stores that target in retFile.
 */
package com.cyvozo.log

import android.app.Application

import e.v.f.c_2

import java.io.File

import kotlin.jvm.internal.Ref

fun packTimeRangeLogFilesBlock(context: Application, startTime: Long, endTime: Long, logFiles: List<File>, retFile: Ref.ObjectRef<File>) =  {
    File(context.cacheDir, XthemeFetchLogUtils.tempPath).apply {
        if (!exists()) this.mkdirs()
    }

    val logFile = File(context.cacheDir, "${XthemeFetchLogUtils.tempPath}/log_${startTime}_${endTime}.zip")
    logFile.delete()
    c_2.c(logFiles, logFile)
    retFile.element = logFile
}
