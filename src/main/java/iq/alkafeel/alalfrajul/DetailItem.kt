/*
 * Holds one record returned by DBHelper.getDetail: number, name, tarjama text and fotnote.
 */
package iq.alkafeel.alalfrajul

data class DetailItem(
    val number: Int,
    val name: String,
    val tarjama: String,
    val fotnote: String
)
