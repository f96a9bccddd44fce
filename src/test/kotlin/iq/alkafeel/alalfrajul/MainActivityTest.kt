/*
 * Builds MainActivity and reads its list back as plain strings, one per row. These strings hold
 * the letter header, the man's name and his other names. The tests cover the full ordered list,
 * search filtering with highlighted matches, and tapping a letter to scroll. Each test gets its
 * own activity and list.
 */
package iq.alkafeel.alalfrajul

import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val list = activity.findViewById<RecyclerView>(R.id.main_rv)

    /** Each shown row as "header|name|other names", the header empty when it is hidden. */
    private fun rows(): List<String> {
        // Pending adapter updates and layout run before the children are read, so a search shows
        // up in the rows.
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            val header = row.findViewById<TextView>(R.id.item_letter_name_txt)
            val names = row.findViewById<LinearLayout>(R.id.item_names_container)
            val others = (0 until names.childCount).mapNotNull { (names.getChildAt(it) as? TextView)?.text }
            // Header text is trimmed before comparing, and a header that is not visible counts as
            // empty.
            val shown = if (header.visibility == View.VISIBLE) header.text.trim() else ""
            "$shown|${row.findViewById<TextView>(R.id.item_name_txt).text}|${others.joinToString(",")}"
        }
    }

    /**
     * Setting the text is all it takes to filter; there is no submit step.
     */
    private fun search(text: String) = activity.findViewById<EditText>(R.id.main_search_txt).setText(text)

    @Test
    fun listsEveryManInOrderWithOtherNamesAndLetterHeaders() {
        // A header shows only on the first man under each letter; his other names sit in the third
        // field, joined by commas.
        assertEquals(
            listOf(
                "حرف الالف|أحمد بن مثال|أبو المثال",
                "|إبراهيم بن نموذج|",
                "حرف الباء|بكر بن تجربة|بكر التجريبي,ابن التجربة",
                "|بشير بن عينة|",
                "حرف الميم|محمد بن مثال|",
                "|مالك بن نموذج|آدم النموذجي",
            ), rows()
        )
    }

    @Test
    fun searchKeepsMatchesHighlightedAndClearingBringsAllBack() {
        search("مثال")
        // A match in another name gets a row of its own, with that name in front and the main name
        // as its only other name, as with أبو المثال here.
        assertEquals(listOf("|أحمد بن مثال|", "|أبو المثال|أحمد بن مثال", "|محمد بن مثال|"), rows())
        val name = list.getChildAt(0).findViewById<TextView>(R.id.item_name_txt).text as Spanned
        // Exactly one colour span covers just the matched word inside the name.
        val span = name.getSpans(0, name.length, ForegroundColorSpan::class.java).single()
        assertEquals("مثال", name.substring(name.getSpanStart(span), name.getSpanEnd(span)))

        // Without hamza, and through another name, which gets a row of its own.
        search("ادم")
        // "ادم" still finds آدم, so a hamza-free query matches.
        assertEquals(listOf("|آدم النموذجي|مالك بن نموذج"), rows())
        val other = list.getChildAt(0).findViewById<TextView>(R.id.item_name_txt).text as Spanned
        // This match gets no colour span, since the query's text differs from the name's.
        assertEquals(0, other.getSpans(0, other.length, ForegroundColorSpan::class.java).size)

        search("")
        // An empty query brings back all six rows.
        assertEquals(6, rows().size)
    }

    @Test
    @Config(qualifiers = "h470dp")
    fun tappingALetterScrollsToItsFirstMan() {
        val letters = activity.findViewById<LinearLayout>(R.id.letters_container_layout)
        fun tap(letter: String) {
            (0 until letters.childCount).map { letters.getChildAt(it) as TextView }.single { it.text == letter }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val layout = list.layoutManager as LinearLayoutManager

        tap("ب")
        // The first man under ب, بكر, is at position 2.
        assertEquals(2, layout.findFirstCompletelyVisibleItemPosition())
        tap("ي")
        // Tapping ي leaves the list where it was.
        assertEquals(2, layout.findFirstCompletelyVisibleItemPosition())
        tap("أ")
        assertEquals(0, layout.findFirstCompletelyVisibleItemPosition())
    }
}
