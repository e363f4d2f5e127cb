package ru.galdaria.app.presentation.ui.ar

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.galdaria.app.AppTest
import ru.galdaria.app.MainActivity
import ru.galdaria.app.R
import ru.galdaria.app.domain.model.InfoModel
import ru.galdaria.app.presentation.ui.ar.easyar.GLView
import ru.galdaria.app.presentation.ui.ar.easyar.HelloAR

class ArMainFragmentTest : AppTest() {

    @get:Rule
    val camera = TemporaryFolder()

    private val album = File(RuntimeEnvironment.getApplication().filesDir, "albumstory/2005")
    private lateinit var activity: MainActivity

    @After
    fun clearCamera() {
        System.clearProperty("stubs.camera.dir")
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < until)
    }

    private fun openAr(): NavController {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.arMainFragment)
        return nav
    }

    private fun arFragment(nav: NavController): ArMainFragment {
        idleUntil { fragment()?.view?.findViewById<ViewGroup>(R.id.ar_container)?.childCount == 1 }
        assertEquals(R.id.arMainFragment, nav.currentDestination?.id)
        return fragment()!!
    }

    private fun fragment() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment as? ArMainFragment

    private fun albumWith(video: String) = album.apply {
        mkdirs()
        File(this, "photo1.jpg").writeText("photo one")
        File(this, video).writeText("video")
    }

    private fun videoLog() = ShadowLog.getLogsForTag("VideoPlayer").map { it.msg }

    /** Renders a frame the way GLView's renderer does, with [image] as the camera's newest file. */
    private fun HelloAR.renderFrame(image: String, modified: Long) {
        File(camera.root, "$modified.jpg").apply { writeText(image) }.setLastModified(modified)
        render(720, 1280, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withoutAlbumsOpensScanner() {
        val nav = openAr()
        idleUntil { nav.currentDestination?.id == R.id.qrScannerFragment }
        assertEquals(R.id.qrScannerFragment, nav.currentDestination?.id)
    }

    @Test
    fun foundPhotoPlaysItsVideoShowsInfoAndLostOneBringsHintBack() {
        albumWith("video1.mp4")
        System.setProperty("stubs.camera.dir", camera.root.path)
        val fragment = arFragment(openAr())
        val view = fragment.requireView()
        val container = view.findViewById<ViewGroup>(R.id.ar_container)
        assertTrue(container.getChildAt(0) is GLView)
        val hint = view.findViewById<View>(R.id.layout_hint)
        val message = view.findViewById<View>(R.id.layout_message)
        assertEquals(View.VISIBLE, hint.visibility)

        val story = fragment.viewModel.stories.value!!.single()
            .copy(info = InfoModel(2005, 1, "https://example.com/story", "Our first flat"))
        val helloAR = HelloAR(fragment)
        helloAR.initialize(activity, listOf(story))
        helloAR.start()
        helloAR.renderFrame("photo one", 10_000)

        val video = File(album, "video1.mp4").absolutePath
        assertEquals(listOf("open $video type 0", "play $video"), videoLog())
        assertEquals(View.GONE, hint.visibility)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals("Our first flat", view.findViewById<TextView>(R.id.text_message).text.toString())
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("photo_played") &&
            it.msg.contains("photo_id=1") && it.msg.contains("album_id=2005") })
        view.findViewById<View>(R.id.btn_message_action).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/story", opened.dataString)

        helloAR.renderFrame("another photo", 20_000)
        assertEquals("pause $video", videoLog().last())
        assertEquals(View.VISIBLE, hint.visibility)
        assertEquals(View.GONE, message.visibility)

        helloAR.renderFrame("photo one", 30_000)
        assertEquals("play $video", videoLog().last())
    }

    @Test
    fun maskedStoryPlaysTransparentVideo() {
        albumWith("masked1.mp4")
        System.setProperty("stubs.camera.dir", camera.root.path)
        val fragment = arFragment(openAr())
        val helloAR = HelloAR(fragment)
        helloAR.initialize(activity, fragment.viewModel.stories.value!!)
        helloAR.start()
        helloAR.renderFrame("photo one", 10_000)
        val video = File(album, "masked1.mp4").absolutePath
        assertEquals(listOf("open $video type 1", "play $video"), videoLog())
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.layout_hint).visibility)
    }
}
