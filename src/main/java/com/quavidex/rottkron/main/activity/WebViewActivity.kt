package com.quavidex.rottkron.main.activity

import android.annotation.SuppressLint
import android.os.Bundle
import com.quavidex.rottkron.R
import com.quavidex.rottkron.databinding.ActivityWebViewBinding
import android.webkit.WebSettings

class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {

    lateinit var url: String

    override fun getViewBinding(): ActivityWebViewBinding {
        return ActivityWebViewBinding.inflate(layoutInflater)
    }

    override fun initAllMembersData(savedInstanceState: Bundle?) {
        // The extra must be present, because the !! assertion throws if it is missing.
        url = intent.getStringExtra("INTENT_WEB_VIEW")!!
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back)
        binding.layTitle.btnLeft.setOnClickListener {
            finish()
        }
        initWebView()
        if (url.startsWith("http")) {
            binding.webview.loadUrl(url)
        } else {
            binding.webview.loadUrl("file:///android_asset/$url")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.webview.settings.useWideViewPort = true
        binding.webview.settings.loadWithOverviewMode = true
        binding.webview.settings.databaseEnabled = true
        binding.webview.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.setSupportMultipleWindows(false)
        // Returning true consumes long presses, so the WebView's default long-press handling never
        // runs.
        binding.webview.setOnLongClickListener {
            true
        }
    }
}
