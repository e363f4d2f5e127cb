/*
 * Drives the app's screens through Robolectric: where the splash goes depending on stored albums
 * and a running download, what the menu's buttons and contact links open, album deletion, the FAQ
 * list and the onboarding pager. Each test starts the main activity with start() and reaches the
 * menu with menu(). Every navigation and click is followed by two seconds of main-looper time, so
 * fragment transactions and posted work have run before the assertions. An album is a folder under
 * filesDir/albumstory holding 1.jpg and 1.mp4, and its modified time is set so deletion by age can
 * be checked.
 */
package ru.galdaria.app.presentation.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.galdaria.app.AppTest
import ru.galdaria.app.R
import ru.galdaria.app.presentation.ui.faq.FaqAdapter

class ScreensTest : AppTest() {

    /**
     * A getter, not a stored value, so app is read only when the path is used, not when the test
     * object is built.
     */
    private val albums get() = File(app.filesDir, "albumstory")

    /**
     * Advances the main looper's clock by two seconds and runs every task due in that time,
     * delayed ones included.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Writes both files first and stamps the folder's modified time last, because creating files
     * inside a folder updates that folder's time.
     */
    private fun album(name: String, modified: Long) = File(albums, name).apply {
        mkdirs()
        File(this, "1.jpg").writeText("photo")
        File(this, "1.mp4").writeText("video")
        setLastModified(modified)
    }

    /**
     * Starts the main activity, gives the splash time to choose a screen, then returns the shared
     * controller for navigation assertions.
     */
    private fun start(): NavController {
        startMain()
        idle()
        return nav
    }

    /**
     * Returns the root view of the fragment shown after the navigation, so button lookups hit the
     * menu that was just opened.
     */
    private fun menu(nav: NavController): View {
        nav.navigate(R.id.menuFragment)
        idle()
        return shown().requireView()
    }

    private fun click(view: View, id: Int) {
        view.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun splashWithoutAlbumsOpensScannerAsFirstScreenAndSavesTime() {
        val nav = start()
        assertEquals(R.id.qrScannerFragment, nav.currentDestination?.id)
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getBoolean("is1stscreen"))
        // getBackStackEntry throws when the destination is not on the stack, so a failure here
        // shows the splash was popped.
        assertTrue(runCatching { nav.getBackStackEntry(R.id.splashFragment) }.isFailure)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getString("TIME", "")!!.isNotEmpty())
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun splashWithAlbumOpensAr() {
        // A folder holding both a photo and a video counts as an album, so the splash goes to AR
        // instead of the scanner.
        album("2005", 1000L)
        assertEquals(R.id.arMainFragment, start().currentDestination?.id)
    }

    @Test
    fun splashDuringDownloadOpensLoading() {
        // With a download marked as running, the splash opens the loading screen.
        downloadRunning()
        val nav = start()
        assertEquals(R.id.loadingFragment, nav.currentDestination?.id)
        // No idle follows this click: the album button stays on the menu and its dialog is already
        // showing right after the click.
        menu(nav).findViewById<View>(R.id.btnAlbum).performClick()
        assertEquals(R.id.menuFragment, nav.currentDestination?.id)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun menuEntriesReachTheirScreens() {
        val nav = start()
        // The menu is reopened for every pair, because each button navigates away from it.
        for ((button, destination) in listOf(
            R.id.btnFAQ to R.id.faqFragment,
            R.id.btnProduct to R.id.productFragment,
            R.id.btnHelp to R.id.onBoardingFragment,
            R.id.btnAlbum to R.id.qrScannerFragment
        )) {
            click(menu(nav), button)
            assertEquals(destination, nav.currentDestination?.id)
        }
        // Close leaves the menu and returns to the scanner it was opened over, which was the last
        // destination the loop reached.
        click(menu(nav), R.id.btnClose)
        assertEquals(R.id.qrScannerFragment, nav.currentDestination?.id)
    }

    @Test
    fun contactLinksStartTheirIntents() {
        val view = menu(start())
        // Each call clicks a view and takes the next activity intent Robolectric recorded, so the
        // checks must follow the order of the clicks.
        val started = { id: Int -> click(view, id); shadowOf(activity).nextStartedActivity }
        assertEquals("market://details?id=ru.galdaria.app", started(R.id.btnReview).dataString)
        // The checkout link is checked only by its utm query parameters.
        val utm = started(R.id.btnCheckout).data!!
        assertEquals("app", utm.getQueryParameter("utm_source"))
        assertEquals("checkout", utm.getQueryParameter("utm_campaign"))
        val mail = started(R.id.mail)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@albums.example", mail.dataString)
        // For btnInst only the intent's action is checked.
        assertEquals(Intent.ACTION_VIEW, started(R.id.btnInst).action)
    }

    /**
     * Albums are made after the splash has opened the scanner (AR would drop albums without
     * video). The deletion runs on the IO dispatcher, so the test waits until it is done.
     */
    private fun deleteFromMenu(button: Int, done: () -> Boolean) {
        val nav = start()
        // "new" is stamped later than "old", so a deletion of only the most recent album must pick
        // "new".
        album("new", 5000L)
        album("old", 1000L)
        click(menu(nav), R.id.btnDeleteFiles)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        idle()
        // The deletion runs off the main looper, so the test thread polls for up to five seconds
        // of real time. The callers assert afterwards, so a timeout still fails the test.
        val until = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < until) Thread.sleep(20)
    }

