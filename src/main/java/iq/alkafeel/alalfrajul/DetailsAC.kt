/*
 * Shows one record from DBHelper as HTML in an ObservableWebView. The caller passes a 1-based
 * "detailNumber" extra, and the activity builds a page from the record's name heading, tarjama and
 * optional footnote. A toggleable panel changes the shared fontSize between 12 and 30, applies it
 * to the WebView at once and saves it. Scrolling the WebView hides that panel. The share button
 * sends the raw tarjama text through a system chooser.
 */
package iq.alkafeel.alalfrajul

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import iq.alkafeel.alalfrajul.utils.DBHelper
import iq.alkafeel.alalfrajul.utils.ObservableWebView
import iq.alkafeel.alalfrajul.utils.fontSize
import iq.alkafeel.alalfrajul.utils.saveInteger

class DetailsAC:AppCompatActivity() {
    /**
     * Filled from the intent before the database lookup; it is 1-based, while getDetail takes the
     * value minus one.
     */
    private var detailNumber = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_details_f_r)
        val webView = findViewById<ObservableWebView>(R.id.details_webview)
        val fontSizeImg = findViewById<ImageView>(R.id.details_font_size_btn)
        val shareImg = findViewById<ImageView>(R.id.details_share_btn)
        val backBtn = findViewById<Button>(R.id.details_back_btn)
        val fontSizePannel = findViewById<LinearLayout>(R.id.intr_font_size_pannel)

        backBtn.setOnClickListener {
            finish()
        }

        // When the extra is absent the default is 0, so getDetail is called with -1.
        detailNumber = intent.getIntExtra("detailNumber",0)

        val fontSizeTxt = findViewById<TextView>(R.id.font_size_txt)
        val fontSizePlusBtn = findViewById<Button>(R.id.font_size_plus)
        val fontSizeMinusBtn = findViewById<Button>(R.id.font_size_minus)

        var fotnote = ""
        fontSizeTxt.text = fontSize.toString()

        fontSizePlusBtn.setOnClickListener {
            // Changes happen only below 30, so 30 is the ceiling; at the cap a tap still rewrites
            // the label and saves the same value.
            if(fontSize<30)
                fontSize += 1
            fontSizeTxt.text = fontSize.toString()
            webView.settings.defaultFontSize = fontSize
            saveInteger(this, fontSize, "fontSize")

        }

        fontSizeMinusBtn.setOnClickListener {
            // Changes happen only above 12, so 12 is the floor; for example, 12 stays 12 while 13
            // becomes 12.
            if(fontSize>12)
                fontSize -= 1
            fontSizeTxt.text = fontSize.toString()
            webView.settings.defaultFontSize = fontSize
            saveInteger(this, fontSize, "fontSize")
        }

        fontSizeImg.setOnClickListener {
            // INVISIBLE keeps the panel's layout space, so toggling it does not shift the WebView.
            if(fontSizePannel.visibility == View.VISIBLE){
                fontSizePannel.visibility =  View.INVISIBLE
            }else{
                fontSizePannel.visibility =  View.VISIBLE
            }
        }


        val dbHelper = DBHelper(this)
        // Any exception from getDetail leaves an all-empty DetailItem, so the page shows a blank
        // heading and no footnote; for example, detailNumber 5 reads getDetail(4).
        val detailItem = try {
            dbHelper.getDetail(detailNumber - 1)
        }catch (e:Exception){
            DetailItem(0,"","","")
        }

        // The footnote block, with its underscore rule, is added only for a non-empty fotnote;
        // otherwise the empty string adds nothing.
        if(detailItem.fotnote.isNotEmpty())
            fotnote = "<p style='text-align:right' dir='rtl'> <br>____________________ <br><br>" +
                    detailItem.fotnote + " </p>  <br> "

        var tarjamaHtml = html1 + "<p> </p><p style='font-size:large;text-align: justify;' dir='rtl'> &ensp;&ensp;&ensp;" + detailItem.tarjama + html2

        // Newlines in the tarjama become line breaks; this replace also turns the newlines inside
        // html1 and html2 into <br>.
        tarjamaHtml = tarjamaHtml.replace("\n", "<br>")

        val htmlData = " <html lang='ar'><head><style>@font-face {font-family: 'arial';src: url('file:///android_asset/fonts/aljazaeera_regular.ttf');}body {font-family: 'verdana';}</style></head><body style='font-family: arial'> <br>" +
                "   <h3 style='color:#41466e;text-align: center;'> " + detailItem.name + "   </h3> "+
                " $tarjamaHtml" +
                "  <br>$fotnote" +
                "</body></html>"
        webView.loadDataWithBaseURL("", htmlData, "text/html", "utf-8", null)
        // Setting defaultFontSize after the load still applies, because WebView settings govern
        // how the page is rendered.
        webView.settings.defaultFontSize = fontSize

        shareImg.setOnClickListener {
            // Get the text of the selected content
            val contentText = detailItem.tarjama

            // Create an intent to share the named content
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, contentText)
            }

            // Start the share activity
            startActivity(Intent.createChooser(shareIntent, getString(R.string.send_to)))
        }

        // Any scroll hides the font panel, whatever its state.
        webView.setOnScrollChangedCallback { _, _, _, _ ->
            fontSizePannel.visibility =  View.INVISIBLE
        }
    }
}
