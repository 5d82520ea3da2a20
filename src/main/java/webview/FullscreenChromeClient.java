/*
 * Moves a web page's fullscreen video view into videoLayout and hides nonVideoLayout, then undoes
 * this when the page or the back key ends fullscreen. customView marks whether fullscreen is
 * active, and both onHideCustomView and onBackPressed key off it. setFullscreenListener must be
 * called before the page enters fullscreen, since showing and hiding both call the listener
 * directly.
 */
package webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import com.galtetor.mystreaming.views.webview.VideoEnabledWebView;

/**
 * Shows a page's fullscreen (custom) view in videoLayout in place of nonVideoLayout and tells the
 * listener when fullscreen starts and ends.
 */
public class FullscreenChromeClient extends WebChromeClient {

    public interface FullscreenListener {
        void onFullscreenChanged(boolean isFullscreen);
    }

    private final View nonVideoLayout;
    private final ViewGroup videoLayout;
    private final View loadingView;
    private FullscreenListener fullscreenListener;
    /**
     * Non-null only while a fullscreen view is shown.
     */
    private View customView;
    private CustomViewCallback customViewCallback;

    public FullscreenChromeClient(View nonVideoLayout, ViewGroup videoLayout, View loadingView, VideoEnabledWebView webView) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
    }

    public void setFullscreenListener(FullscreenListener fullscreenListener) {
        this.fullscreenListener = fullscreenListener;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        customView = view;
        customViewCallback = callback;
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        // INVISIBLE keeps nonVideoLayout's space in the layout while the video covers it.
        nonVideoLayout.setVisibility(View.INVISIBLE);
        fullscreenListener.onFullscreenChanged(true);
    }

    @Override
    public void onHideCustomView() {
        // Makes a second hide a no-op, for example when the page ends fullscreen after
        // onBackPressed has already done so.
        if (customView == null) {
            return;
        }
        videoLayout.removeView(customView);
        videoLayout.setVisibility(View.GONE);
        nonVideoLayout.setVisibility(View.VISIBLE);
        customView = null;
        // The WebView is told the view is gone only after customView is cleared, so a hide that
        // this triggers returns early at the guard.
        customViewCallback.onCustomViewHidden();
        fullscreenListener.onFullscreenChanged(false);
    }

    @Override
    public View getVideoLoadingProgressView() {
        return loadingView;
    }

    /** Leaves fullscreen; false when there was none to leave. */
    public boolean onBackPressed() {
        if (customView == null) {
            return false;
        }
        onHideCustomView();
        return true;
    }
}
