/*
 * Holds app-wide values: the log tag, a font size, the Arabic letter list with each letter's
 * spelled-out name, and helpers that save and load strings and ints in the private "preferences"
 * SharedPreferences file.
 */
package iq.alkafeel.alalfrajul.utils

import android.content.Context
import android.util.Log

val TAG = "rrrrrrrrrrrttt";

//-------------------fonts----------------------

var fontSize:Int = 16

//-----------------------Letters---------------------
val letters = listOf<String>("أ","ب","ت","ث","ج","ح","خ","د","ذ","ر","ز","س","ش","ص","ض","ط","ظ","ع","غ","ف","ق","ك","ل","م","ن","ه","و","ي")

/**
 * Each entry pairs a letter from letters with its spelled-out name, in the same 28-letter order.
 */
val allLettersWords = listOf<WrittenLetter>(WrittenLetter("أ", "الالف")  , WrittenLetter("ب", "الباء") , WrittenLetter("ت", "التاء"),
    WrittenLetter("ث", "الثاء"), WrittenLetter("ج", "الجيم") , WrittenLetter("ح", "الحاء"), WrittenLetter("خ", "الخاء"),
    WrittenLetter("د", "الدال"), WrittenLetter("ذ", "الذال") , WrittenLetter("ر", "الراء"), WrittenLetter("ز", "الزاي"),
    WrittenLetter("س", "السين"), WrittenLetter("ش", "الشين") , WrittenLetter("ص", "الصاد"), WrittenLetter("ض", "الضاد"),
    WrittenLetter("ط", "الطاء"), WrittenLetter("ظ", "الظاء") , WrittenLetter("ع", "العين"), WrittenLetter("غ", "الغين"),
    WrittenLetter("ف", "الفاء"), WrittenLetter("ق", "القاف") , WrittenLetter("ك", "الكاف"), WrittenLetter("ل", "اللام"),
    WrittenLetter("م", "الميم"), WrittenLetter("ن", "النون") , WrittenLetter("ه", "الهاء"), WrittenLetter("و", "الواو"),
    WrittenLetter("ي", "الياء"))



fun saveString(context: Context, value: String, key: String){
    Log.i(TAG,value + " saved as " + key)
    val editor =   context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
    // apply writes in the background, so the call returns before the value reaches disk.
    editor.putString(key , value).apply()

}

fun loadString(context: Context, key: String, defaultVal: String): String {
    val pref =   context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
    // getString returns defaultVal for a missing key, and saveString only stores non-null values.
    val value = pref.getString(key, defaultVal)!!
    Log.i(TAG,key + " loaded as " + value)
    return value
}

fun saveInteger(context: Context,  value: Int, key: String){
    val editor =   context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
    editor.putInt(key , value).apply()
}

fun loadInteger(context: Context, key: String, defaultVal: Int): Int {
    val pref =   context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
    // Returns defaultVal when no int was saved under this key.
    return pref.getInt(key, defaultVal)
}