    @Test
    fun deleteAllEmptiesAlbums() {
        // The positive button removes the whole albumstory folder.
        deleteFromMenu(DialogInterface.BUTTON_POSITIVE) { !albums.exists() }
        assertFalse(albums.exists())
    }

    @Test
    fun deleteRecentRemovesNewestAlbumOnly() {
        // The negative button removes only the newest album, here "new".
        deleteFromMenu(DialogInterface.BUTTON_NEGATIVE) { !File(albums, "new").exists() }
        assertEquals(listOf("old"), albums.list()!!.toList())
    }

    @Test
    fun faqArrowTogglesAnswerAndBackReturns() {
        val nav = start()
        click(menu(nav), R.id.btnFAQ)
        val list = shown().requireView().findViewById<RecyclerView>(R.id.rv_faq)
        // Eight questions. Child 0 is the first row, laid out while the screen was idled.
        assertEquals(8, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        val answer = row.findViewById<View>(R.id.answer_text)
        assertEquals(View.GONE, answer.visibility)
        click(row, R.id.ic_more)
        assertEquals(View.VISIBLE, answer.visibility)
        // Recycled for another row, the holder shows it collapsed; the first tap opens it.
        (list.adapter as FaqAdapter).bindViewHolder(list.getChildViewHolder(row) as FaqAdapter.ViewHolder, 7)
        assertEquals(View.GONE, answer.visibility)
        click(row, R.id.ic_more)
        assertEquals(View.VISIBLE, answer.visibility)
        click(row, R.id.ic_more)
        assertEquals(View.GONE, answer.visibility)
        // The FAQ's back button returns to the menu it was opened from.
        click(shown().requireView(), R.id.btn_back)
        assertEquals(R.id.menuFragment, nav.currentDestination?.id)
    }

    @Test
    fun onboardingStartShowsOnLastPageAndGoesBack() {
        val nav = start()
        click(menu(nav), R.id.btnHelp)
        val onBoarding = shown()
        val pager = onBoarding.requireView().findViewById<ViewPager2>(R.id.pager)
        // Four onboarding pages.
        assertEquals(4, pager.adapter!!.itemCount)
        for (page in 0..3) {
            pager.setCurrentItem(page, false)
            idle()
            // Page fragments live in the onboarding fragment's child manager, tagged "f" plus
            // their position. This is why each page is selected and idled before it is looked up.
            val start = onBoarding.childFragmentManager.findFragmentByTag("f$page")!!.requireView()
                .findViewById<View>(R.id.start)
            // Only the last page shows the start button. Clicking it there leaves onboarding for
            // the menu.
            assertEquals(page == 3, start.visibility == View.VISIBLE)
            if (page == 3) start.performClick()
        }
        idle()
        assertEquals(R.id.menuFragment, nav.currentDestination?.id)
    }
}
