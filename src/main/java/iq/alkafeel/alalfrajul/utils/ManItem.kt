/*
 * Holds one fahares group: title, sub-lines, number, letter and last-in-letter flag.
 */
package iq.alkafeel.alalfrajul.utils

class ManItem(val man : String, val names: ArrayList<String>, val number:Int, val letter : String, val isLastInLetter : Boolean) {
}
