package com.example.zxwzl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.example.zxwzl.config.JGApplication;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.radish.framelibrary.utils.SPUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import standin.Backend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the backend stand-in, which each test class starts
 * on a free port and points the app at (the setting zxwzl.backend).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static Backend backend;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new Backend();
        System.setProperty("zxwzl.backend", backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("zxwzl.backend");
    }

    /**
     * Destroys what the test opened, so no screen stays registered with EventBus for the next test; answers
     * still on their way are first handed to the screens that asked (2 s at most), not to the next test.
     */
    @After
    public void closeScreens() throws InterruptedException {
        Dispatcher calls = OkHttpUtils.getClient().dispatcher();
        for (int i = 0; i < 100 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        ShadowDialog.reset();
        backend.failing.clear();
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        return controller.setup().get();
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    /** Opens the screen that the given one started last, as the system would. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        try {
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, where the backend's answers arrive, until the condition holds (10 s at most). */
    protected void await(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }

    /** Waits (10 s at most) until the app's requests are answered; the answers wait on the main looper, unhandled, in the order they came. */
    protected static void answered() throws InterruptedException {
        Dispatcher calls = OkHttpUtils.getClient().dispatcher();
        for (int i = 0; i < 500 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
    }

    /** Lets the list's next page fail once with each failure ("500" on the network, "001" refused), each ending the load-more; then asks for it again. */
    protected static void failNextPage(SmartRefreshLayout layout, String path, String... failures) {
        for (String failure : failures) {
            atRest();
            backend.failing.put(path, failure);
            layout.autoLoadMore();
            settle(() -> layout.getState() == RefreshState.None);
        }
        atRest();
        backend.failing.clear();
        layout.autoLoadMore();
    }

    /** Pulls the list down (or up, for more) once the app is at rest, and waits until the path has answered and the list is at rest again. */
    protected static void pull(SmartRefreshLayout layout, boolean more, String path) {
        atRest();
        int served = backend.count(path);
        if (more) {
            layout.autoLoadMore();
        } else {
            layout.autoRefresh();
        }
        answered(layout, path, served + 1);
    }

    /** Waits until the path has served that many requests, their answers have been handled and the list is at rest. */
    protected static void answered(SmartRefreshLayout layout, String path, int served) {
        Dispatcher calls = OkHttpUtils.getClient().dispatcher();
        settle(() -> backend.count(path) >= served && calls.runningCallsCount() == 0 && layout.getState() == RefreshState.None);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits, the clock running, until no request is on its way and what came back has been handled, as a user waits
     * for a list before pulling it again: an answer still on its way, or the close it asked for up to 300 ms later, would
     * end the new pull before it asks.
     */
    protected static void atRest() {
        Dispatcher calls = OkHttpUtils.getClient().dispatcher();
        settle(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Awaits the condition while the main looper's clock runs on, as the refresh layouts' animations need. */
    protected static void settle(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Texts shown in a view tree, joined by newlines. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks after the app's half-second guard against double taps has passed, and what arrived meanwhile has run. */
    protected static void later(View view) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        click(view);
    }

    /** Logs the user in as LogInUtils does after the backend's answer, without the login screen. */
    protected static void signIn(String phone) {
        JSONObject user = backend.user(phone);
        Context app = RuntimeEnvironment.getApplication();
        JGApplication.setAccess_token(backend.token(phone));
        JGApplication.setUserTypeBean(null);
        for (String key : new String[]{"role", "isPublish", "phone", "name"}) {
            SPUtils.put(app, key, user.getString(key));
        }
        SPUtils.put(app, "userId", user.getString("id"));
        SPUtils.put(app, "username", phone);
        SPUtils.put(app, "password", user.getString("password"));
    }

    /** Opens a membership of a type (e.g. "616") for the user until 2100: only tests do this, never the seed. */
    protected static void openMember(String phone, String type) {
        JSONObject user = backend.user(phone);
        if (user.getJSONObject("members") == null) {
            user.put("members", new JSONObject());
        }
        user.getJSONObject("members").put(type, new JSONObject().fluentPut("startTime", System.currentTimeMillis())
                .fluentPut("expireTime", 4102444800000L).fluentPut("remainTimes", 10).fluentPut("totalTimes", 10));
    }

    /** Texts of the tab on screen (the other tabs' fragments stay alive beside it). */
    protected static String shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed()) {
                return texts(fragment.getView());
            }
        }
        return "";
    }

    protected static void tab(MainActivity main, String title) {
        List<View> found = new ArrayList<>();
        find(main.findViewById(R.id.navigationBar), title, found);
        click((View) found.get(found.size() - 1).getParent());
    }

    protected static void find(View view, String text, List<View> found) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Clicks the dialog's button that shows the text. */
    protected static void press(Dialog dialog, String text) {
        List<View> found = new ArrayList<>();
        find(dialog.getWindow().getDecorView(), text, found);
        click(found.get(0));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the stand-in serves at the URL, as text. */
    protected static String fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Clicks as a person would: well after the last tap, so the app's guard against double taps lets it through. */
    protected static void click(View view) {
        try {
            Field last = NoDoubleClickUtils.class.getDeclaredField("lastClick");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
