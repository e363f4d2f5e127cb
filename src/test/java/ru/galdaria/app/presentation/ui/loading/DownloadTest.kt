/*
 * Exercises album downloading end to end. The loading screen starts DownloadForegroundService,
 * which reads an album zip from the temporary bucket named by stubs.storage.dir. It unpacks the
 * zip under filesDir/albumstory, stores photo info fetched from a local InfoServer, and reports
 * through local broadcasts on downloadServiceBroadcast. setUp records each broadcast as
 * "status=value", and tearDown clears the property. Some tests run the service that openLoading
 * queued through runService. One sends broadcasts by hand to check the loading screen. Another
 * builds the storage repository directly to check the states its LiveData emits.
 */
package ru.galdaria.app.presentation.ui.loading

import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.storage.FirebaseStorage
import infoserver.InfoServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import ru.galdaria.app.AppTest
import ru.galdaria.app.R
import ru.galdaria.app.di.module.DataModule
import ru.galdaria.app.di.module.FrameworkModule
import ru.galdaria.app.framework.database.AppDatabase
import ru.galdaria.app.framework.utils.FileDownloadProcess
import ru.galdaria.app.framework.utils.Status
import ru.galdaria.app.presentation.service.DownloadForegroundService

class DownloadTest : AppTest() {

    @get:Rule
    val bucket = TemporaryFolder()

    /**
     * Entries are kept in arrival order, so last() is the final broadcast.
     */
    private val broadcasts = mutableListOf<String>()

