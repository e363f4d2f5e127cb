/*
 * Checks how the QR scanner handles album codes. Codes are drawn as PNG images into a per-test
 * camera folder named by stubs.camera.dir. The tests then wait for navigation to the loading or AR
 * screen, for an error hint, or for a dialog. open() starts the main activity, optionally with a
 * link as its data, and lets the splash run. It opens the scanner itself when the splash did not
 * put it on the back stack. codeRules calls the view model directly to show which codes give an
 * album id and which give QR_WRONG.
 */
package ru.galdaria.app.presentation.ui.qrscanner

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.galdaria.app.AppTest
import ru.galdaria.app.R
import ru.galdaria.app.presentation.InstantDataViewModel
import ru.galdaria.app.presentation.ui.qrscanner.QrScannerViewModel.ViewState
import ru.galdaria.feature_gpi.presentation.utils.ErrorConst

class QrScannerTest : AppTest() {

    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var camera: File

    @Before
    fun camera() {
        // A fresh folder per test, so codes from earlier tests never appear as frames.
        camera = tmp.newFolder("camera")
        System.setProperty("stubs.camera.dir", camera.path)
    }

    /** A picture of a QR code, moved into the camera folder whole. */
    private fun frame(name: String, code: String) {
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240)
        val image = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
        // Cells set in the matrix become black (0) and the rest white, giving a plain RGB image
        // that holds only the code.
        for (x in 0 until 240) for (y in 0 until 240) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        val file = tmp.newFile()
        ImageIO.write(image, "png", file)
        // The PNG is complete before it is renamed into the camera folder. renameTo reports
        // failure as false, so the move is asserted.
        assertTrue(file.renameTo(File(camera, name)))
    }

    /**
     * Each call moves looper time forward by 100 ms.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun open(link: String? = null) {
        val intent = Intent(Intent.ACTION_MAIN).apply { link?.let { data = Uri.parse(it) } }
        startMain(intent)
        // Twenty idles of 100 ms give the splash two seconds of looper time.
        repeat(20) { idle() }
        // When the splash went elsewhere, such as AR for an album on the device or loading for an
        // opening link, the scanner is not on the stack and is opened here.
        if (runCatching { nav.getBackStackEntry(R.id.qrScannerFragment) }.isFailure) {
            nav.navigate(R.id.qrScannerFragment)
            idle()
        }
    }

    /**
     * True when the current screen is destination and, if album is given, its album argument
     * matches.
     */
    private fun opened(destination: Int, album: String? = null) = nav.currentDestination?.id == destination &&
        (album == null || nav.currentBackStackEntry?.arguments?.getString("album") == album)

    /**
     * null when no dialog was shown or the latest one is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as? AlertDialog

    @Test
    fun albumCodeOpensLoadingWhileTheScannerShows() {
        open()
        // Paused, the scanner lets the camera go: a code shown meanwhile is read after resume.
        started.last().pause()
        frame("0.png", "https://codes-one.example/a?c=2005")
        // About a second of real and looper time passes while the scanner is paused, and it must
        // stay on the scanner.
        repeat(20) { idle(); Thread.sleep(50) }
        assertTrue(opened(R.id.qrScannerFragment))
        started.last().resume()
        waitUntil { opened(R.id.loadingFragment, "2005") }
    }

    @Test
    fun codeRules() {
        open()
        val viewModel = (shown() as QrScannerFragment).qrScannerViewModel
        // Both the /a?c= link and a bare id give the album id. A non-numeric id or another path
        // gives QR_WRONG.
        val results = listOf(
            "https://codes-two.example/a?c=77",
            "77",
            "https://codes-one.example/a?c=77x",
            "https://codes-one.example/b?c=77"
        ).map {
            viewModel.process(it)
            // first() reads the state that process() just set.
            runBlocking { viewModel.viewState.first() }
        }
        val wrong = ViewState.Error(ErrorConst.QR_WRONG)
        assertEquals(listOf(ViewState.LoadAlbum("77"), ViewState.LoadAlbum("77"), wrong, wrong), results)
    }

    @Test
    fun albumOnDeviceAsksToLoadAgainOrOpenAr() {
        // A photo with its video, so that the AR screen the splash opens keeps the album.
        File(app.filesDir, "albumstory/2005").mkdirs()
        for (name in listOf("1.jpg", "1.mp4")) File(app.filesDir, "albumstory/2005/$name").writeText(name)
        // The code is on the camera before open(), so it is read as soon as the scanner starts.
        frame("0.png", "https://codes-two.example/a?c=2005")
        open()
        waitUntil { dialog()?.isShowing == true }
        // The positive button loads the album again through the loading screen.
        dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { opened(R.id.loadingFragment, "2005") }

        // Back on the scanner, the same code is read again and the dialog returns. Its negative
        // button opens AR.
        nav.popBackStack(R.id.qrScannerFragment, false)
        waitUntil { dialog()?.isShowing == true }
        dialog()!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitUntil { opened(R.id.arMainFragment) }
    }

    @Test
    fun wrongCodeErrorStaysOnScreen() {
        // A link on another host is a wrong code.
        frame("1.png", "https://example.com/a?c=2005")
        open()
        val hint: TextView = activity.findViewById(R.id.text_hint)
        waitUntil { hint.text.toString() == app.getString(R.string.error_qr_wrong) }
        // More idling shows the error hint stays on screen rather than being cleared.
        repeat(5) { idle() }
        assertEquals(app.getString(R.string.error_qr_wrong), hint.text.toString())
    }

    @Test
    fun runningDownloadShowsMessageInstead() {
        // With a download running, a valid code shows a message dialog and the scanner stays put.
        downloadRunning()
        frame("0.png", "https://codes-one.example/a?c=2005")
        open()
        waitUntil { dialog()?.isShowing == true }
        assertEquals(app.getString(R.string.text_download_in_progress),
            dialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(opened(R.id.qrScannerFragment))
    }

    @Test
    fun instantAppProcessesTheLinkThatOpenedIt() {
        // Setting the instant-app private flag makes the app run as an instant app, which handles
        // the link it was opened with.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.privateFlags = ApplicationInfo.PRIVATE_FLAG_INSTANT
        open("https://codes-two.example/a?c=2005")
        waitUntil { opened(R.id.loadingFragment, "2005") }
        // After the link is processed, albumId in InstantDataViewModel is null.
        assertNull(ViewModelProvider(activity).get(InstantDataViewModel::class.java).albumId.value)
        // A link of another host hands process the bare album id.
        open("https://store.example/details?id=ru.galdaria.app&referrer=2006")
        waitUntil { opened(R.id.loadingFragment, "2006") }
    }
}
