package iq.alkafeel.alalfrajul.utils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Environment
import android.util.Log
import iq.alkafeel.alalfrajul.DetailItem
import iq.alkafeel.alalfrajul.MainActivity
import java.io.File
import java.io.FileOutputStream

var DB_PATH : String = ""
const val dbVersionNumber = 1
const val dbName = "alfrajul.db"

class DBHelper(private val context: Context) : SQLiteOpenHelper(context, dbName, null, dbVersionNumber) {
    private var dataBase: SQLiteDatabase? = null

    init {
        // Set before the copy so checkDatabase and copyDatabase both target the app's database
        // path for dbName.
        DB_PATH = context.getDatabasePath(dbName).path
        // The existing file is deleted and re-copied from assets on every construction, so nothing
        // written to it survives a new DBHelper.
        checkDatabase()
        createDatabase()
    }

    private fun createDatabase() {
        copyDatabase()
    }

    // Removes any existing copy so it is always replaced from the assets
    private fun checkDatabase(): Boolean {

        // deleteRecursively returns true when the path is already absent, so a missing file is not
        // treated as an error.
        val dbFile = File(DB_PATH)
        dbFile.deleteRecursively()
        return dbFile.exists()
    }

    private fun copyDatabase() {
        try {
            // Reads the bundled copy from assets/dbs into the databases folder, made first when it
            // is not there yet; a failure is logged and thrown on.
            File(DB_PATH).parentFile?.mkdirs()
            context.assets.open("dbs/$dbName").use { myInput ->
                // Open the empty db as the output stream; use closes both streams, also on errors
                FileOutputStream(File(DB_PATH)).use { outStream -> myInput.copyTo(outStream) }
            }

        } catch (e: Exception) {
            Log.e(TAG, "Error Copying the database " + e.toString())
            throw e
        }

    }


    private fun copyDatabaseOld() {
        val dbDir = Environment.getExternalStoragePublicDirectory("/waseela") //specify folder name here
        val dirFile = File(dbDir.path)
        if (!dirFile.exists()) dirFile.mkdir()
        else Log.i(TAG, "DB IS FINALY THERE ")
        Environment.getDataDirectory()
        //Open your local db as the input stream
        try {
            val myInput = context.assets.open("dbs/$dbName")
            //Open the empty db as the output stream
            val myOutput = FileOutputStream(File(dbDir.path, dbName))
            myInput.copyTo(myOutput)
            //Close the streams
            myInput.close()
            myOutput.flush()
            myOutput.close()
        } catch (e: Exception) {
            Log.e(TAG, "Error Copying the database Old Version " + e.toString())
        }
    }

