package iq.alkafeel.alalfrajul

/**
 * Private and not referenced in this file.
 */
private const val ARG_PARAM1 = "param1"
/**
 * Like ARG_PARAM1, this is private and not referenced in this file.
 */
private const val ARG_PARAM2 = "param2"