    @Before
    fun setUp() {
        System.setProperty("stubs.storage.dir", bucket.root.path)
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                val status = intent.getStringExtra("brStatus")
                // brStatus names the extra that holds the value. For example, brStatus
                // "brProgress" with an int extra 100 is recorded as "brProgress=100".
                broadcasts += "$status=${intent.extras?.get(status)}"
            }
        }, IntentFilter("downloadServiceBroadcast"))
    }

    @After
    fun tearDown() {
        System.clearProperty("stubs.storage.dir")
    }

    @Test
    fun loadingScreenDownloadsAlbumAndOpensAr() {
        // The zip holds 1.jpg and 1.mp4, the two files asserted after unpacking.
        albumZip("stories/albums/2005.zip")
        val links = bucket.newFile("links.json")
        links.writeText("""[{"id": 1, "album_id": 5, "photo_id": 1, "url": "https://shop.example/5/1", "text": "Summer"}]""")
        // Port 0 lets the system pick a free port, and the download then uses it as its base URL
        // through api.base.url.
        val server = InfoServer.start(0, links.toPath())
        System.setProperty("api.base.url", "http://127.0.0.1:${server.address.port}/")
        try {
            openLoading("2005")
            val service = runService()
            val channel = app.getString(R.string.notification_channel_id)
            assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel(channel))
            val downloading = shadowOf(service).lastForegroundNotification
            assertEquals(channel, downloading.channelId)
            assertEquals(app.getString(R.string.notification_title_downloading), shadowOf(downloading).contentTitle)
            // The progress notification's maximum is 100, matching the percentage broadcasts.
            assertEquals(100, shadowOf(downloading).max)
            waitUntil { nav.currentDestination?.id == R.id.arMainFragment }

            assertEquals(listOf("1.jpg", "1.mp4"), File(app.filesDir, "albumstory/2005").list()!!.sorted())
            // The zip copied into filesDir is gone once the album is unpacked.
            assertFalse(File(app.filesDir, "2005.zip").exists())
            assertTrue("brProgress=100" in broadcasts)
            // Finishing is the last broadcast, and it carries the album id.
            assertEquals("brFinish=2005", broadcasts.last())
            assertTrue(shadowOf(service).isStoppedBySelf)
            assertEquals(app.getString(R.string.notification_title_finish),
                shadowOf(shadowOf(service).lastForegroundNotification).contentTitle)
            assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { "album_downloaded" in it.msg })
            val info = runBlocking(Dispatchers.IO) {
                // The row from links.json, album 5 and photo 1, was saved during the download.
                AppDatabase.getDatabase(app).infoDao().getByAlbumIdAndPhotoId(5, 1)
            }
            assertEquals("Summer", info?.text)
        } finally {
            System.clearProperty("api.base.url")
            server.stop(0)
        }
    }

    @Test
    fun missingAlbumShowsErrorAndGoesBack() {
        // The bucket has no 2006.zip, so the download fails.
        openLoading("2006")
        val service = runService()
        waitUntil { nav.currentDestination?.id != R.id.loadingFragment }

        // After the failure, the loading screen returns to the splash.
        assertEquals(R.id.splashFragment, nav.currentDestination?.id)
        assertEquals("brError=${app.getString(R.string.error_service_default)}", broadcasts.last())
        assertEquals(app.getString(R.string.error_service_default), ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(service).isStoppedBySelf)
        // A failed album leaves no folder behind.
        assertFalse(File(app.filesDir, "albumstory/2006").exists())
        assertEquals(app.getString(R.string.notification_message_error),
            shadowOf(shadowOf(service).lastForegroundNotification).contentText)
        // The system, killing the service, would restart it with no album: it doesn't.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 2))
    }

    @Test
    fun loadingScreenShowsProgressAndDialogs() {
        openLoading("2005")
        // An int progress of 42 is shown as "42%".
        send("brProgress", 42)
        assertEquals("42%", activity.findViewById<TextView>(R.id.text).text.toString())

        // Both errors carry the same text, yet the dialogs differ, so the dialog message is chosen
        // by the status, not by the value.
        send("brNoInternet", app.getString(R.string.error_service_default))
        assertEquals(app.getString(R.string.dialog_internet_message), dialogMessage())
        send("br404", app.getString(R.string.error_service_default))
        assertEquals(app.getString(R.string.dialog_notfound_message), dialogMessage())
        // Neither dialog navigates away from the loading screen.
        assertEquals(R.id.loadingFragment, nav.currentDestination?.id)
    }

    @Test
    fun storageRepositoryGivesAlbumZipOrError() {
        val bytes = albumZip("albums/2005.zip")
        // Built from the DI modules by hand, so the repository is tested without the service or
        // any screen.
        val repository = DataModule().storageRepository(FrameworkModule(app).storageSource(FirebaseStorage.getInstance()))

        val found = mutableListOf<FileDownloadProcess<File>>()
        repository.getAlbum("2005").observeForever { found += it }
        waitUntil { found.last().status == Status.SUCCESS }
        // The first state is STARTED, at least one LOADING follows, and the final SUCCESS holds a
        // file whose bytes equal the zip.
        assertEquals(Status.STARTED, found.first().status)
        assertTrue(found.any { it.status == Status.LOADING })
        assertArrayEquals(bytes, found.last().data!!.readBytes())

        val missing = mutableListOf<FileDownloadProcess<File>>()
        repository.getAlbum("2006").observeForever { missing += it }
        // A missing album ends in ERROR.
        waitUntil { missing.last().status == Status.ERROR }
    }

    /** An album of one photo and its video, as the bucket holds it. */
    private fun albumZip(path: String): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("1.jpg"))
            // A real 16x16 JPEG serves as the photo. The video entry is 4096 bytes counting 0 to
            // 255 over and over.
            ImageIO.write(BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", zip)
            zip.putNextEntry(ZipEntry("1.mp4"))
            zip.write(ByteArray(4096) { it.toByte() })
        }
        // Written to path inside the bucket, with parent folders created. The same bytes are
        // returned for comparison.
        File(bucket.root, path).apply { parentFile!!.mkdirs() }.writeBytes(out.toByteArray())
        return out.toByteArray()
    }

    private fun openLoading(album: String) {
        startMain()
        nav.navigate(R.id.loadingFragment, bundleOf("album" to album))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the service the loading screen started, as the system would. */
    private fun runService(): DownloadForegroundService {
        // Robolectric records startService without running the service. This takes that intent and
        // checks that it targets the download service.
        val intent = shadowOf(app).nextStartedService
        assertEquals(DownloadForegroundService::class.java.name, intent.component?.className)
        // Runs onCreate and then onStartCommand with flags 0 and start id 1, as the system would.
        return Robolectric.buildService(DownloadForegroundService::class.java, intent).create().startCommand(0, 1).get()
    }

    private fun send(status: String, value: Any) {
        val intent = Intent("downloadServiceBroadcast").putExtra("brStatus", status)
        // Ints are sent as int extras, as progress is; anything else is sent as a string extra, as
        // error messages are.
        if (value is Int) intent.putExtra(status, value) else intent.putExtra(status, value.toString())
        LocalBroadcastManager.getInstance(app).sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialogMessage() =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
}
