/*
 * Opens the URL passed in the "url" extra in a full-screen WebView; start builds that intent.
 */
package com.dm.ime.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Shows a web page (privacy policy, licence, filing record) given by its URL. */
class PrivacyPolicyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // Links open inside this page rather than in a browser.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // A missing extra returns before loading and leaves an empty page.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: return)
    }

    companion object {
        const val EXTRA_URL = "url"

        /**
         * Static for Java callers; a null activity does nothing.
         */
        @JvmStatic
        fun start(activity: Activity?, url: String) {
            activity ?: return
            activity.startActivity(Intent(activity, PrivacyPolicyActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }
}
