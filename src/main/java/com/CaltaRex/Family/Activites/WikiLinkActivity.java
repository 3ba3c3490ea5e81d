/*
 * Shows a web page inside a WebView. onCreate binds the views, initViews reads a URL suffix and a
 * title from the launching intent, and loadWikiPage appends the suffix to AppConstant.wikiLink and
 * loads it when the network is connected. Failures show a snackbar on the linear layout. Back
 * presses first step through the WebView history and leave the activity only when no earlier page
 * remains.
 */
package com.CaltaRex.Family.Activites;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;

public class WikiLinkActivity extends BaseActivity {

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.web_view_wiki_link)
    WebView webView;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;

    /**
     * initViews overwrites both values with getStringExtra, which returns null when an extra is
     * absent, so these empty defaults do not last.
     */
    String wikiLinkUrl = "", pageTitle = "";
    AppUtils appUtils;

    @OnClick(R.id.iv_back_home)
    public void setBackHome() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_link);
        // Binding has to come after setContentView so the ids exist, and before initViews, which
        // uses the bound fields.
        ButterKnife.bind(this);

        initViews();
        loadWikiPage();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void initViews() {
        appUtils = new AppUtils(this);

        // A null value here leads loadWikiPage to show the something_went_wrong snackbar. An empty
        // string loads nothing and shows no message.
        wikiLinkUrl = getIntent().getStringExtra("WikiLinkKey");
        pageTitle = getIntent().getStringExtra("MovieWikiLinkKey");
        // A missing title makes the header read "null Global Info", because string concatenation
        // prints null.
        tv_header_name.setText(pageTitle + " Global Info");
        iv_search.setVisibility(View.GONE);
    }

    private void loadWikiPage() {

        if (appUtils.isNetworkConnected()) {
            if (wikiLinkUrl != null) {
                if(!wikiLinkUrl.equals("")) {
                    webView.getSettings().setLoadsImagesAutomatically(true);

                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                    webView.loadUrl(AppConstant.wikiLink + wikiLinkUrl);
                    // A plain WebViewClient keeps link navigation inside this WebView, which gives
                    // onBackPressed a history to step back through.
                    webView.setWebViewClient(new WebViewClient());
                }
            } else {
                appUtils.showSnackbar(linearLayout, getResources().getString(R.string.something_went_wrong));
            }
        } else {
            appUtils.showSnackbar(linearLayout, getResources().getString(R.string.no_internet));
        }
    }
}
