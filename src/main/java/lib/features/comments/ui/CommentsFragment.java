/*
 * Shows the comments url from its arguments in a WebView with JavaScript on, and decides for each
 * navigation whether to stay in the view or send the link to another app through the host
 * activity. attachHost must have been called before any link to another host is followed.
 */
package lib.features.comments.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/** The article's comments page in a WebView; links to other sites open outside it. */
public class CommentsFragment extends Fragment implements CommentsHost {
    public static final String ARG_URL = "comments_url";

    /**
     * Set by attachHost, and used only to start the intent for outside links.
     */
    private Activity host;

    @Override public void attachHost(Activity host) {
        this.host = host;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        String url = requireArguments().getString(ARG_URL);
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override public boolean shouldOverrideUrlLoading(WebView view,
                    WebResourceRequest request) {
                Uri link = request.getUrl();
                // A link on the same host as the comments url stays in the WebView, which is what
                // returning false means. String.valueOf turns a missing host into the text null,
                // so the comparison never throws.
                if (String.valueOf(link.getHost()).equals(Uri.parse(url).getHost())) {
                    return false;
                }
                // Other hosts open through ACTION_VIEW from the host activity, and returning true
                // stops the WebView from loading them itself.
                host.startActivity(new Intent(Intent.ACTION_VIEW, link));
                return true;
            }
        });
        webView.loadUrl(url);
        return webView;
    }
}
