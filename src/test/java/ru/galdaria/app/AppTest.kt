package ru.galdaria.app

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.opengl.GLSurfaceView
import android.os.Looper
import androidx.navigation.findNavController
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.galdaria.app.presentation.service.DownloadForegroundService

/** Robolectric runs App.onCreate, and so startKoin, for each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val app: Application get() = RuntimeEnvironment.getApplication()
    protected lateinit var activity: MainActivity
    protected val nav get() = activity.findNavController(R.id.nav_host_fragment)
    protected val started = mutableListOf<ActivityController<MainActivity>>()

    /** Starts MainActivity as the launcher does; after the test it is destroyed and its views leave the window. */
    protected fun startMain(intent: Intent = Intent(Intent.ACTION_MAIN)) {
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).also { started += it }.setup().get()
    }

    /** The fragment that the navigation host shows. */
    protected fun shown() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!

    /** The app works on real threads too: runs the main looper until the condition holds. */
    protected fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The platform reports a download as running. */
    protected fun downloadRunning() {
        val running = ActivityManager.RunningServiceInfo()
        running.service = ComponentName(app, DownloadForegroundService::class.java)
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
    }

    /** Robolectric runs no GL thread: tests call the renderer as that thread would. */
    protected val GLSurfaceView.renderer
        get() = GLSurfaceView::class.java.getDeclaredField("mRenderer").apply { isAccessible = true }
            .get(this) as GLSurfaceView.Renderer

    @After
    fun stopApp() {
        started.forEach { it.close() }
        stopKoin()
    }
}
