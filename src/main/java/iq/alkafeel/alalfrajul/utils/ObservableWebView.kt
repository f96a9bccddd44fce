/*
 * Lets a WebView subclass report scrolling to outside code by keeping one lambda, replaced on each
 * registration, and calling it from the scroll hook.
 */
package iq.alkafeel.alalfrajul.utils

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView that hands each scroll change to the callback given with setOnScrollChangedCallback.
 */
class ObservableWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    private var onScrollChangedCallback: ((Int, Int, Int, Int) -> Unit)? = null

    fun setOnScrollChangedCallback(callback: (l: Int, t: Int, oldl: Int, oldt: Int) -> Unit) {
        onScrollChangedCallback = callback
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // The base class handles the scroll before the listener gets the new offsets l and t and
        // the previous ones, oldl and oldt.
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedCallback?.invoke(l, t, oldl, oldt)
    }
}
