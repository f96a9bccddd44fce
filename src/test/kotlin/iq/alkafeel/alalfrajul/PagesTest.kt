/*
 * Switches between the pages of MainActivity with its tab and header buttons. It checks which
 * fragment sits in fragment_container, what its WebView loaded, and how each tab looks. A chosen
 * tab shows its "_on" icon and is disabled, while the others stay "_off" and can be tapped. Back
 * returns to the list in one step, however many pages were opened.
 */
package iq.alkafeel.alalfrajul

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PagesTest {
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun tap(id: Int) {
        main.findViewById<View>(id).performClick()
        // Idling the looper makes the fragment transaction the click posted take effect before the
        // checks run.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun page() = main.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /** The id of the drawable shown above a tab's word, and whether the tab can be tapped. */
    private fun tab(id: Int) = main.findViewById<Button>(id).let {
        // Index 1 of compoundDrawables is the top drawable, and createdFromResId names its
        // resource.
        shadowOf(it.compoundDrawables[1]).createdFromResId to it.isEnabled
    }

    @Test
    fun tablesShowsTheBundledTablesPageAndMarksItsTab() {
        tap(R.id.tables_btn)
        val url = shadowOf(page()!!.requireView().findViewById<WebView>(R.id.tables_webview)).lastLoadedUrl
        assertEquals("file:///android_asset/pdf/tables.htm", url)
        // The URL points at a real, non-empty asset, so the page has something to show.
        assertTrue(main.assets.open(url.removePrefix("file:///android_asset/")).use { it.readBytes() }.isNotEmpty())
        assertEquals(R.drawable.tabbar_icon3_on to false, tab(R.id.tables_btn))
    }

    @Test
    fun introductionShowsEveryPageWithFootnotesAndPageLabels() {
        tap(R.id.intro_btn)
        val view = page()!!.requireView()
        val html = shadowOf(view.findViewById<WebView>(R.id.intro_webview)).lastLoadDataWithBaseURL.data
        // Page labels use Arabic-Indic digits with two spaces before each number, as in "صفحة  ١
        // من  ٣".
        listOf("الصفحة الأولى", "الصفحة الثانية", "الصفحة الثالثة", "حاشية تجريبية للمقدمة", "صفحة  ١ من  ٣", "صفحة  ٣ من  ٣")
            .forEach { assertTrue(it, html.contains(it)) }
        assertEquals(R.drawable.tabbar_icon1_on to false, tab(R.id.intro_btn))

        // The introduction page has its own font panel, and it steps from 16 to 17 like the one in
        // DetailsAC.
        view.findViewById<View>(R.id.font_size_img).performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.intr_font_size_pannel).visibility)
        view.findViewById<View>(R.id.font_size_plus).performClick()
        assertEquals("17", view.findViewById<TextView>(R.id.font_size_txt).text)
        assertEquals(17, view.findViewById<WebView>(R.id.intro_webview).settings.defaultFontSize)
    }

    @Test
    fun aboutShowsTheAboutTextAndCloses() {
        tap(R.id.about_us_img_btn)
        val html = shadowOf(page()!!.requireView().findViewById<WebView>(R.id.about_app_wv)).lastLoadDataWithBaseURL.data
        // The page's HTML contains the whole text of the about.txt asset.
        assertTrue(html.contains(main.assets.open("about.txt").bufferedReader().use { it.readText() }))

        tap(R.id.close_page_button)
        assertNull(page())
    }

    @Test
    fun menTabShowsTheListAgainAndBackPopsThePage() {
        tap(R.id.tables_btn)
        tap(R.id.men_btn)
        assertNull(page())
        // Going back to the list leaves no view in the container, not just no fragment.
        assertEquals(0, main.findViewById<FrameLayout>(R.id.fragment_container).childCount)
        assertEquals(R.drawable.tabbar_icon2_on to false, tab(R.id.men_btn))
        assertEquals(R.drawable.tabbar_icon3_off to true, tab(R.id.tables_btn))

        // However often the tabs are switched, one Back shows the list again.
        tap(R.id.intro_btn)
        tap(R.id.tables_btn)
        tap(R.id.intro_btn)
        // The method is deprecated, but it still runs the back-stack handling this test checks.
        @Suppress("DEPRECATION")
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // One Back after three switches empties the container, so switching pages doesn't pile up
        // back-stack entries.
        assertNull(page())
        assertEquals(R.drawable.tabbar_icon2_on to false, tab(R.id.men_btn))
    }
}
