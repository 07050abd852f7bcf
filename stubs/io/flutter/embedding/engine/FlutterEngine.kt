// Stand-in for Flutter's engine (not served by any registry here): holds the messenger that the
// app's channels and the Dart side's part share.
package io.flutter.embedding.engine

import io.flutter.plugin.common.BinaryMessenger

class FlutterEngine {
    val dartExecutor = DartExecutor()

    class DartExecutor {
        val binaryMessenger = BinaryMessenger()
    }
}
