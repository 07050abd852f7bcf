// Stand-in for Flutter's engine (not served by any registry here): joins channels by name. The
// Dart side's part calls invokeMethod and listen, the way Dart code reaches the app's handlers.
package io.flutter.plugin.common

class BinaryMessenger {
    internal val methodCallHandlers = HashMap<String, MethodChannel.MethodCallHandler>()
    internal val streamHandlers = HashMap<String, EventChannel.StreamHandler>()

    fun invokeMethod(channel: String, call: MethodCall, result: MethodChannel.Result) {
        methodCallHandlers.getValue(channel).onMethodCall(call, result)
    }

    fun listen(channel: String, events: EventChannel.EventSink) {
        streamHandlers.getValue(channel).onListen(null, events)
    }
}
