/*
 * Declares the package-level HTML pieces: html1 opens a full document with the bundled font and
 * large centred text, html2 closes it, and html3 is a head-only prefix. IntroFR loads the intro
 * text from DBHelper into an ObservableWebView. It wraps that text in html1/html2, turns newlines
 * into line breaks and nests the result in an outer page. Its font-size panel works the same way
 * as the one in DetailsAC: it edits the shared fontSize within 12–30, applies it to the WebView
 * and saves it under "fontSize".
 */
package iq.alkafeel.alalfrajul

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import iq.alkafeel.alalfrajul.utils.DBHelper
import iq.alkafeel.alalfrajul.utils.ObservableWebView
import iq.alkafeel.alalfrajul.utils.fontSize
import iq.alkafeel.alalfrajul.utils.saveInteger

/**
 * Declares the font face JuneBug from the bundled font file; the later body rule overrides the
 * arial one, so text uses JuneBug at large size, centred. The embedded newlines become <br>
 * wherever callers replace newlines.
 */
val html1 = "<!DOCTYPE html><html lang='ar'><head>  <meta charset='utf-8'>  <title></title><style>   @font-face { font-family: JuneBug; src: url('file:///android_asset/fonts/aljazaeera_regular.ttf'); } \n      body {         font-family: arial      }body {    font-family: JuneBug;    font-size: large;    text-align: center;}</style>  </head>\n<body>\n"
/**
 * Closes the body and html elements that html1 opens.
 */
val html2 = "</body>\n</html>"
/**
 * Stops after </head> with no <body>, so any text appended after it must supply its own body.
 */
val html3 = "<!DOCTYPE html><html lang='ar'><head> <meta charset='utf-8'> <style>@font-face {font-family: 'arial';src: url('file:///android_asset/fonts/aljazaeera_regular.ttf');}" +
        "body {font-family: 'verdana';}</style></head>"

class IntroFR : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_intro_f_r, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The intro is read from the database synchronously while the view is being set up.
        val dbHelper = DBHelper(requireContext())
        val intrTxt = dbHelper.getIntro()
        // requireView() returns the same view passed in here, since onViewCreated runs after
        // onCreateView has returned it.
        val webView = requireView().findViewById<ObservableWebView>(R.id.intro_webview)
        val fontSizeImg = requireView().findViewById<ImageView>(R.id.font_size_img)
        val fontSizePannel = requireView().findViewById<LinearLayout>(R.id.intr_font_size_pannel)
        val fontSizeTxt = requireView().findViewById<TextView>(R.id.font_size_txt)
        val fontSizePlusBtn = requireView().findViewById<Button>(R.id.font_size_plus)
        val fontSizeMinusBtn = requireView().findViewById<Button>(R.id.font_size_minus)

        fontSizeTxt.text = fontSize.toString()

        fontSizePlusBtn.setOnClickListener {
            // Increments only below 30; the label, WebView and saved value are refreshed on every
            // tap, even at the cap.
            if(fontSize<30) fontSize += 1
            fontSizeTxt.text = fontSize.toString()
            webView.settings.defaultFontSize = fontSize
            saveInteger(requireContext(),fontSize,"fontSize")
        }

        fontSizeMinusBtn.setOnClickListener {
            // Decrements only above 12, so 12 is the smallest size.
            if(fontSize>12)
                fontSize -= 1
            fontSizeTxt.text = fontSize.toString()
            webView.settings.defaultFontSize = fontSize
            saveInteger(requireContext(),fontSize,"fontSize")
        }

        fontSizeImg.setOnClickListener {
            if(fontSizePannel.visibility == View.VISIBLE){
                fontSizePannel.visibility =  View.INVISIBLE
            }else{
                fontSizePannel.visibility =  View.VISIBLE
            }
        }

        // The newline replacement runs on the html1 + intro + html2 string only, so line breaks in
        // the intro text become <br>. The outer page adds right alignment, but html1's own centred
        // body style sits inside it.
        val fullHtml = " <html lang='ar'><head><style>@font-face {font-family: 'arial';src: url('file:///android_asset/fonts/aljazaeera_regular.ttf');}" +
                " h1{text-align:center};body {font-family: 'verdana';}</style></head><body style='font-family: arial; text-align:right'>" +
                "${html1.plus(intrTxt).plus(html2).replace("\n","<br>")}</body></html>"

        webView.loadDataWithBaseURL("", fullHtml, "text/html", "utf-8", null)
        // Applied after loading; it takes effect on the rendered page as well.
        webView.settings.defaultFontSize = fontSize

        // Any scroll hides the font panel.
        webView.setOnScrollChangedCallback { _, _, _, _ ->
            fontSizePannel.visibility =  View.INVISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            IntroFR().apply {
                arguments = Bundle()
            }
    }
}
