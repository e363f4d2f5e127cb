/*
 * Fragment and Context helpers for the UI. A fragment can show a simple OK alert or open outside
 * links, and a context can ask whether a given service class is running. Every link helper goes
 * through openUri, which starts an activity for a view intent by default or for ACTION_SENDTO with
 * the mail helper.
 */
package ru.galdaria.app.presentation.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import ru.galdaria.app.R

fun Fragment.alertMessage(message: String) {
    AlertDialog.Builder(requireContext())
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/**
 * getRunningServices is deprecated, and on newer Android it lists only the caller's own services,
 * which is enough for checking this app's service.
 */
@Suppress("DEPRECATION")
fun Context.isServiceRunning(serviceClass: Class<*>): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Matches by fully qualified class name; Int.MAX_VALUE puts no cap on how many services are
    // scanned.
    return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
}

/**
 * startActivity throws ActivityNotFoundException when no installed app handles the intent.
 */
private fun Fragment.openUri(uri: Uri, action: String = Intent.ACTION_VIEW) {
    startActivity(Intent(action, uri))
}

fun Fragment.openMarket() = openUri(Uri.parse("market://details?id=${requireContext().packageName}"))

/**
 * buildUpon keeps any query already in url_website and appends the three utm parameters after it.
 */
fun Fragment.openWebsiteWithUTM() = openUri(
    Uri.parse(getString(R.string.url_website)).buildUpon()
        .appendQueryParameter("utm_source", "app")
        .appendQueryParameter("utm_medium", "menu")
        .appendQueryParameter("utm_campaign", "checkout")
        .build()
)

fun Fragment.openInstagram() = openUri(Uri.parse(getString(R.string.url_instagram)))

fun Fragment.openTelegram() = openUri(Uri.parse(getString(R.string.url_telegram)))

fun Fragment.openYoutube() = openUri(Uri.parse(getString(R.string.url_youtube)))

/**
 * ACTION_SENDTO with a mailto URI limits the choice to apps that send email.
 */
fun Fragment.sendEmail() = openUri(Uri.parse("mailto:${getString(R.string.contact_email)}"), Intent.ACTION_SENDTO)

fun Fragment.openWhatsApp() = openUri(Uri.parse(getString(R.string.url_whatsapp)))

fun Fragment.openWebsite() = openUri(Uri.parse(getString(R.string.url_website)))
