/*
 * Dialog that shows one scanned text with buttons that act on it. onCreate wires the OK, browser,
 * dialer and email buttons to onClick. Only non-empty text is displayed and passed to showActions.
 * showActions reveals the browser button for a web URL, or else the dialer button for a number,
 * and never both. Each action builds an intent carrying the text and starts it from the owning
 * Activity.
 */
package com.velnetia.qrcodereader.result;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velnetia.qrcodereader.R;

import java.util.Locale;

public class ResultPopup extends Dialog implements View.OnClickListener {

    private Activity activity;
    private TextView result;
    private Button okBtn, browser, dialer, shareViaEmail;
    private String resultTxt;

    public ResultPopup(Activity activity, String resultTxt) {
        super(activity);
        this.activity = activity;
        this.resultTxt = resultTxt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.result_popup);
        okBtn = findViewById(R.id.btn_ok);
        result = findViewById(R.id.result);
        browser = findViewById(R.id.url);
        dialer = findViewById(R.id.dialer);
        shareViaEmail = findViewById(R.id.share_via_mail);

        okBtn.setOnClickListener(this);
        dialer.setOnClickListener(this);
        browser.setOnClickListener(this);
        shareViaEmail.setOnClickListener(this);

        if (resultTxt != null && !resultTxt.isEmpty()) {
            result.setText(resultTxt);
            showActions();
        }
        // Touches outside the dialog no longer close it, so it is left through OK or the back key.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialer:
                openDialer();
                break;
            case R.id.url:
                openBrowser();
                break;
            case R.id.share_via_mail:
                openEmail();
                break;
            case R.id.btn_ok:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void showActions() {
        // A web URL match is checked first, so text that would match both patterns only gets the
        // browser button.
        if (Patterns.WEB_URL.matcher(resultTxt).matches()) {
            browser.setVisibility(View.VISIBLE);
        } else if (resultTxt.matches("\\d+(?:\\.\\d+)?")) {
            dialer.setVisibility(View.VISIBLE);
        }
    }

    private void openBrowser() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // The URL pattern also accepts addresses without a scheme, or with one in capitals, which
        // no browser matches; those open as http, with the scheme in lower case.
        String url = resultTxt.matches("(?i)[a-z]+://.*") ? resultTxt : "http://" + resultTxt;
        int end = url.indexOf(':');
        i.setData(Uri.parse(url.substring(0, end).toLowerCase(Locale.ROOT) + url.substring(end)));
        activity.startActivity(i);
    }

    private void openDialer() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        intent.setData(Uri.parse("tel:" + resultTxt));
        activity.startActivity(intent);
    }

    private void openEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("plain/text");
        // A bare mailto with no address leaves the recipient for the user to enter in the chosen
        // mail app.
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_TEXT, resultTxt);
        activity.startActivity(Intent.createChooser(emailIntent, "Send mail"));
    }
}
