/*
 * Shows a bundled HTML tables page from the app assets in a plain WebView. onViewCreated sets
 * wide-viewport and overview modes so the page is scaled to fit the screen. newInstance gives the
 * fragment an empty arguments bundle, which onCreate does not read.
 */
package iq.alkafeel.alalfrajul

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment

class TablesFR : Fragment() {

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
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tables_f_r, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webView = requireView().findViewById<WebView>(R.id.tables_webview)
        // With useWideViewPort, the page lays out at its viewport width, and overview mode then
        // zooms out so the whole width fits on screen at first.
        webView.settings.loadWithOverviewMode = true// zoom
        webView.settings.useWideViewPort = true
        // Loaded straight from assets by file URL, so relative links in tables.htm resolve inside
        // the same assets folder.
        webView.loadUrl("file:///android_asset/pdf/tables.htm")

    }

    companion object {
        @JvmStatic
        fun newInstance() =
            TablesFR().apply {
                arguments = Bundle()
            }
    }
}
