/*
 * Shows the privacy policy page in a WebView, with a progress wheel that is visible while a page
 * loads. Taps on the get-id button are counted, and every fifth tap opens a dialog. If the text
 * entered there matches a value from FirebaseRemoteConfig, the device's Android ID is copied to
 * the clipboard. loadIdPassword caches that value in idPassword, and both the dialog opening and
 * the OK handler read it through that method.
 */
package viet.dev.apps.hotgirloffline.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import viet.dev.apps.hotgirloffline.R;
import viet.dev.apps.hotgirloffline.ConfigKey;
import viet.dev.apps.hotgirloffline.LayoutDialog;
import viet.dev.apps.hotgirloffline.views.ProgressWheel;

public class PrivacyPolicyActivity extends Activity {
    public ProgressWheel progressWheel;
    public EditText valueInput;
    public Dialog idDialog;
    /**
     * Counts taps on btnGetId and is never reset, so the dialog comes back on taps 5, 10, 15 and
     * so on.
     */
    public int clickCount = 0;
    /**
     * Cache that loadIdPassword fills. While it is null or empty, showIdDialog returns without
     * showing anything.
     */
    public String idPassword;


    /**
     * Returns the cached value and fetches it from FirebaseRemoteConfig only while it is null or empty. A
     * failed fetch leaves it unchanged, so the next call tries again.
     */
    public final String loadIdPassword() {
        if (TextUtils.isEmpty(idPassword))
            try {
                idPassword = FirebaseRemoteConfig.getInstance().getString(ConfigKey.ERC_PW_GET_ID.key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return idPassword;
    }

    public final void showIdDialog() {
        try {
            // With no configured value the dialog is never built, so the taps have no visible
            // effect.
            if (TextUtils.isEmpty(loadIdPassword())) return;
            // The dialog and its listeners are built only once and then reused. Nothing here
            // clears valueInput, so text typed earlier can still be there on the next opening.
            if (idDialog == null) {
                idDialog = new LayoutDialog(this, R.layout.dialog_ed_local_config, true);
                valueInput = idDialog.findViewById(R.id.edValue);
                idDialog.findViewById(R.id.btnCancel).setOnClickListener(v -> {
                    try {
                        idDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // Copies the Android ID to the clipboard when the entered value matches the configured one
                idDialog.findViewById(R.id.btnOk).setOnClickListener(v -> {
                    try {
                        // Empty input does nothing and leaves the dialog open. Any non-empty input
                        // closes the dialog, whether or not it matched.
                        if (valueInput.length() > 0) {
                            // The input is trimmed and compared with equals, which is
                            // case-sensitive. For example, " abc " matches a configured "abc", but
                            // "ABC" does not.
                            if (loadIdPassword().equals(valueInput.getText().toString().trim())) {
                                try {
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                                    clipboard.setPrimaryClip(clip);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                            idDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            idDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        progressWheel = findViewById(R.id.progress);
        final WebView webView = findViewById(R.id.wvContent);
        webView.setWebViewClient(new PolicyWebViewClient());
        webView.loadUrl("https://policy.example/privacy");
        findViewById(R.id.btnGetId).setOnClickListener(v -> {
            clickCount++;
            // The dialog opens only on multiples of five: 5 % 5 == 0, while 6 % 5 == 1.
            if (clickCount > 0 && clickCount % 5 == 0) showIdDialog();
        });
    }

    public class PolicyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels every navigation the page starts, so links in the policy
            // never load in this WebView.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The null check covers callbacks that arrive when the wheel is not set.
            if (progressWheel != null) progressWheel.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressWheel != null) progressWheel.setVisibility(View.GONE);
        }
    }
}
