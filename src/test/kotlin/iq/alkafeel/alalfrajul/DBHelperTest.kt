/*
 * Runs DBHelper under Robolectric on the application's bundled database and checks three things:
 * the ManItem entries it builds, the copy of the database on first launch, and the digit
 * conversion done by toArabicNumbers.
 */
package iq.alkafeel.alalfrajul

import android.content.ContextWrapper
import iq.alkafeel.alalfrajul.utils.DBHelper
import iq.alkafeel.alalfrajul.utils.ManItem
import iq.alkafeel.alalfrajul.utils.toArabicNumbers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DBHelperTest {
    private val db = DBHelper(RuntimeEnvironment.getApplication())

    /** name, other names, number, letter, header flag */
    private fun describe(men: List<ManItem>) = men.map { "${it.man}|${it.names}|${it.number}|${it.letter}|${it.isLastInLetter}" }

    @Test
    fun faharisGroupsRowsUnderEachMainNameAndCarriesTheNextEntrysNumberAndLetter() {
        // The call is made twice, so the assertion also shows that a second call leaves
        // MainActivity.allMenArray at exactly six entries.
        db.getFaharis()
        db.getFaharis()
        // Numbers run from 2 to 7 in list order, and each letter and flag is the one the expected
        // string pins down, for example إبراهيم with 3, ب and false.
        assertEquals(
            listOf(
                "أحمد بن مثال|[أبو المثال]|2|أ|true",
                "إبراهيم بن نموذج|[]|3|ب|false",
                "بكر بن تجربة|[بكر التجريبي, ابن التجربة]|4|ب|true",
                "بشير بن عينة|[]|5|م|false",
                "محمد بن مثال|[]|6|م|true",
                "مالك بن نموذج|[آدم النموذجي]|7|م|false",
            ), describe(MainActivity.allMenArray)
        )
    }

    @Test
    fun searchedFaharisBuildsEntriesFromTheRowsOfTheMatchingLetter() {
        assertEquals(
            listOf("محمد بن مثال|[]|6|م|true", "مالك بن نموذج|[آدم النموذجي]|7|م|false"),
            describe(db.getSearchedFaharis("م"))
        )
        // A query that matches no letter gives an empty list.
        assertEquals(emptyList<String>(), describe(db.getSearchedFaharis("لا أحد")))
    }

    @Test
    fun theDatabaseIsCopiedOnFirstLaunchWhenItsFolderIsNotThereYet() {
        val app = RuntimeEnvironment.getApplication()
        val firstLaunch = object : ContextWrapper(app) {
            // Pointing the database path into a folder that does not exist yet makes DBHelper take
            // its first-launch path, and the six entries that follow show the copy happened.
            override fun getDatabasePath(name: String) = File(app.filesDir, "new/$name")
        }
        DBHelper(firstLaunch).getFaharis()
        assertEquals(6, MainActivity.allMenArray.size)
    }

    @Test
    fun toArabicNumbersSwapsEveryDigitAndKeepsTheRest() {
        // Every Latin digit becomes Arabic-Indic, including the 0 in 10, while the Arabic words
        // and the spaces stay as they are.
        assertEquals("صفحة ١٠ من ٢٣٤٥٦٧٨٩", "صفحة 10 من 23456789".toArabicNumbers())
    }
}
