// Stand-in for Flutter's engine (not served by any registry here): an Activity that creates its
// engine in onCreate and hands it to configureFlutterEngine, where the app registers its channels.
package io.flutter.embedding.android

import android.app.Activity
import android.content.Context
import android.os.Bundle
import io.flutter.embedding.engine.FlutterEngine

open class FlutterActivity : Activity() {
    var flutterEngine: FlutterEngine? = null

    val context: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flutterEngine = FlutterEngine()
        configureFlutterEngine(flutterEngine!!)
    }

    open fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    }
}
