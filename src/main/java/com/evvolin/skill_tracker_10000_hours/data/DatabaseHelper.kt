/*
 * Reads every stopwatch row from an SQLite file under the app's data directory and turns each into
 * a SkillTimeCounter. For each stopwatch a second query on skills fetches the name, and the stored
 * finish code is converted to milliseconds through DateCodeHelper. The helper creates and migrates
 * nothing, so the stopwatches and skills tables must already exist in the file it opens.
 */
package com.evvolin.skill_tracker_10000_hours.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.evvolin.skill_tracker_10000_hours.util.DateCodeHelper

/**
 * The database path is built from dataDir by hand rather than given as a bare name, so
 * SQLiteOpenHelper opens exactly that file.
 */
class DatabaseHelper(context: Context) :
    SQLiteOpenHelper(
        context,
        context.applicationInfo.dataDir + "/app_flutter/skill_tracker.db",
        null,
        DATABASE_VERSION
    ) {

    /**
     * Returns an empty list when stopwatches has no rows; entries follow the row order the query
     * returns.
     */
    fun getAllSkillTimeCounters(): ArrayList<SkillTimeCounter> {
        val result: ArrayList<SkillTimeCounter> = ArrayList()
        val db = this.readableDatabase
        val stopwatchesQuery = db.rawQuery("SELECT * FROM stopwatches", null)

        if (stopwatchesQuery.moveToFirst()) {
            do {
                // stopwatch id:
                val stopwatchIdStr =
                    stopwatchesQuery.getString(
                        stopwatchesQuery.getColumnIndexOrThrow(
                            "_id"
                        )
                    )

                // skill name:
                val commonInfoQuery = db.rawQuery(
                    "SELECT * FROM skills WHERE _id = " +
                        stopwatchesQuery.getString(
                            stopwatchesQuery.getColumnIndexOrThrow(
                                "skillId"
                            )
                        ) + " ",
                    null)
                // The result of moveToFirst is not checked, so each stopwatch's skillId must match
                // a row in skills for the getString below to read.
                commonInfoQuery.moveToFirst()

                val name =
                    commonInfoQuery.getString(commonInfoQuery.getColumnIndexOrThrow("name"))
                commonInfoQuery.close()

                // expected finish date:
                val expectedFinishDateTimeCode =
                    stopwatchesQuery.getLong(
                        stopwatchesQuery.getColumnIndexOrThrow(
                            "expectedFinishDateTimeCode"
                        )
                    )
                val expectedFinishDate =
                    DateCodeHelper.dateCodeToMillis(expectedFinishDateTimeCode)

                val skillTimeCounter =
                    SkillTimeCounter(
                        stopwatchIdStr,
                        skillName = name,
                        expectedFinishDate = expectedFinishDate
                    )
                result.add(skillTimeCounter)
            }
            while (stopwatchesQuery.moveToNext())
        }

        stopwatchesQuery.close()
        // Closing the database here means each call reopens it through readableDatabase.
        db.close()

        return result
    }

    override fun onCreate(db: SQLiteDatabase) {

    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }

    companion object {
         private const val DATABASE_VERSION = 7
    }
}
