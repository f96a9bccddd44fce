package iq.alkafeel.alalfrajul.utils

/**
 * Pairs an Arabic letter with its spelled-out name, as used in allLettersWords.
 */
class WrittenLetter(val letter : String,val writtenLetter : String) {
}
