/*
 * Downloads one album archive from Amplify Storage into the app's files directory, saves it
 * through mainInteractor and reports each stage both as a foreground notification and as a local
 * broadcast. onCreate injects dependencies and shows a 0% notification; onStartCommand with
 * START_ACTION reads the album id and starts the download on an IO coroutine. Amplify's progress,
 * success and error callbacks call the notifyWith* methods. Each of these builds a notification,
 * sends a matching broadcast and reposts it under the same id. The finish, no-internet, 404 and
 * error broadcasts also stop the service, so every started download ends in one of them.
 */
package ru.galdaria.app.presentation.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.options.StorageDownloadFileOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File
import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import ru.galdaria.app.App
import ru.galdaria.app.R
import ru.galdaria.app.domain.interactor.InfoInteractor
import ru.galdaria.app.domain.interactor.MainInteractor
import ru.galdaria.app.framework.manager.preferences.PreferencesManager

/**
 * Needs an "id" string extra and the START_ACTION action; it offers no binding.
 */
class DownloadForegroundService: Service() {
    @Inject
    lateinit var mainInteractor: MainInteractor
    @Inject
    lateinit var infoInteractor: InfoInteractor
    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * Holds the album id from the latest start command; the storage key, the local file name and
     * the finish broadcast are all built from it.
     */
    var albumIdInt: Int = 0
    /**
     * One id is used for every startForeground call, so each update replaces the previous
     * notification instead of adding a new one.
     */
    private var notificationId = 73296

