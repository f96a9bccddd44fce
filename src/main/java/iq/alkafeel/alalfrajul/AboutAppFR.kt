/*
 * Shows an "about" page inside a WebView. onViewCreated reads the whole about.txt asset and wraps
 * it in the package-level html1/html2 shell. It then nests that inside an outer page that declares
 * a bundled font, and loads the result at the shared fontSize. The close button hands off to the
 * activity's back dispatcher. newInstance gives the fragment an empty arguments bundle.
 */
package iq.alkafeel.alalfrajul

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import androidx.fragment.app.Fragment
import iq.alkafeel.alalfrajul.utils.fontSize

class AboutAppFR : Fragment() {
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

        return inflater.inflate(R.layout.fragment_about_app_f_r, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // use closes the reader once readText returns or throws, so the asset stream never stays
        // open.
        val txt = requireActivity().assets.open("about.txt").bufferedReader().use {
            it.readText()
        }

        // Going through onBackPressedDispatcher runs whatever back handling the host activity has
        // registered, rather than finishing the activity directly.
        view.findViewById<Button>(R.id.close_page_button).setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        val webView = view.findViewById<WebView>(R.id.about_app_wv)
        webView.settings.defaultFontSize = fontSize
        // The asset text goes in without escaping, so any markup in about.txt renders as HTML;
        // html1 brings its own html/head/body, which ends up nested inside this outer body.
        val htmlData = " <html lang='ar'><head><style>@font-face {font-family: 'arial';src: url('file:///android_asset/fonts/aljazaeera_regular.ttf');}body {font-family: 'verdana';}</style></head><body style='font-family: arial'>"+
                "$html1$txt$html2" +
                "</body></html>"
        webView.loadDataWithBaseURL("", htmlData, "text/html", "utf-8", null)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            AboutAppFR().apply {
                arguments = Bundle()
            }
    }
}
