/*
 * Builds its web view in onCreateView, wires page events to an optional WebCallback, loads the url
 * with headers taken from the referer JSON, and destroys the view in onDestroyView. The web view
 * field is the shared state: postH5, goBack and the result helpers all go through it and do
 * nothing once it is null. The callback and the one-pixel flag are read in onCreateView, so they
 * must be set before the fragment's view is created. Each fragment instance gets its own random
 * id, which travels with every bridge message.
 */
package com.xy.xframework.web;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.sdk.WebView;
import com.xy.xframework.base.XBaseApplication;
import com.xy.xframework.bean.AuthResult;
import com.xy.xframework.bean.WebEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A web page in a fragment. Arguments: "url", "referer" (JSON map of extra request headers) and
 * "initJsonParams" (handed to the page's initJsonParams() once it has loaded).
 * The page calls the app through window.XYBridge.postMessage(eventId, data), which goes to
 * XBaseApplication.webEvent; the app answers through postH5 and the *Result calls.
 * Written in Java so that callers may use both webCallback and setWebCallback().
 */
public class WebBaseFragment extends Fragment {
    private WebCallback webCallback;
    private boolean onePx = false;
    private WebView webView;
    /**
     * Generated once per fragment instance and never changed, so every message from this page
     * carries the same id.
     */
    private final String webViewUuid = UUID.randomUUID().toString();

    public void set1Px(boolean onePx) {
        this.onePx = onePx;
    }

    public WebCallback getWebCallback() {
        return webCallback;
    }

    public void setWebCallback(WebCallback webCallback) {
        this.webCallback = webCallback;
    }

    @Nullable
    public WebView getWebView() {
        return webView;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new Bridge(), "XYBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                String params = getArguments() == null ? null : getArguments().getString("initJsonParams");
                // For initJsonParams {"a":1} the script is initJsonParams("{\"a\":1}"):
                // toJSONString quotes and escapes it, so the page receives a string, not an
                // object. It runs after every finished page load, not only the first.
                if (params != null && !params.isEmpty()) postH5("initJsonParams(" + JSON.toJSONString(params) + ")");
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                if (webCallback != null) webCallback.onReceivedTitle(title);
            }

            @Override
            public void onCloseWindow(android.webkit.WebView window) {
                // Hands over the fragment's own web view, not the window argument.
                if (webCallback != null) webCallback.onCloseWeb(webView);
            }
        });
        // Runs before the view is attached and before loadUrl, so the callback can change settings
        // or replace the clients set above before the first load.
        if (webCallback != null) webCallback.initView(webView);
        FrameLayout root = new FrameLayout(requireContext());
        // One pixel square keeps the page loaded and running while it cannot be seen; otherwise it
        // fills the container.
        int size = onePx ? 1 : ViewGroup.LayoutParams.MATCH_PARENT;
        root.addView(webView, new FrameLayout.LayoutParams(size, size));
        loadUrl();
        return root;
    }

    private void loadUrl() {
        Bundle args = getArguments();
        String url = args == null ? null : args.getString("url");
        // Without a url nothing is loaded and the view stays blank.
        if (url == null) return;
        String referer = args.getString("referer");
        Map<String, String> headers = new HashMap<>();
        if (referer != null && !referer.isEmpty()) {
            // For referer {"Referer":"r","n":1} the headers become Referer → r and n → "1";
            // String.valueOf turns numbers into text and a JSON null into "null".
            for (Map.Entry<String, Object> e : JSON.parseObject(referer).entrySet()) {
                headers.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        webView.loadUrl(url, headers);
    }

    /** Back inside the page's history if it can; tells the callback which happened. */
    public boolean goBack() {
        // After onDestroyView the field is null, so this returns false and the host handles back
        // itself; the callback is still told.
        boolean canBack = webView != null && webView.canGoBack();
        if (canBack) webView.goBack();
        if (webCallback != null) webCallback.interceptBack(canBack);
        return canBack;
    }

    /** Runs a script in the page, on the main thread. */
    public void postH5(String js) {
        if (webView == null) return;
        webView.post(() -> {
            // Checked again inside the posted runnable because onDestroyView may null the field
            // between posting and running.
            if (webView != null) webView.evaluateJavascript(js, null);
        });
    }

    public void authResult(@Nullable String uuid, String type, AuthResult result) {
        // For type "onAuth" and uuid "u1" this runs onAuth("u1",{...}) with the AuthResult
        // serialised as an object; type is the function name, and a null uuid becomes the literal
        // null.
        postH5(type + "(" + JSON.toJSONString(uuid) + "," + JSON.toJSONString(result) + ")");
    }

    public void payResult(String type, @Nullable String uuid, String json) {
        // json is pasted in unquoted, so it must already be a valid JavaScript expression such as
        // an object literal.
        postH5(type + "(" + JSON.toJSONString(uuid) + "," + json + ")");
    }

    public void awakeAuthWait(@Nullable String trackData) {
        postH5("awakeAuthWait(" + JSON.toJSONString(trackData) + ")");
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            // Nulled after destroy so that later postH5 and goBack calls do nothing instead of
            // touching a destroyed view.
            webView = null;
        }
        super.onDestroyView();
    }

    private class Bridge {
        @JavascriptInterface
        public String postMessage(String eventId, String data) {
            Application app = XBaseApplication.application;
            if (!(app instanceof XBaseApplication)) return null;
            // Whatever webEvent returns becomes postMessage's return value in the page; when the
            // application is not an XBaseApplication the page gets null. getActivity() is null if
            // the fragment is detached.
            return ((XBaseApplication) app).webEvent(new WebEvent(eventId, data, webViewUuid, WebBaseFragment.this, getActivity()));
        }
    }
}
