/*
 * Shows a loan product's web page inside the app, titled by the "loanName" extra and loaded from
 * the "url" extra. JavaScript is on, links followed in the page load in the same WebView, and a
 * progress bar tracks each load. The top-left button and the system back key both step back
 * through the page history before they close the page, while the close label finishes it at once.
 * Each resume and pause is reported to Umeng analytics.
 */
package com.sydador.peas.peasmoney;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

/**
 * 贷款产品的申请网页
 */
public class CompanyInfoActivity extends BaseActivity {

    @BindView(R.id.company_info_back_btn)
    ImageView companyInfoBackBtn;
    @BindView(R.id.company_info_close)
    TextView companyInfoClose;
    @BindView(R.id.web_title)
    TextView webTitle;
    @BindView(R.id.web_progressBar)
    ProgressBar webProgressBar;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        ButterKnife.bind(this);
        webTitle.setText(getIntent().getStringExtra("loanName"));
        initWebView();
        // Loading starts only after initWebView, so the first page already uses the in-app client
        // and the progress handler.
        webView.loadUrl(getIntent().getStringExtra("url"));

        companyInfoBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        companyInfoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // 在应用内打开链接
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps navigation inside the app,
                // and each such load adds to the history that goBack walks.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webProgressBar.setProgress(newProgress);
                // Hidden at 100, so the bar disappears when a load finishes and shows again when
                // the next load reports less.
                webProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * 网页能后退时后退，否则关闭页面
     */
    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Goes through goBack, so the back key first steps back through page history.
        goBack();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
