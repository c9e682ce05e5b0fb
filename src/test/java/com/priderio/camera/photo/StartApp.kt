/*
 * Launches the app under Robolectric from its launcher intent, waits for the activity that first
 * screen starts, and prints each screen's class name and visible texts. open resumes an activity
 * named by an explicit intent; next waits through until for the application's next
 * started-activity record, takes it off, and opens it; words collects shown text depth-first.
 */
package com.priderio.camera.photo

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.LockSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper

/** The start, Robolectric as host: launches the app by its launcher intent, prints the screens. */
@RunWith(RobolectricTestRunner::class)
class StartApp {

  @Test
  fun start() {
    ShadowEnvironment.addExternalDir("sdcard")
    val launcher = open(launchIntent())
    val home = next()
    for (screen in listOf(launcher, home)) println("${screen.javaClass.simpleName} shows ${words(screen)}")
  }
}

val app get() = RuntimeEnvironment.getApplication()

fun launchIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

/** Runs the main looper, 100 ms a step, until done; fails after 20 s. */
fun until(done: () -> Boolean) {
  val end = System.currentTimeMillis() + 20000
  while (!done()) {
    // The deadline is wall-clock time, while each step advances the looper's clock by 100 ms, so a
    // 2000 ms delayed post is reached after 20 steps.
    assertTrue("timed out", System.currentTimeMillis() < end)
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    LockSupport.parkNanos(1000000)
  }
}

fun open(intent: Intent): Activity =
  Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

fun nextIntent(): Intent {
  until { shadowOf(app).peekNextStartedActivity() != null }
  // Taking the record removes it, so a later call waits for the following start.
  return shadowOf(app).nextStartedActivity
}

fun next() = open(nextIntent())

fun words(screen: Activity) = words(screen.window.decorView)

private fun words(view: View): List<String> =
  (if (view is TextView && view.isShown) listOf(view.text.toString()) else listOf()) +
    (0 until ((view as? ViewGroup)?.childCount ?: 0)).flatMap { words((view as ViewGroup).getChildAt(it)) }

fun tap(screen: Activity, word: String) {
  val found = ArrayList<View>()
  screen.window.decorView.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT)
  // Matching is case-insensitive containment; no match throws IndexOutOfBoundsException.
  found[0].performClick()
}
