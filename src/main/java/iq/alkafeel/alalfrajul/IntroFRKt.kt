@file:JvmName("IntroFRKt")

package iq.alkafeel.alalfrajul

/**
 * Opens a full document and body; callers put content after it and close with html2.
 */
val html1 = "<!DOCTYPE html><html lang='ar'><head>  <meta charset='utf-8'>  <title></title><style>   @font-face { font-family: JuneBug; src: url('file:///android_asset/fonts/aljazaeera_regular.ttf'); } \n      body {         font-family: arial      }body {    font-family: JuneBug;    font-size: large;    text-align: center;}</style>  </head>\n<body>\n"
val html2 = "</body>\n</html>"
/**
 * Ends after </head> with no body, so callers must add their own body and closing tags.
 */
val html3 = "<!DOCTYPE html><html lang='ar'><head> <meta charset='utf-8'> <style>@font-face {font-family: 'arial';src: url('file:///android_asset/fonts/aljazaeera_regular.ttf');}" +
        "body {font-family: 'verdana';}</style></head>"
