/*
 * Saves a copy of a database file to a document the user picks, in answer to a Flutter method
 * call. startSave takes the file name and path from the call, keeps the path, and opens the system
 * create-document picker. The host activity must pass the picker's result to
 * processOnActivityResult on the same instance, which copies the bytes and replies on the stored
 * result.
 */
package com.evvolin.skill_tracker_10000_hours

import android.app.Activity
import android.content.Intent
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.io.IOException
import java.io.OutputStream

class LocaleBackupHelper constructor(val call: MethodCall, val result: MethodChannel.Result) {

    var databasePath: String = ""

    companion object {
        const val DATABASE_PATH_ARG = "DATABASE_PATH_ARG"
        const val DATABASE_NAME_ARG = "DATABASE_NAME_ARG"
    }

    fun startSave(activity: Activity) {

        val fileName = call.argument<String>(DATABASE_NAME_ARG)
        // Kept for processOnActivityResult; a missing path argument throws here.
        databasePath = call.argument<String>(DATABASE_PATH_ARG)!!

        val externalDirectoryAccessIntent = Intent(Intent.ACTION_CREATE_DOCUMENT)

        with(externalDirectoryAccessIntent) {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/octet-stream"
            putExtra(Intent.EXTRA_TITLE, fileName)
        }

        activity.startActivityForResult(externalDirectoryAccessIntent, RequestCodes.SAVE_ON_DEVICE.ordinal)
    }

    fun processOnActivityResult(activity: Activity, resultCode: Int, data: Intent?) {

        // Replies exactly once: true after copying, false when the picker is cancelled or the
        // document can't be opened or written.
        if (resultCode == Activity.RESULT_OK) {

            val file = File(databasePath)

            // The whole file is read into memory before the target document is opened.
            val inputAsArray = file.inputStream().use { it.readBytes() }
            val uri = data!!.data!!

            val saved = try {
                val outputStream: OutputStream? = activity.contentResolver.openOutputStream(uri)
                outputStream?.use { it.write(inputAsArray) }
                // A null stream from the resolver counts as a failed save.
                outputStream != null
            } catch (e: IOException) {
                false
            }

            result.success(saved)
        } else {

            result.success(false)
        }
    }
}
