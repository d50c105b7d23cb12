/*
 * Drives the start screen under Robolectric against the backend double inherited from AppTestCase.
 * It covers the first-launch agreement dialog, its linked page and the two-step decline, the
 * permission request that follows agreeing, the splash ad or its absence, and an automatic login
 * from stored credentials. Tests that need the agreement already accepted go through launchAgreed.
 * It seeds the stored preferences before the start screen opens and waits until that screen
 * finishes, so next() can read the screen it started.
 */
package com.example.zxwzl;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.ui.activity.other.ActiveAdActivity;
import com.example.zxwzl.ui.activity.other.MyWebActivity;
import com.example.zxwzl.ui.activity.other.WelcomeActivity;
import com.example.zxwzl.utlis.SharedPreferencesHelper;
import com.radish.framelibrary.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: first launch with the agreement, the splash ad, the saved login.
 */
public class StartupTest extends AppTestCase {

    @Test
    public void firstLaunchShowsTheAgreementOpensItsPagesAndDecliningTwiceCloses() {
        // The config count is read before opening, so the assertion below proves exactly one
        // config request, whatever earlier tests left in the counter.
        int configs = backend.count("/config/system/get");
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // The agreement dialog appears only once the config answer has been handled, so this wait
        // also covers that request.
        await(() -> shownDialog() != null);
        assertEquals(configs + 1, backend.count("/config/system/get"));
        Dialog agreement = shownDialog();
        TextView message = agreement.findViewById(R.id.tvMsg);
        Spanned text = (Spanned) message.getText();
        // The message text carries clickable spans; the first one must start the web page activity
        // with the terms address as its url extra.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(message);
        Intent page = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://portal.example/api/userConsentTerms.html", page.getStringExtra("url"));

        // One decline does not close the app: it brings a second dialog with the exit prompt, and
        // only declining that one finishes the start screen.
        click(agreement.findViewById(R.id.btn_neg));
        Dialog second = shownDialog();
        assertTrue(texts(second).contains("退出应用"));
        click(second.findViewById(R.id.btn_neg));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void agreeingAsksForThePermissionsAndGoesOnToTheMainScreen() {
        // With no ads under "8" there is no splash ad screen, so the start screen hands over
        // straight to the main screen.
        backend.removeAds("8");
        WelcomeActivity welcome = open(WelcomeActivity.class);
        await(() -> shownDialog() != null);
        click(shownDialog().findViewById(R.id.btn_pos));
        // Robolectric records the permission request instead of showing a system dialog, so the
        // test grants the permissions and feeds the result back itself.
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(welcome.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // requested permission reads as granted.
        int[] granted = new int[request.requestedPermissions.length];
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        await(() -> welcome.isFinishing());
        assertEquals(MainActivity.class, next(welcome).getClass());
        // Agreeing must store the same accepted flag that launchAgreed sets directly.
        assertTrue(SharedPreferencesHelper.getRegistrationID());
    }

    @Test
    public void aSplashAdShowsBeforeTheMainScreenAndNoAdGoesStraightOn() {
        backend.removeAds("8");
        backend.addAd("8", "2", "https://img.example/splash.png");
        // One ad under "8" makes the start screen open the ad screen, and skipping it goes on to
        // the main screen.
        Activity ad = next(launchAgreed());
        assertEquals(ActiveAdActivity.class, ad.getClass());
        click(ad.findViewById(R.id.active_ad_skip_tv));
        assertEquals(MainActivity.class, next(ad).getClass());

        // The same launch with the ad removed goes straight to the main screen.
        backend.removeAds("8");
        assertEquals(MainActivity.class, next(launchAgreed()).getClass());
    }

    @Test
    public void aSavedLoginLogsInAndShowsTheMainScreenAsThatUser() {
        backend.removeAds("8");
        // With a stored username and password the start screen logs in by itself; the stored
        // userId must then match the backend record for that phone, and a token must be set.
        SPUtils.put(JGApplication.context, "username", "13800000002");
        SPUtils.put(JGApplication.context, "password", "123456");
        Activity main = next(launchAgreed());
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(backend.user("13800000002").getString("id"), SPUtils.get(main, "userId", ""));
        assertTrue(!JGApplication.getAccess_token().isEmpty());
        // The user details arrive after the login, hence the wait before reading the name.
        await(() -> JGApplication.getUserTypeBean() != null);
        assertEquals("李娜", JGApplication.getUserTypeBean().getData().getName());
    }

    @Test
    public void aConfigWithoutDataAndTapsOnTheStartScreenStartTheAppOnce() throws InterruptedException {
        backend.removeAds("8");
        // The config request is answered with code "000" through the backend's failing table.
        backend.failing.put("/config/system/get", "000");
        WelcomeActivity welcome;
        synchronized (backend) {
            welcome = open(WelcomeActivity.class);
            // The background is tapped right after opening, before the config answer is handled;
            // with the later tap, this tests that the main screen still starts only once.
            click(welcome.findViewById(R.id.id_welcome_bg));
        }
        await(() -> shownDialog() != null);
        shadowOf(welcome.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(shownDialog().findViewById(R.id.btn_pos));
        await(welcome::isFinishing);
        // A tap after the screen is finishing must add no start: exactly one main screen start is
        // queued, and the next read is null.
        later(welcome.findViewById(R.id.id_welcome_bg));
        closeScreens();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /** Starts the app with the agreement already accepted and waits until the start screen moves on. */
    private WelcomeActivity launchAgreed() {
        // Marks the agreement accepted, clears the power-permission flag and copies the backend
        // config's privacyAgreementCode into preferences, so no agreement dialog stops the launch.
        SharedPreferencesHelper.saveRegistrationId(true);
        SharedPreferencesHelper.savePowerPermission(false);
        SPUtils.put(JGApplication.context, "privacyAgreementCode", backend.db.getJSONObject("config").getIntValue("privacyAgreementCode"));
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // Returning only once the screen is finishing lets callers read the activity it started.
        await(welcome::isFinishing);
        return welcome;
    }
}
