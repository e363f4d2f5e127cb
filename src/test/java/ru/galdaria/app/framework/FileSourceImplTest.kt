/*
 * Drives FileSourceImpl on the app's files directory, where albums live under "albumstory". It
 * unzips a crafted archive and checks which entries land inside the album, that the zip is deleted
 * afterwards and how albumExists treats full and empty folders. A truncated archive then checks
 * the failure path.
 */
package ru.galdaria.app.framework

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.random.Random
import ru.galdaria.app.AppTest
import ru.galdaria.app.framework.network.source.FileSourceImpl

class FileSourceImplTest : AppTest() {
    /**
     * Built directly on the test application, with no injection.
     */
    private val source = FileSourceImpl(app)
    /**
     * Albums are expected as numbered folders under this directory.
     */
    private val root = File(app.filesDir, "albumstory")

    @Test
    fun unzipKeepsEntriesInsideTheAlbumAndSkipsMacMetadata() {
        // With nothing stored yet, deleteLast reports false.
        assertFalse(source.deleteLast())
        val zip = File(app.cacheDir, "2005.zip")
        // A normal photo, a metadata folder entry, its metadata file and an entry whose path
        // leaves the album.
        ZipOutputStream(zip.outputStream()).use { out ->
            listOf("photo1.jpg" to "img", "__MACOSX/" to "", "__MACOSX/._photo1.jpg" to "meta",
                "../escape.txt" to "out").forEach { (name, text) ->
                out.putNextEntry(ZipEntry(name))
                out.write(text.toByteArray())
                out.closeEntry()
            }
        }
        // Only the zip exists so far, not the album.
        assertFalse(source.albumExists("2005"))

        // Unzipping returns true once the entries are written.
        assertTrue(source.unzipAndSave("2005", zip))
        val album = File(root, "2005")
        // Only photo1.jpg remains: the metadata entries are skipped, and the "../" entry is not
        // written inside the album.
        assertEquals(listOf("photo1.jpg"), album.list()!!.toList())
        assertEquals("img", File(album, "photo1.jpg").readText())
        // The "../" entry did not land beside the album folder either.
        assertFalse(File(root, "escape.txt").exists())
        // The zip is removed after a successful unzip.
        assertFalse(zip.exists())
        assertTrue(source.albumExists("2005"))

        File(root, "2006").mkdirs()
        // An empty folder does not count as an album.
        assertFalse(source.albumExists("2006"))

        // A truncated archive fails the unzip, and the zip still goes.
        val bytes = ByteArrayOutputStream()
        // Random(1) is seeded, so the 4096 bytes are the same on every run.
        ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("1.mp4")); it.write(Random(1).nextBytes(4096)) }
        // Keeping only the first 2048 bytes cuts the archive mid-entry.
        zip.writeBytes(bytes.toByteArray().copyOf(2048))
        assertFalse(source.unzipAndSave("2007", zip))
        // The zip is removed even when the unzip fails.
        assertFalse(zip.exists())
    }
}
