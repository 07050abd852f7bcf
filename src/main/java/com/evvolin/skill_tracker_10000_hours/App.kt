/*
 * Keeps a queue of skill ids in the application object and sends them to the Flutter side through
 * an event sink. addSkillIdListForStop appends an id and sends it at once if a sink is set.
 * Otherwise the ids wait until MainActivity's onListen calls stopSkills.
 */
package com.evvolin.skill_tracker_10000_hours

import io.flutter.app.FlutterApplication
import io.flutter.plugin.common.EventChannel
import java.util.LinkedList

class App : FlutterApplication() {

    // Skill ids waiting to be sent to Flutter once an event listener is attached
    private val skillIdListForStop =  LinkedList<String>()
    /**
     * MainActivity sets this when the event stream is listened to and clears it in onDestroy;
     * while it is null, added ids stay queued.
     */
    var eventListener: EventChannel.EventSink? = null

    public fun isNeedStopStopwatch(): Boolean {
        return skillIdListForStop.isNotEmpty()
    }

    fun stopSkills(eventListener: EventChannel.EventSink) {
        // Sends ids in FIFO order, each before it is removed: a queue of [a, b] emits a, then b,
        // and ends empty.
        while (skillIdListForStop.isNotEmpty()) {
            eventListener.success(skillIdListForStop.first)
            skillIdListForStop.removeFirst()
        }
    }

    public fun addSkillIdListForStop(skillIdStr: String) {
        skillIdListForStop.add(skillIdStr)
        if (eventListener != null) {
            stopSkills(eventListener!!)
        }
    }

    override fun onCreate() {
        super.onCreate()
        initAppMetrica()
    }

    fun initAppMetrica() {
    }
}
