package com.galtetor.mystreaming.views.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view the embedded player plays pages in; FullscreenChromeClient shows its fullscreen videos. */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
