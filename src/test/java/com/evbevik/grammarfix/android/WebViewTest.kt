/*
 * Checks how CommonWebViewActivity loads pages and handles navigation, through Robolectric's
 * WebView shadow. A url extra is loaded directly unless it names an image, which is wrapped in
 * HTML, and an html extra is loaded as data. mailto links open outside the page while other links
 * stay in it, and Back walks the page history before leaving the page.
 */
package com.evbevik.grammarfix.android

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.evbevik.grammarfix.android.common.CommonWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewTest {

    private fun open(extra: String, value: String): CommonWebViewActivity {
        // The intent has no component; buildActivity supplies one.
        val intent = Intent().putExtra(extra, value)
        return Robolectric.buildActivity(CommonWebViewActivity::class.java, intent).setup().get()
    }

    private fun webView(page: CommonWebViewActivity) = page.findViewById<WebView>(R.id.plan_webview)

    /**
     * A fixed main-frame GET made with a user gesture, so only the URL differs between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun loadsPagesAndWrapsImagesInHtml() {
        val page = open("url", "https://docs.example/terms")
        assertEquals("https://docs.example/terms", shadowOf(webView(page)).lastLoadedUrl)

        // An upper-case extension followed by a query string is still treated as an image.
        val image = open("url", "https://cdn.example/plan.PNG?w=1")
        val data = shadowOf(webView(image)).lastLoadDataWithBaseURL.data
        // An image goes through loadDataWithBaseURL inside an img tag instead of through loadUrl.
        assertTrue(data.contains("<img src=\"https://cdn.example/plan.PNG?w=1\"/>"))

        val html = open("html", "<p>Hi</p>")
        assertEquals("<p>Hi</p>", shadowOf(webView(html)).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun mailtoLinksGoOutOthersStayIn() {
        val page = open("url", "https://help.example/forms/feedback/")
        val view = webView(page)
        val client = shadowOf(view).webViewClient
        // true means the page handled the link itself, here by starting an ACTION_VIEW intent for
        // it.
        assertTrue(client.shouldOverrideUrlLoading(view, request("mailto:help@example.com")))
        val out = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, out.action)
        assertEquals("mailto:help@example.com", out.dataString)
        // false leaves the WebView to load the link in place.
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://help.example/next")))
    }

    @Test
    fun backWalksPageHistoryFirst() {
        val page = open("url", "https://help.example/forms/feedback/")
        // Robolectric's WebView keeps no history, so canGoBack is set on its shadow.
        shadowOf(webView(page)).setCanGoBack(true)
        page.onBackPressed()
        // With history left, Back calls goBack once instead of closing the page.
        assertEquals(1, shadowOf(webView(page)).goBackInvocations)
        // No history left: Back is the activity's own, and the page is not walked again.
        shadowOf(webView(page)).setCanGoBack(false)
        page.onBackPressed()
        assertEquals(1, shadowOf(webView(page)).goBackInvocations)
    }
}
