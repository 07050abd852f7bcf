package com.evvolin.skill_tracker_10000_hours

import android.app.Activity
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Plays the Dart side: builds MainActivity through its lifecycle, sends calls on MAIN_CHANNEL and
 * collects the answers and what arrives on MAIN_EVENT_CHANNEL.
 */
class DartSide(
    val controller: ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup()
) {
    val activity: MainActivity get() = controller.get()
    private val messenger = activity.flutterEngine!!.dartExecutor.binaryMessenger
    val answers = ArrayList<Any?>()
    val events = ArrayList<Any?>()

    /** Returns the call's answer, or null while it has none. */
    fun call(method: String, vararg arguments: Pair<String, Any>): Any? {
        val asked = answers.size
        messenger.invokeMethod("MAIN_CHANNEL", MethodCall(method, mapOf(*arguments)),
            object : MethodChannel.Result {
                override fun success(result: Any?) { answers.add(result) }
                override fun notImplemented() { answers.add(NOT_IMPLEMENTED) }
            })
        return answers.getOrNull(asked)
    }

    fun listen() = messenger.listen("MAIN_EVENT_CHANNEL", object : EventChannel.EventSink {
        override fun success(event: Any?) { events.add(event) }
    })

    companion object {
        const val NOT_IMPLEMENTED = "notImplemented"
    }
}

/** Android starts the activity that the app asked for; Robolectric only records the intent. */
@Suppress("UNCHECKED_CAST")
fun startNextActivity(): Activity {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get()
}