    /**
     * Opens read-only; when the file is missing dataBase keeps its previous value, and if that is
     * null every query below yields defaults.
     */
    private fun openDatabase(){
        val dbFile = File(DB_PATH)
        if (!dbFile.exists()) {
            Log.i(TAG, "The DB is not There")
        } else {
            dataBase = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READONLY)
        }
    }

    /**
     * Closes the raw handle opened by openDatabase as well as any handle the helper itself holds.
     */
    override fun close() {
        dataBase?.close()
        super.close()
    }

    /**
     * Schema comes entirely from the copied asset file, so nothing is created here.
     */
    override fun onCreate(db: SQLiteDatabase) {

    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }


    //----------------------Query goes here------------------------
    fun getDetail(number:Int) : DetailItem{
        openDatabase()
        // Column order is relied on below: index 1 as Int, then 2 to 4 as text.
        val cursor = dataBase?.rawQuery("select * from alhawamesh  Where number ="+number+"  limit 1  ",null)
        cursor?.moveToFirst()
        // When no row matches, moveToFirst fails and the getInt call throws instead of falling
        // back to 0.
        val number = cursor?.getInt(1) ?:0
        val name = cursor?.getString(2) ?:""
        val tarjama = cursor?.getString(3) ?:""
        val fotnote = cursor?.getString(4) ?:""
        cursor?.close()
        // Each query opens and closes its own handle, so the helper holds no open database between
        // calls.
        close()
        return DetailItem(number, name, tarjama, fotnote)
    }

    /**
     * Refills MainActivity.allMenArray, so a new MainActivity lists each man once.
     */
    fun getFaharis(){
        MainActivity.allMenArray.clear()
        openDatabase()
        val query ="select * from fahares"
        val cursor = dataBase?.rawQuery(query,null)
        cursor?.moveToFirst()
        var titleInner = ""
        var titleOuter = ""
        var isNewLetter = true
        var subItems : ArrayList<String> = ArrayList()
        // Runs once even on an empty table, where reading columns from a cursor not on a row
        // throws.
        do {
            val number = cursor?.getInt(0) ?:0
            val letter = cursor?.getString(1) ?:""
            val pg = cursor?.getInt(2) ?:0
            val page = cursor?.getString(3) ?:""
            // A row with pg 1 starts a new group and flushes the previous group's title and
            // sub-items; the first row, number 1, only opens a group.
            if (pg ==1 && number != 1)
            {
                // isNewLetter is true when the group's letter differs from the one before; when the
                // list holds exactly one item the flag is forced false.
                val isLast = if (MainActivity.allMenArray.size == 1) false else isNewLetter
                MainActivity.allMenArray.add(ManItem(titleInner,subItems,number,letter,isLast))
                subItems = ArrayList()
                isNewLetter = titleOuter != letter
                titleInner  = ""
                titleOuter = letter
            }
            if (pg ==0) subItems.add(page)
            // The first page seen after a flush becomes the title of the next group.
            if(titleInner.isEmpty()) titleInner = page
        }while (cursor?.moveToNext() ?: false)
        cursor?.close()
        close()
    }

    fun getSearchedFaharis(str:String): ArrayList<ManItem> {
        openDatabase()
        val returnedMen = ArrayList<ManItem>()
        val query ="select * from fahares WHERE name LIKE ? "
        // The search text is bound as a parameter, so quotes in it are not read as SQL.
        val cursor = dataBase?.rawQuery(query, arrayOf("%$str%"))
        // No matching row leaves nothing to read, so the empty list is returned.
        if (cursor?.moveToFirst() != true) { cursor?.close(); close(); return returnedMen }
        var titleInner = ""
        var titleOuter = ""
        var isNewLetter = true
        var subItems : ArrayList<String> = ArrayList()
        do {
            val number = cursor?.getInt(0) ?:0
            val letter = cursor?.getString(1) ?:""
            val pg = cursor?.getInt(2) ?:0
            val page = cursor?.getString(3) ?:""
            // The matched rows need not start at man number 1, so only the first row opens a group
            // without closing one.
            if (pg ==1 && cursor?.isFirst == false)
            {
                val isLast = if (returnedMen.size == 1) false else isNewLetter
                returnedMen.add(ManItem(titleInner,subItems,number,letter,isLast))
                subItems = ArrayList()
                isNewLetter = titleOuter != letter
                titleInner  = ""
                titleOuter = letter
            }
            if (pg ==0) subItems.add(page)
            if(titleInner.isEmpty()) titleInner = page
        }while (cursor?.moveToNext() ?: false)
        cursor?.close()
        close()
        return returnedMen
    }

    fun getIntro() : String{
        openDatabase()
        val query ="select * from moqadema"
        val cursor = dataBase?.rawQuery(query,null)
        cursor?.moveToFirst()
        var html= ""
        var counter = 1
        do {
            val page = cursor?.getString(2) ?:""
            var foot_note = cursor?.getString(3) ?:""
            if (foot_note.isNotEmpty()) foot_note = "_______________________ <br>   $foot_note</p>"
            // Page labels count from 1 to the cursor's row count, e.g. "1 of 3", shown in
            // Arabic-Indic digits.
            html += page + "<br>  " +  foot_note+ "  <br> <p style =' float:left;color:gray;font-size:smaller'>  صفحة  " + "${counter++}".toArabicNumbers() + " من  " + (cursor?.count.toString()).toArabicNumbers() + " <p> <br><br><br>"

        }while (cursor?.moveToNext() ?: false)
        cursor?.close()
        close()
        return html
    }

}
