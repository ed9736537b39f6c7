/*
 * Checks the privacy policy screen. Its WebView loads the policy page, the progress wheel shows at
 * page start and hides at page finish, links to other pages are overridden, and back finishes the
 * screen. The second test counts taps on the get-id button. A fifth tap shows a dialog only once
 * the remote config holds ERC_PW_GET_ID, and typing that value, trimmed, copies the device's
 * ANDROID_ID to the clipboard. Remote values are fed through the "remote_config" shared
 * preferences and then activated.
 */
package viet.dev.apps.hotgirloffline.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static viet.dev.apps.hotgirloffline.activities.ScreensTestSupport.*;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import viet.dev.apps.hotgirloffline.ConfigKey;
import viet.dev.apps.hotgirloffline.R;
import viet.dev.apps.hotgirloffline.app.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {
    private final Application app = (Application) MyApplication.getAppContext();

    @Before
    public void setUp() {
        freshSingletons();
    }

    @Test
    public void privacyPolicyLoadsThePageWithItsWheelAndKeepsLinksOut() {
        PrivacyPolicyActivity policy = open(PrivacyPolicyActivity.class);
        WebView page = policy.findViewById(R.id.wvContent);
        // The shadow hands back the client the activity installed, so the test calls its callbacks
        // directly, as the WebView would.
        WebViewClient client = shadowOf(page).getWebViewClient();

        assertEquals("https://policy.example/privacy", shadowOf(page).getLastLoadedUrl());
        client.onPageStarted(page, "https://policy.example/privacy", null);
        assertEquals(View.VISIBLE, policy.findViewById(R.id.progress).getVisibility());
        client.onPageFinished(page, "https://policy.example/privacy");
        assertEquals(View.GONE, policy.findViewById(R.id.progress).getVisibility());
        // Returning true means the WebView does not open the other page itself.
        assertTrue(client.shouldOverrideUrlLoading(page, "https://elsewhere.example/"));
        policy.findViewById(R.id.btnBack).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void everyFifthTapOpensTheIdDialogWhichCopiesTheIdOnlyForTheRemoteValue() throws Exception {
        // Gives the device a known ANDROID_ID to compare the clipboard against.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
        PrivacyPolicyActivity policy = open(PrivacyPolicyActivity.class);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        // Five taps with no remote value show no dialog.
        tap(policy, 5);
        assertNull("no remote value, no dialog", ShadowDialog.getLatestDialog());

        // The fetched JSON is stored under "fetched" and then activated, so ERC_PW_GET_ID reads
        // "open".
        app.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit()
                .putString("fetched", new JSONObject().put(ConfigKey.ERC_PW_GET_ID.key, "open").toString()).commit();
        FirebaseRemoteConfig.getInstance().activate();
        // Taps six to nine show nothing, and the tenth, a multiple of five, shows the dialog.
        tap(policy, 4);
        assertNull(ShadowDialog.getLatestDialog());
        tap(policy, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.edValue)).setText("wrong");
        // A wrong answer dismisses the dialog and leaves the clipboard empty.
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(clipboard.hasPrimaryClip());

        // Five more taps show the dialog again, and the test keeps using the earlier Dialog
        // reference.
        tap(policy, 5);
        ((EditText) dialog.findViewById(R.id.edValue)).setText(" open ");
        // The spaces around " open " are trimmed before it is compared with the remote value, so
        // the ID is copied.
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals("device1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Clicks the get-id button the given number of times on the main thread.
     */
    private static void tap(PrivacyPolicyActivity policy, int times) {
        for (int i = 0; i < times; i++) {
            policy.findViewById(R.id.btnGetId).performClick();
        }
    }
}
