/*
 * Static helpers that each build or call one platform object: a named Binder, an activity's
 * back-gesture dispatcher, a delegate-last class loader, a priority queue and a Consumer call; two
 * methods do nothing.
 */
package com.google.firebase

import android.os.Binder
import android.window.OnBackInvokedDispatcher
import dalvik.system.DelegateLastClassLoader
import io.flutter.embedding.android.FlutterActivity
import java.util.Comparator
import java.util.PriorityQueue
import java.util.function.Consumer

class TimestampExternalSyntheticApiModelOutline0 {
  companion object {
    @JvmStatic
    fun createBinder(descriptor: String?): Binder {
      return Binder(descriptor)
    }

    @JvmStatic
    fun getOnBackInvokedDispatcher(activity: FlutterActivity): OnBackInvokedDispatcher {
      // This dispatcher exists only from Android API 33, so callers must check the device level
      // first.
      return activity.getOnBackInvokedDispatcher()
    }

    @JvmStatic
    fun createDelegateLastClassLoader(dexPath: String, parent: ClassLoader?): DelegateLastClassLoader {
      return DelegateLastClassLoader(dexPath, parent)
    }

    @JvmStatic
    fun <T : Any> createPriorityQueue(comparator: Comparator<in T>?): java.util.PriorityQueue<T> {
      // A null comparator falls back to natural ordering, so elements must then be Comparable.
      return PriorityQueue(comparator)
    }

    @JvmStatic
    fun noOp() {}

    @JvmStatic
    fun <T> acceptConsumer(consumer: Consumer<T>, arg: T) {
      consumer.accept(arg)
    }

    @JvmStatic
    fun noOpLater() {}
  }
}
