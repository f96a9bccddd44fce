/*
 * Drives DetailsAC the way a user reaches it: a row of the main list is tapped, and the intent
 * that tap starts is used to build the screen. It then checks the HTML handed to the WebView, the
 * font-size panel and its saved value, sharing and Back. Each test opens its own DetailsAC from
 * the single MainActivity built for that test.
 */
package iq.alkafeel.alalfrajul

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import iq.alkafeel.alalfrajul.utils.fontSize
import iq.alkafeel.alalfrajul.utils.loadInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class DetailsACTest {
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Taps the list's row at [row] and opens the DetailsAC that the tap starts. */
    private fun open(row: Int): DetailsAC {
        // Pending main-looper work, such as laying out the RecyclerView, has to run first, or the
        // row may not exist yet.
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<RecyclerView>(R.id.main_rv).getChildAt(row).performClick()
        // Building DetailsAC from the intent the tap started passes on exactly the extras that
        // MainActivity put into it.
        return Robolectric.buildActivity(DetailsAC::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun page(details: DetailsAC) = details.findViewById<WebView>(R.id.details_webview)
    /**
     * This reads the HTML string most recently given to loadDataWithBaseURL, not any loaded URL.
     */
    private fun html(details: DetailsAC) = shadowOf(page(details)).lastLoadDataWithBaseURL.data

    @Test
    fun showsTheTappedMansNameBiographyAndFootnote() {
        val withFootnote = html(open(0))
        assertTrue(withFootnote.contains("<h3 style='color:#41466e;text-align: center;'> أحمد بن مثال"))
        assertTrue(withFootnote.contains("ترجمة أحمد بن مثال، رجل من أمثلة هذا التطبيق.<br>وهذا سطر ثان"))
        // A line of underscores followed by two breaks separates the biography from the footnote.
        assertTrue(withFootnote.contains("____________________ <br><br>حاشية تجريبية لأحمد بن مثال."))

        val withoutFootnote = html(open(1))
        assertTrue(withoutFootnote.contains("ترجمة إبراهيم بن نموذج."))
        // With no footnote, no separator line is written at all.
        assertFalse(withoutFootnote.contains("____"))

        val missing = Robolectric.buildActivity(DetailsAC::class.java, Intent(main, DetailsAC::class.java).putExtra("detailNumber", 99)).setup().get()
        // A detailNumber that matches no man still loads a page, with the name header left as
        // blank spaces.
        assertTrue(html(missing).contains("<h3 style='color:#41466e;text-align: center;'>    </h3>"))
    }

    @Test
    fun fontPanelChangesTheSizeWithinBoundsSavesItAndHidesOnScroll() {
        val details = open(0)
        val panel = details.findViewById<View>(R.id.intr_font_size_pannel)
        val size = details.findViewById<TextView>(R.id.font_size_txt)
        details.findViewById<View>(R.id.details_font_size_btn).performClick()
        assertEquals(View.VISIBLE, panel.visibility)

        details.findViewById<View>(R.id.font_size_plus).performClick()
        // One step up from the default gives 17, which means it starts at 16, and the WebView's
        // default font size follows the label.
        assertEquals("17", size.text)
        assertEquals(17, page(details).settings.defaultFontSize)
        repeat(20) { details.findViewById<View>(R.id.font_size_plus).performClick() }
        // Twenty more taps stop at 30, so 30 is the upper bound.
        assertEquals("30", size.text)
        repeat(20) { details.findViewById<View>(R.id.font_size_minus).performClick() }
        // Twenty taps down stop at 12, the lower bound, and the WebView ends at 12 too.
        assertEquals("12", size.text)
        assertEquals(12, page(details).settings.defaultFontSize)

        details.findViewById<View>(R.id.details_font_size_btn).performClick()
        // Tapping the button a second time hides the panel again.
        assertEquals(View.INVISIBLE, panel.visibility)
        details.findViewById<View>(R.id.details_font_size_btn).performClick()
        page(details).scrollTo(0, 40)
        // After the panel is reopened, a scroll of the page alone is enough to hide it.
        assertEquals(View.INVISIBLE, panel.visibility)

        // The global is reset to 16, so 12 can only come back from storage when a new MainActivity
        // starts.
        fontSize = 16
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(12, fontSize)
        // The value is kept under the key "fontSize" and read back with 0 as the fallback.
        assertEquals(12, loadInteger(main, "fontSize", 0))
    }

    @Test
    fun shareSendsTheBiographyAsPlainText() {
        val details = open(0)
        details.findViewById<View>(R.id.details_share_btn).performClick()
        val chooser = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // This form of getParcelableExtra is deprecated on newer APIs, but it still returns the
        // wrapped intent.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        // The shared text is a prefix followed by the biography, with a newline where the HTML had
        // a break.
        assertEquals("نص تجريبي: ترجمة أحمد بن مثال، رجل من أمثلة هذا التطبيق.\nوهذا سطر ثان من النص التجريبي.", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun backClosesTheScreen() {
        val details = open(1)
        details.findViewById<View>(R.id.details_back_btn).performClick()
        assertTrue(details.isFinishing)
    }
}
