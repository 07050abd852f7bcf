// Stand-in for Flutter's engine (not served by any registry here): registers the app's stream
// handler for the Dart side that listens under this channel's name.
package io.flutter.plugin.common

class EventChannel(private val messenger: BinaryMessenger, private val name: String) {

    fun setStreamHandler(handler: StreamHandler) {
        messenger.streamHandlers[name] = handler
    }

    interface StreamHandler {
        fun onListen(arguments: Any?, events: EventSink?)
        fun onCancel(arguments: Any?)
    }

    interface EventSink {
        fun success(event: Any?)
    }
}
