/*
 * Starts InfoServer on a free port with the links.json data, points api.base.url at it and injects
 * the app's service graph into a DownloadForegroundService that is never started. The tests reach
 * the info and main interactors through that service. Each test stops the server and clears the
 * property afterwards so later tests start clean.
 */
package ru.galdaria.app.data

import com.sun.net.httpserver.HttpServer
import infoserver.InfoServer
import java.io.File
import java.nio.file.Paths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import ru.galdaria.app.App
import ru.galdaria.app.AppTest
import ru.galdaria.app.domain.model.InfoModel
import ru.galdaria.app.framework.database.AppDatabase
import ru.galdaria.app.framework.database.entity.InfoEntity
import ru.galdaria.app.framework.manager.preferences.album.AlbumAccessManagerImpl
import ru.galdaria.app.presentation.service.DownloadForegroundService

/** Photo info and stories through the app's own Dagger graph, against the info server stand-in. */
class PhotoInfoTest : AppTest() {
    /**
     * Replaced for each test in setUp and stopped in tearDown.
     */
    private lateinit var server: HttpServer
    /**
     * Only an injection target here; its interactors and preferences are used, while the service
     * itself never runs.
     */
    private val service = DownloadForegroundService()

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, which the next line reads back.
        server = InfoServer.start(0, Paths.get("stubs/infoserver/links.json"))
        // Set before the service is injected, so the app's requests go to this server.
        System.setProperty("api.base.url", "http://${server.address.hostString}:${server.address.port}/")
        (app as App).appComponent.createServiceComponent().injectDownloadForegroundService(service)
    }

    @After
    fun tearDown() {
        // Stopping a server again is harmless in a test that already stopped it; the delay 0 ends
        // it at once.
        server.stop(0)
        // Cleared so tests that run later do not inherit this port.
        System.clearProperty("api.base.url")
    }

    @Test
    fun aFailedUpdateKeepsTheStoredRows() = runBlocking(Dispatchers.IO) {
        val photo3 = InfoModel(5, 3, "https://shop.example/albums/5/3", "Evening at the lake")
        // A stored row for photo 3, put in before the update.
        AppDatabase.getDatabase(app).infoDao().insert(InfoEntity(null, 5, 3, photo3.url, photo3.text))
        // With the server gone, the update below cannot fetch anything.
        server.stop(0)
        service.infoInteractor.update("2005")
        // The row survives the failed update and still equals photo3.
        assertEquals(photo3, service.infoInteractor.getInfo("2005", "3"))
    }

    @Test
    fun getAllStoriesPairsPhotosWithVideosAndDropsTheRest() = runBlocking {
        // The directory the album folders are read from.
        val root = File(app.filesDir, "albumstory")
        // Each file holds its own name as text.
        fun album(name: String, vararg files: String) =
            File(root, name).apply { mkdirs(); files.forEach { File(this, it).writeText(it) } }
        // Album 2005 pairs photos 1 to 3 with videos; photo4 has no video, and notes.txt is
        // neither.
        album("2005", "photo1.jpg", "video1.mp4", "photo2.png", "masked2.mp4",
            "photo3.jpeg", "video3.mp4", "photo4.jpg", "notes.txt")
        // A locked album, expected to survive even though it is not among the stories.
        val locked = album("2007", "photo1.jpg", "video1.mp4")
        // Has a photo but no video, and is expected to be removed by getAllStories.
        val noVideo = album("2008", "photo1.jpg")
        AlbumAccessManagerImpl(service.preferencesManager).saveAlbumLock("2007", true)
        // Fetches info for 2005 from the server, which the story for photo 3 reads below.
        service.infoInteractor.update("2005")

        val stories = service.mainInteractor.getAllStories().sortedBy { it.number }
        // Only numbers 1 to 3 come out; photo4 is dropped because it has no video.
        assertEquals(listOf("1", "2", "3"), stories.map { it.number })
        assertEquals(listOf("photo1.jpg", "photo2.png", "photo3.jpeg"), stories.map { it.photo.name })
        assertEquals(listOf("video1.mp4", "masked2.mp4", "video3.mp4"), stories.map { it.video?.name })
        // Only story 2, whose video is masked2.mp4, is marked masked.
        assertEquals(listOf(false, true, false), stories.map { it.masked })
        assertTrue(stories.all { it.albumId == "2005" })
        // stories[2] is number 3 after the sort, with text from the server.
        assertEquals("Evening at the lake", stories[2].info?.text)
        assertTrue(locked.exists())
        assertFalse(noVideo.exists())
    }
}
