/*
 * Adds string helpers that swap Western digits for Arabic-Indic ones and check for digits, and an
 * EditText hook that passes the text to a callback after each change.
 */
package iq.alkafeel.alalfrajul.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun String.toArabicNumbers():String{
    var result = this
    val arabicNumbers= listOf('٠' ,'١' ,'٢' ,'٣' ,'٤' ,'٥' ,'٦' , '٧', '٨' ,'٩')

    for (x in 0 .. 9) {
        // Each digit is used as a one-character regex, so ten passes turn "305" into "٣٠٥" and
        // leave any other character as it is.
        result = result.replace(x.toString().toRegex(), arabicNumbers[x].toString())
    }

 return  result
}

fun String.isNumeric():Boolean{
    for (c in this) {
        // Character.isDigit also accepts digits from other scripts, and an empty string gives
        // true.
        if (!Character.isDigit(c)) return false
    }
    return true
}

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    })
}
