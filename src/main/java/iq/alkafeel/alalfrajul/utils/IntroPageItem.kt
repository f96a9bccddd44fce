/*
 * Holds one intro page's content with an optional footnote, empty by default.
 */
package iq.alkafeel.alalfrajul.utils

data class IntroPageItem(val content: String, val fotNote : String = "")
