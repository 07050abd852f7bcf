// Stand-in for Flutter's engine (not served by any registry here): registers the app's handler
// for calls that the Dart side sends under this channel's name.
package io.flutter.plugin.common

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {

    fun setMethodCallHandler(handler: MethodCallHandler) {
        messenger.methodCallHandlers[name] = handler
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    interface Result {
        fun success(result: Any?)
        fun notImplemented()
    }
}
