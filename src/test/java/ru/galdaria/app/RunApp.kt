/*
 * run sets up the server URL and the instant flag, starts MainActivity and then works through the
 * presses in turn, with an empty first step so the first screen is seen before any press. After
 * each press it idles the main looper in 100 ms slices for app.seconds seconds. Each slice starts
 * any pending service, drives GL renderers, prints the screen when it changed and prints newly
 * started activities. last and surfaces carry state between slices.
 */
package ru.galdaria.app

import android.app.Service
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import infoserver.InfoServer
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The app's host here: starts MainActivity under Robolectric (as an instant app with
 * -Dapp.instant=true), serves the services it starts,
 * plays the GL thread's part for a GLSurfaceView, presses what -Dapp.press names (view id names,
 * "back", or a dialog's "positive" / "negative" / "neutral") and prints each screen that shows
 * and each intent that the app opens.
 * Run by the README's start command, not by the test suite.
 */
class RunApp : AppTest() {

    /**
     * The previous screen printout, compared each slice so only changes get printed.
     */
    private var last = ""
    /**
     * GLSurfaceViews that already had onSurfaceCreated and onSurfaceChanged called.
     */
    private val surfaces = mutableSetOf<View>()

    @Test
    fun run() {
        // Silences java.util.logging so the output holds only the printed screens and intents.
        java.util.logging.LogManager.getLogManager().reset()
        // Without a given URL, InfoServer starts on port 0, which picks a free port, and its
        // returned address is used.
        if (System.getProperty("api.base.url") == null)
            System.setProperty("api.base.url", InfoServer.start(0))
        if (System.getProperty("app.instant") == "true") {
            // Sets the instant-app private flag on the package's application info, so the app sees
            // itself running as an instant app.
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
                .run { privateFlags = privateFlags or ApplicationInfo.PRIVATE_FLAG_INSTANT }
        }
        val intent = Intent(Intent.ACTION_MAIN)
        // app.link becomes the intent's data, as if the app were opened by that link.
        System.getProperty("app.link")?.let { intent.data = Uri.parse(it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Comma-separated; blank entries are dropped, so "btnBack,,positive" gives two presses.
        val presses = System.getProperty("app.press", "").split(',').filter { it.isNotBlank() }
        // Defaults to 10 seconds of looper time per step.
        val seconds = System.getProperty("app.seconds", "10").toLong()
        // The leading empty entry gives one idle period before any press.
        for (press in listOf("") + presses) {
            if (press.isNotEmpty()) {
                println("> press $press")
                press(activity, press)
            }
            // Ten 100 ms slices per second, so the default 10 gives 100 slices, or 10 s of looper
            // time, plus 20 ms of real sleep each.
            repeat((seconds * 10).toInt()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // Called every slice, since a service may be started by any step.
                startServices(activity.application)
                activity.window.decorView.let { drawFrames(it) }
                printScreen(activity)
                // nextStartedActivity removes what it returns, so each started intent is printed
                // once.
                shadowOf(activity).nextStartedActivity?.let { println("  [opens] ${it.action} ${it.data}") }
                Thread.sleep(20)
            }
        }
    }

    private fun press(activity: MainActivity, name: String) {
        // The latest dialog may already be dismissed, so the button branch also checks isShowing.
        val dialog = ShadowDialog.getLatestDialog() as? AlertDialog
        when {
            // "back" is handled first, even while a dialog is showing.
            name == "back" -> activity.onBackPressedDispatcher.onBackPressed()
            dialog?.isShowing == true && name in buttons ->
                dialog.getButton(buttons.getValue(name)).performClick()
            else -> {
                // A name that matches no id, or no view on this screen, only prints a note and the
                // run goes on.
                val id = activity.resources.getIdentifier(name, "id", activity.packageName)
                activity.window.decorView.findViewById<View>(id)?.performClick()
                    ?: println("  (no view $name on this screen)")
            }
        }
    }

    private fun startServices(app: android.app.Application) {
        // nextStartedService pops one intent per call, so at most one service starts per slice.
        val started = shadowOf(app).nextStartedService ?: return
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(started.component!!.className) as Class<Service>
        // Each start builds a new service instance and runs onCreate then onStartCommand with
        // flags 0 and startId 1.
        Robolectric.buildService(cls, started).create().startCommand(0, 1)
    }

    /** Robolectric runs no GL thread: call a GLSurfaceView's renderer as that thread would. */
    private fun drawFrames(view: View) {
        // Only attached views are drawn, so surfaces from screens already left are not driven.
        if (view is GLSurfaceView && view.isAttachedToWindow) {
            // add returns false for a known surface, so creation and the 720x1280 size change
            // happen once per view.
            if (surfaces.add(view)) {
                view.renderer.onSurfaceCreated(null, null)
                view.renderer.onSurfaceChanged(null, 720, 1280)
            }
            view.renderer.onDrawFrame(null)
        }
        // Walks the whole view tree depth first.
        if (view is ViewGroup) for (i in 0 until view.childCount) drawFrames(view.getChildAt(i))
    }

    private fun printScreen(activity: MainActivity) {
        // currentDestination must exist, since its id names the screen in the printout below.
        val destination = activity.findNavController(R.id.nav_host_fragment).currentDestination
        val texts = mutableListOf<String>()
        collectTexts(activity.window.decorView, texts)
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog?.isShowing == true) {
            texts += "[dialog]"
            // Dialog texts follow a "[dialog]" marker after the activity's texts.
            collectTexts(dialog.window!!.decorView, texts)
        }
        ShadowToast.getTextOfLatestToast()?.let { texts += "[toast] $it" }
        // The destination's resource entry name heads the printout, with each text on its own
        // indented line.
        val screen = "== " + activity.resources.getResourceEntryName(destination!!.id) +
            texts.joinToString("") { "\n  $it" }
        // last is updated either way, so an unchanged screen is not printed again.
        if (screen != last) println(screen)
        last = screen
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        // Hidden views and everything under them add no text.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }

    private companion object {
        /**
         * Maps the press names for dialog buttons onto AlertDialog's button constants.
         */
        val buttons = mapOf(
            "positive" to AlertDialog.BUTTON_POSITIVE,
            "negative" to AlertDialog.BUTTON_NEGATIVE,
            "neutral" to AlertDialog.BUTTON_NEUTRAL
        )
    }
}
