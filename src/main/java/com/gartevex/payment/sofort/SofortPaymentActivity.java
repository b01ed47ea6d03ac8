/*
 * Web page screen that runs one Sofort payment and ends with a result code for the plugin that
 * opened it. onCreate rebuilds a Transaction from the intent extras, installs a WebViewClient that
 * watches for the return URL, and loads the payment URL by POST or GET; the done menu item and the
 * back button end it by hand. RESULT_OK means the return URL was reached or done was pressed,
 * RESULT_CANCELED means back was pressed or no payment URL was given.
 */
package com.gartevex.payment.sofort;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import elrevel.online.R;

public class SofortPaymentActivity extends AppCompatActivity {
    private Toolbar paymentToolbar;
    private Transaction transaction = new Transaction();
    private WebView paymentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sofort_payment_activity);
        paymentView = findViewById(R.id.paymentView);

        transaction.setPaymentUrl(getIntent().getStringExtra("payment_url"));
        // A field the transaction left out or set to null reads as empty, as in Transaction.
        transaction.setReturnUrl(getIntent().getExtras().getString("return_url", ""));
        transaction.setBody(getIntent().getExtras().getString("body", ""));
        transaction.setHttpMethod(getIntent().getExtras().getString("http_method", ""));

        paymentToolbar = findViewById(R.id.payment_toolbar);
        setSupportActionBar(paymentToolbar);

        // Without a payment URL there is nothing to load, so the activity ends at once as
        // cancelled.
        if (transaction.getPaymentUrl() == null || transaction.getPaymentUrl().equals("")) {
            this.setResult(RESULT_CANCELED);
            this.finish();
            return;
        }

        paymentView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An empty return URL turns detection off, since indexOf("") is 0 and every URL
                // would look like the return page.
                if (transaction.getReturnUrl().equals("")) {
                    return false;
                }

                if (url != null && url.indexOf(transaction.getReturnUrl()) == 0) {
                    destroyView();
                    setResult(RESULT_OK);
                    finish();
                }

                return false;
            }
        });

        paymentView.clearCache(true);

        // The method match ignores case, so "post" also posts the body as bytes in the platform
        // default charset; any other value loads the URL with GET.
        if (transaction.getHttpMethod().toUpperCase().equals("POST")) {
            paymentView.postUrl(transaction.getPaymentUrl(), transaction.getBody().getBytes());
        } else {
            paymentView.loadUrl(transaction.getPaymentUrl());
        }

        WebSettings webSettings = paymentView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    /**
     * Hides and then destroys the WebView; the return URL, done and back paths each call it before
     * finishing.
     */
    private void destroyView() {
        paymentView.setVisibility(View.INVISIBLE);
        paymentView.destroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.payment_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.payment_done) {
            destroyView();
            setResult(RESULT_OK);
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        destroyView();
        this.setResult(RESULT_CANCELED);
        this.finish();
    }
}
