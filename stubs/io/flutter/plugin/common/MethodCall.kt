// Stand-in for Flutter's engine (not served by any registry here): a call from the Dart side, a
// method name with a map of arguments.
package io.flutter.plugin.common

class MethodCall(val method: String, val arguments: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = (arguments as? Map<*, *>)?.get(key) as T?
}
