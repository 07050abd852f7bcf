// Stand-in for Flutter's engine (not served by any registry here): the application base class.
package io.flutter.app

import android.app.Application

open class FlutterApplication : Application()
