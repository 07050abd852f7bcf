/*
 * Copies a database file to a place the user picks in the system document picker and answers the
 * pending channel call with whether the copy succeeded. startSave stores the source path and
 * launches the picker. processOnActivityResult must then be called on the same instance, since it
 * reads that stored path.
 */
package com.evvolin.skill_tracker_10000_hours.data

import android.app.Activity
import android.content.Intent
import com.evvolin.skill_tracker_10000_hours.RequestCodes
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream

class LocaleBackupHelper(val call: MethodCall, val result: MethodChannel.Result){
    /**
     * Empty until startSave sets it from the channel arguments.
     */
    var databasePath: String = ""

    fun startSave(activity: Activity) {
        val databaseName: String? =
            call.argument(DATABASE_NAME_ARG)

        databasePath =
            call.argument(DATABASE_PATH_ARG)!!

        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/octet-stream"
            putExtra(Intent.EXTRA_TITLE, databaseName)
        }

        // The SAVE_ON_DEVICE ordinal identifies this picker's result when it comes back to the
        // activity.
        activity.startActivityForResult(intent, RequestCodes.SAVE_ON_DEVICE.ordinal)
    }

    fun processOnActivityResult(activity: Activity, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val inputFile = File(databasePath)
            val bytes = FileInputStream(inputFile).use { it.readBytes() }
            val uri = data!!.data!!
            // A document that can't be opened or written reports false: nothing was saved.
            val saved = try {
                val outputStream: OutputStream? =
                    activity.contentResolver.openOutputStream(uri)
                if (outputStream != null)
                    outputStream.use { it.write(bytes) }
                outputStream != null
            } catch (e: IOException) {
                false
            }

            result.success(saved)
        } else {
            // A cancelled or failed picker still answers the call, with false.
            result.success(false)
        }
    }

    companion object {
        const val DATABASE_NAME_ARG = "DATABASE_NAME_ARG"
        const val DATABASE_PATH_ARG = "DATABASE_PATH_ARG"
    }
}
