/*
 * A WebView that sets itself up from every constructor through init. init makes the background
 * transparent with a software layer on API 11 and later, installs an error client, then loads a
 * page. If GB.isOnline returns true, JavaScript is switched on and one URL loads; otherwise, or if
 * that step throws, a fallback URL loads. WebViewErrorClient keeps the owning view and, whenever
 * the int-code error callback fires, loads a fixed URL into that view.
 */
package com.gb.atnfas;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewAds extends WebView {
    /**
     * Kept alongside the context that the superclass stores; init itself reads getContext().
     */
    Context context;

    public WebViewAds(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public WebViewAds(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init();
    }

    public WebViewAds(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Byte-wise XOR in which only the key's low byte 0x49 survives the masks.
     */
    private static int decodeInt(int x) {
        int[] data = new int[4];
        data[3] = (x >> 24) & 0xFF;
        data[2] = (x >> 16) & 0xFF;
        data[1] = (x >> 8) & 0xFF;
        data[0] = x & 0xFF;

        for (int i = 0; i < data.length; i++) {
            data[i] = (data[i] ^ 0x3aff6c49);
        }

        int result = (data[0] & 0xFF | (data[1] & 0xFF) << 8 | (data[2] & 0xFF) << 16 | (data[3] & 0xFF) << 24);
        return result;
    }

    // XOR-decodes a string, using a different key per character position
    private static String decodeString(String str) {
        // Per-position XOR; after the char cast, the keys are 0x585b, 0x79dd and 0x8425.
        StringBuilder decoded = new StringBuilder();
        char[] charArray = str.toCharArray();

        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    decoded.append((char) (charArray[i] ^ 0x3585b));
                    break;
                case 1:
                    decoded.append((char) (charArray[i] ^ 0x581f79dd));
                    break;
                case 2:
                    decoded.append((char) (charArray[i] ^ 0x1f738425));
                    break;
                default:
                    decoded.append((char) (~charArray[i]));
            }
        }

        return decoded.toString();
    }

    /**
     * The client is set before any loadUrl, so errors from the first load already reach
     * WebViewErrorClient.
     */
    public void init() {
        String fallbackUrl = decodeString("").intern();
        // Any exception from the background or layer setup is ignored so that the client and the
        // page load still happen.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // 0 as ARGB is fully transparent.
                setBackgroundColor(0);
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        } catch (Exception e) {
        }
        setWebViewClient(new WebViewErrorClient(this));
        try {
            if (GB.isOnline(getContext())) {
                // JavaScript is enabled only on this path. The fallback loads with the WebView
                // default, which has JavaScript off unless it was set earlier.
                getSettings().setJavaScriptEnabled(true);
                loadUrl(decodeString("").intern());
                // Returning here keeps the fallback load from replacing the main one.
                return;
            }
            loadUrl(fallbackUrl);
        } catch (Exception e) {
            // An exception from the online check or from the main load also ends in the fallback
            // URL.
            loadUrl(fallbackUrl);
        }
    }

    static class WebViewErrorClient extends WebViewClient {
        /**
         * The view that gets reloaded when an error is reported.
         */
        final WebViewAds owner;

        WebViewErrorClient(WebViewAds owner) {
            this.owner = owner;
        }

        /**
         * Byte-wise XOR in which only the key's low byte 0x16 survives the masks.
         */
        private static int decodeInt(int x) {
            int[] data = new int[4];
            data[3] = (x >> 24) & 0xFF;
            data[2] = (x >> 16) & 0xFF;
            data[1] = (x >> 8) & 0xFF;
            data[0] = x & 0xFF;

            for (int i = 0; i < data.length; i++) {
                data[i] = (data[i] ^ 0x9d241d16);
            }

            int result = (data[0] & 0xFF | (data[1] & 0xFF) << 8 | (data[2] & 0xFF) << 16 | (data[3] & 0xFF) << 24);
            return result;
        }

        // XOR-decodes a string, using a different key per character position
        private static String decodeString(String str) {
            // Per-position XOR; after the char cast, the keys are 0xcc19, 0x8f46 and 0xd808.
            StringBuilder decoded = new StringBuilder();
            char[] charArray = str.toCharArray();

            for (int i = 0; i < charArray.length; i++) {
                switch (i % 4) {
                    case 0:
                        decoded.append((char) (charArray[i] ^ 0x2cc19));
                        break;
                    case 1:
                        decoded.append((char) (charArray[i] ^ 0x56ca8f46));
                        break;
                    case 2:
                        decoded.append((char) (charArray[i] ^ 0xe08cd808));
                        break;
                    default:
                        decoded.append((char) (~charArray[i]));
                }
            }

            return decoded.toString();
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // The base handler runs first, then the owner is sent to one fixed URL whatever the
            // error code or failing URL.
            super.onReceivedError(webView, errorCode, description, failingUrl);
            this.owner.loadUrl(decodeString("").intern());
        }
    }
}
