/*
 * Manages album folders under filesDir/albumstory, one subdirectory per album holding that album's
 * files. unzipAndSave creates or fills a folder from a downloaded archive, the listing methods
 * read folders back, and the delete methods remove the whole tree or the most recently modified
 * album. No state is held between calls; each method rebuilds the root path and reads the file
 * system directly.
 */
package ru.galdaria.app.framework.network.source

import android.content.Context
import android.util.Log

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import javax.inject.Inject

class FileSourceImpl @Inject constructor(private val context: Context) : FileSource {

    override fun getAllAlbums(): List<File> {
        val result = mutableListOf<File>()
        val fileAlbums = File(context.filesDir.path + File.separator + "albumstory")
        if (fileAlbums.exists()) {
            // Only direct subdirectories count as albums, so plain files in the root are dropped.
            // A missing root yields an empty list.
            result.addAll(fileAlbums.listFiles().asList().filter { it.isDirectory })
        }
        return result
    }

    override fun getAlbum(dir: File): List<File> {
        return dir.listFiles().asList().filter { it.exists() && !it.isDirectory }
    }

    override fun albumExists(name: String): Boolean {
        val albumDirs = getAllAlbums()
        if (albumDirs.isNotEmpty()) {
            for (albumDir in albumDirs) {
                // Matches on nameWithoutExtension, so a folder named "a.b" also matches "a"; an
                // empty folder is treated as absent.
                if (albumDir.isDirectory && albumDir.nameWithoutExtension == name) {
                    if (albumDir.listFiles().asList().isNotEmpty())
                        return true
                }
            }
        }
        return false
    }

    /**
     * Gathers the plain files one level inside each album folder, skipping files in the root and
     * anything nested deeper.
     */
    override fun getAllFiles(): List<File> {
        val result = mutableListOf<File>()
        val fileResults = mutableListOf<File>()
        val fileAlbums = File(context.filesDir.path + File.separator + "albumstory")
        if (fileAlbums.exists()) {
            fileResults.addAll(fileAlbums.listFiles().asList())
        }
        for (albumDir in fileResults) {
            if (albumDir.isDirectory) {
                for (file in albumDir.listFiles().asList()) {
                    if (!file.isDirectory) {
                        result.add(file)
                    }
                }
            }
        }
        return result
    }

    /**
     * Extracts into albumstory/<album>, creating it if needed; the zip is always deleted. True is
     * returned even when single entries failed, false when the archive itself can't be read.
     */
    override fun unzipAndSave(album: String, zip: File): Boolean {
        val path = context.filesDir.path + File.separator + "albumstory" + File.separator + album
        val destDir = File(path)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        val fileInputStream = FileInputStream(zip)
        val zipInputStream = ZipInputStream(BufferedInputStream(fileInputStream))
        try {
            var zipEntry: ZipEntry? = zipInputStream.nextEntry
            val buffer = ByteArray(1024)
            // Each entry is handled in its own try, so a failing entry is logged and skipped while
            // the finally block advances the loop.
            while (zipEntry != null) {
                try {
                    val fileName = zipEntry.name
                    Log.d("Unzip", "filename: $fileName")
                    // Refuse entries that would resolve outside the album directory
                    if (!File("$path${File.separator}$fileName").canonicalPath.startsWith(destDir.canonicalPath)) {
                        // Thrown inside the per-entry try, so the outer catch never sees it; the
                        // entry is skipped and extraction continues.
                        throw IOException("Entry is outside of the target dir: $fileName")
                    }
                    // Entries whose path contains __MACOSX/, in any letter case, are skipped
                    // without being written.
                    if (!fileName.contains("__MACOSX/", true)) {
                        Log.d("Unzip", true.toString())
                        if (zipEntry.isDirectory) {
                            File("$path${File.separator}$fileName").mkdirs()
                        }
                        // Creates missing parent folders for entries that are listed before their
                        // directory entry.
                        File("$path${File.separator}$fileName").parentFile?.mkdirs()
                        FileOutputStream("$path${File.separator}${fileName}").use { fileOutputStream ->
                            var len = zipInputStream.read(buffer)
                            // Copies in 1024-byte chunks until read returns -1 at the end of the
                            // current entry.
                            while (len != -1) {
                                fileOutputStream.write(buffer, 0, len)
                                len = zipInputStream.read(buffer)
                            }
                        }
                        zipInputStream.closeEntry()
                    }
                } catch (e: Exception) {
                    Log.e("zip", e.message.toString())
                } finally {
                    zipEntry = zipInputStream.nextEntry
                }
            }
        } catch (e: IOException) {
            Log.e("zip", e.message.toString())
            return false
        } finally {
            zipInputStream.close()
            // Runs both on success and on a caught read failure, after the stream is closed.
            zip.delete()
        }
        return true
    }

    override fun deleteAll(): Boolean {
        val folder = File(context.filesDir.path + File.separator + "albumstory")
        return folder.deleteRecursively()
    }

    override fun deleteLast(): Boolean {
        // -1 lies below any value lastModified returns, so the first album always sets it; ties
        // keep the earlier album because the comparison is strict.
        var lastModified: Long = -1
        var lastFile: File? = null
        val allAlbums = getAllAlbums()
        for (albumDir in allAlbums) {
            if (albumDir.lastModified() > lastModified) {
                lastModified = albumDir.lastModified()
                lastFile = albumDir
            }
        }
        // With no albums lastFile stays null and false is returned; otherwise the newest folder is
        // deleted along with all its contents.
        return if (lastFile == null || lastModified == -1L || !lastFile.exists()) {
            false
        } else {
            lastFile.deleteRecursively()
        }
    }
}