    override fun onCreate() {
        super.onCreate()
        // Injection has to happen before anything below reads mainInteractor, infoInteractor or
        // preferencesManager.
        App.getApp(applicationContext).appComponent.createServiceComponent().injectDownloadForegroundService(this)
        // Puts the service in the foreground as soon as it is created, before any start command is
        // handled.
        notifyWithProgress(0)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only intents with START_ACTION start a download; any other intent is ignored.
        intent?.takeIf { it.action == START_ACTION }?.let {
            // A numeric extra such as "42" becomes albumIdInt 42.
            val id: String? = it.getStringExtra("id")
            // A missing id becomes -1, which reports an error and starts no download.
            albumIdInt = id?.toInt() ?: -1
            if(albumIdInt == -1) {
                FirebaseCrashlytics.getInstance().recordException(Exception("Album id is not defined for download process"))
                notifyWithError()
                return@let
            }
            notifyWithProgress(0)

            // The work runs on an IO coroutine, so nothing here blocks the main thread; Amplify
            // later delivers results through the callbacks below.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // For album 42 the local file is <filesDir>/42.zip and the remote key is
                    // stories/albums/42.zip.
                    val albumFile = File(applicationContext.filesDir.toString() + "/" + "$albumIdInt.zip")
                    val options = StorageDownloadFileOptions.defaultInstance()
                    Log.i("MyAmplifyApp", "Url: $albumFile")
                    Amplify.Storage.downloadFile(
                        "stories/albums/$albumIdInt.zip",
                        albumFile,
                        options,
                        { progressEvent ->
                            notifyWithProgress((progressEvent.fractionCompleted * 100).toInt())
                            // fractionCompleted runs from 0.0 to 1.0; 0.456 gives a progress value
                            // of 45 after truncation to Int.
                            Log.i("MyAmplifyApp", "Fraction completed: ${progressEvent.fractionCompleted * 100}")
                        },
                        { result ->
                            val downloadedFile = result.file
                            Log.i("MyAmplifyApp", "Successfully downloaded: ${result.file.name}")

                            // saveAlbum runs on the callback's own thread, and its Boolean result
                            // decides between the finish and error outcomes.
                            val save = mainInteractor.saveAlbum(albumIdInt.toString(), downloadedFile)
                            // Switches to the main thread for the notification and broadcast.
                            // infoInteractor.update runs whether or not the save succeeded.
                            MainScope().launch {
                                infoInteractor.update(albumIdInt.toString())
                                if(save) {
                                    notifyWithFinish()
                                } else {
                                    notifyWithError()
                                    FirebaseCrashlytics.getInstance().log("Error during saving file")
                                }
                            }
                        },
                        { error ->
                            MainScope().launch {
                                // A transfer failure sends the same brError broadcast as a failed
                                // save.
                                notifyWithError()
                                FirebaseCrashlytics.getInstance().log("Error during saving file")
                            }
                        })
                } catch (e: Exception) {
                    // This catch only sees exceptions thrown while the download is being started,
                    // not failures reported later through the error callback.
                    if(e is UnknownHostException) {
                        notifyWithNoInternet()
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    // This matches only that exact message text; any other HTTP failure reaches
                    // only the generic error path.
                    if(e.message == "HTTP 404 Not Found") notifyWith404()
                    // The checks above don't return, so this block runs for every caught
                    // exception.
                    MainScope().launch {
                        Log.e("http", e.message.toString())
                        Log.e("Test", "Exe $e")
                        notifyWithError()
                        // The stored "TIME" preference is logged to Crashlytics as context for the
                        // recorded exception.
                        FirebaseCrashlytics.getInstance().log("TIME ${preferencesManager.getString("TIME")}")
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }

        // Not sticky: a restart after the system kills the service would bring no album id, and
        // would leave the downloading notification up for good.
        super.onStartCommand(intent, flags, startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Shows the same title and text as the error notification; only the broadcast type differs.
     */
    private fun notifyWith404() {
        val title = getString(R.string.notification_title_error)
        val message = getString(R.string.notification_message_error)
        val notification = createNotification(title, message)
        sendBroadcastToApp(TYPE_404)
        startForeground(
            notificationId, notification
        )
    }

    private fun notifyWithNoInternet() {
        val title = getString(R.string.notification_title_error)
        val message = getString(R.string.notification_message_error)
        val notification = createNotification(title, message)
        sendBroadcastToApp(TYPE_INTERNET_CONNECTION)
        startForeground(
            notificationId, notification
        )
    }

    /**
     * Called once for each progress event, so receivers get a brProgress broadcast and the
     * notification bar moves with every event.
     */
    private fun notifyWithProgress(progress: Int) {
        val title = getString(R.string.notification_title_downloading)
        val message = getString(R.string.notification_message_downloading)
        val notification = createNotification(title, message, progress)
        sendBroadcastToApp(TYPE_DOWNLOADING, progress)
        startForeground(
            notificationId, notification
        )
    }

    fun notifyWithFinish() {
        val title = getString(R.string.notification_title_finish)
        val message = getString(R.string.notification_message_finish)
        val notification = createNotification(title, message)
        sendBroadcastToApp(TYPE_FINISH)
        startForeground(
            notificationId, notification
        )
    }

    fun notifyWithError() {
        val title = getString(R.string.notification_title_error)
        val message = getString(R.string.notification_message_error)
        val notification = createNotification(title, message)
        sendBroadcastToApp(TYPE_ERROR)
        startForeground(
            notificationId, notification
        )
    }

    /**
     * Passing no progress gives a notification without a bar; a value such as 45 shows a
     * determinate bar at 45 of 100.
     */
    private fun createNotification(title: String, message: String, progress: Int? = null): Notification {
        val channelId = this.getString(R.string.notification_channel_id)
        // This runs on every notification; creating a channel that already exists leaves it
        // unchanged.
        createNotificationChannel(channelId)

        val intent = Intent()
        // The intent is empty, so the tap action targets no specific activity. FLAG_IMMUTABLE is
        // required for PendingIntents on Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        val notification = NotificationCompat.Builder(this, channelId)
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(R.drawable.ic_notification_foreground)
            .setContentIntent(pendingIntent)
            .setSound(null)
        progress?.let { notification.setProgress(100, it, false) }
        return notification.build()
    }

    private fun createNotificationChannel(channelId: String) {
        // Notification channels exist only from Android 8.0 (API 26); on older versions the
        // builder ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is also used as the channel's user-visible name. The sound is cleared
            // so that frequent progress updates stay silent.
            val channel = NotificationChannel(
                channelId, channelId, NotificationManager.IMPORTANCE_HIGH
            ).apply {
                setSound(null, null)
            }
            val manager: NotificationManager? = getSystemService(NotificationManager::class.java)
            manager?.createNotificationChannel(channel)
        }
    }

    /**
     * Receivers read "brStatus" to learn which extra to read next. A type not listed below sends
     * nothing.
     */
    private fun sendBroadcastToApp(type: String, progress: Int? = null) {
        val intent = Intent("downloadServiceBroadcast")
        when (type) {
            TYPE_FINISH -> {
                intent.putExtra("brStatus", "brFinish")
                // Receivers get the album id as an Int.
                intent.putExtra("brFinish", albumIdInt)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                // Every branch that calls stopService sends its broadcast first, so receivers get
                // the final status before the service stops.
                stopService()
            }
            TYPE_DOWNLOADING -> {
                intent.putExtra("brStatus", "brProgress")
                intent.putExtra("brProgress", progress)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
            TYPE_INTERNET_CONNECTION -> {
                intent.putExtra("brStatus", "brNoInternet")
                intent.putExtra("brNoInternet", getString(R.string.error_service_default))
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                stopService()
            }
            TYPE_404 -> {
                intent.putExtra("brStatus", "br404")
                // br404 carries its message under the "brNoInternet" key, the same key the
                // no-internet case uses.
                intent.putExtra("brNoInternet", getString(R.string.error_service_default))
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                stopService()
            }
            TYPE_ERROR -> {
                intent.putExtra("brStatus", "brError")
                intent.putExtra("brError", getString(R.string.error_service_default))
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                stopService()
            }
        }
    }
    /**
     * stopForeground(true) removes the notification, and stopSelf then ends the started service.
     */
    private fun stopService() {
        stopForeground(true)
        stopSelf()
    }

    /**
     * The TYPE values only select a branch in sendBroadcastToApp and are never sent. START_ACTION
     * is public so that callers can build the start intent.
     */
    companion object {
        const val START_ACTION = "start"
        private const val TYPE_DOWNLOADING = "downloading"
        private const val TYPE_FINISH = "finish"
        private const val TYPE_INTERNET_CONNECTION = "nointernet"
        private const val TYPE_404 = "404"
        private const val TYPE_ERROR= "error"
    }
}
