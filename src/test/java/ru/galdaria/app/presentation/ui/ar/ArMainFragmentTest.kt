/*
 * Checks the AR screen against the cn.easyar classes, which read camera frames from files.
 * CameraDevice.frame returns the newest file in the folder named by stubs.camera.dir. ImageTracker
 * finds the loaded target whose image bytes equal that frame exactly. VideoPlayer logs open, play
 * and pause under the VideoPlayer tag. glView() waits for the screen to add its GLView and then
 * creates and sizes the surface by calling the renderer directly. frame() writes a camera file and
 * draws one frame, so the tests drive tracking one step at a time from the test thread.
 */
package ru.galdaria.app.presentation.ui.ar

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.galdaria.app.AppTest
import ru.galdaria.app.R
import ru.galdaria.app.framework.database.AppDatabase
import ru.galdaria.app.framework.database.entity.InfoEntity
import ru.galdaria.app.presentation.ui.ar.easyar.GLView

class ArMainFragmentTest : AppTest() {

    /**
     * Holds one test's camera files and is deleted by JUnit after the test.
     */
    @get:Rule
    val camera = TemporaryFolder()

    private val album get() = File(app.filesDir, "albumstory/2005")

    @After
    fun clearCamera() {
        // Without the property, CameraDevice.frame finds no folder and returns null, so a later
        // test sees no frames.
        System.clearProperty("stubs.camera.dir")
    }

    private fun openAr() {
        startMain()
        // No idle follows; callers wait for the state they need.
        nav.navigate(R.id.arMainFragment)
    }

    /** The GLView that the AR screen added, its surface made as the GL thread would make it. */
    private fun glView(): GLView {
        openAr()
        // The condition uses view?. because the fragment's view may not exist yet while the screen
        // is being created.
        waitUntil { shown().view?.findViewById<ViewGroup>(R.id.ar_container)?.childCount == 1 }
        val glView = shown().requireView().findViewById<ViewGroup>(R.id.ar_container).getChildAt(0) as GLView
        // No GL thread runs under Robolectric, so the surface callbacks are called by hand at
        // 720x1280.
        glView.renderer.onSurfaceCreated(null, null)
        glView.renderer.onSurfaceChanged(null, 720, 1280)
        return glView
    }

    /**
     * The video's file name decides how it is opened: video1.mp4 logs type 0 and masked1.mp4 logs
     * type 1. The camera property is set only after the album files exist.
     */
    private fun albumWith(video: String) = album.apply {
        mkdirs()
        File(this, "photo1.jpg").writeText("photo one")
        File(this, video).writeText("video")
        System.setProperty("stubs.camera.dir", camera.root.path)
    }

    private fun videoLog() = ShadowLog.getLogsForTag("VideoPlayer").map { it.msg }

    /** Draws a frame as the GL thread would, with [image] as the camera's newest file. */
    private fun GLView.frame(image: String, modified: Long) {
        // The file's name and modified time both come from modified. With rising values across
        // calls, this file is the newest, and CameraDevice returns it as the frame.
        File(camera.root, "$modified.jpg").apply { writeText(image) }.setLastModified(modified)
        renderer.onDrawFrame(null)
        // Runs the UI work the frame posted, such as hint and message visibility, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withoutAlbumsOpensScanner() {
        openAr()
        waitUntil { nav.currentDestination?.id == R.id.qrScannerFragment }
    }

    @Test
    fun foundPhotoPlaysItsVideoShowsInfoAndLostOneBringsHintBack() {
        albumWith("video1.mp4")
        // Seeds the info for album 5, photo 1 on the IO dispatcher. clearAlbum runs first so that
        // a leftover row for that album cannot clash.
        runBlocking(Dispatchers.IO) {
            AppDatabase.getDatabase(app).infoDao().run {
                clearAlbum(5)
                insert(InfoEntity(null, 5, 1, "https://example.com/story", "Our first flat"))
            }
        }
        val glView = glView()
        val view = shown().requireView()
        val hint = view.findViewById<View>(R.id.layout_hint)
        val message = view.findViewById<View>(R.id.layout_message)
        assertEquals(View.VISIBLE, hint.visibility)

        // "photo one" equals photo1.jpg's content, so the photo is found: its video is opened and
        // played, the hint hides, and the info text shows.
        glView.frame("photo one", 10_000)
        val video = File(album, "video1.mp4").absolutePath
        assertEquals(listOf("open $video type 0", "play $video"), videoLog())
        assertEquals(View.GONE, hint.visibility)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals("Our first flat", view.findViewById<TextView>(R.id.text_message).text.toString())
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("photo_played") &&
            it.msg.contains("photo_id=1") && it.msg.contains("album_id=2005") })
        // The message's action button opens the info's URL as an ACTION_VIEW intent.
        view.findViewById<View>(R.id.btn_message_action).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/story", opened.dataString)

        // Different bytes mean the photo is lost: the video pauses and the hint comes back in
        // place of the message.
        glView.frame("another photo", 20_000)
        assertEquals("pause $video", videoLog().last())
        assertEquals(View.VISIBLE, hint.visibility)
        assertEquals(View.GONE, message.visibility)

        // Found again, the same video plays, and play is the last entry logged.
        glView.frame("photo one", 30_000)
        assertEquals("play $video", videoLog().last())
    }

    @Test
    fun maskedStoryPlaysTransparentVideo() {
        albumWith("masked1.mp4")
        // A masked video is opened as type 1 and still hides the hint.
        glView().frame("photo one", 10_000)
        val video = File(album, "masked1.mp4").absolutePath
        assertEquals(listOf("open $video type 1", "play $video"), videoLog())
        assertEquals(View.GONE, shown().requireView().findViewById<View>(R.id.layout_hint).visibility)
    }
}
