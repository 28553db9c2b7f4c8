package com.cylelix.jiaenterfaces;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.BackendStandIn;

/**
 * Runs the app as a user would under Robolectric: the backend stand-in on a free port with a data folder,
 * the app's settings pointed at it, screens launched the way the app starts them, and the main looper
 * advanced while the app waits for the server.
 */
public final class App {
    /** The data sets: one folder each under src/test/resources/backend. */
    public static final File DATA = new File("src/test/resources/backend");
    private static BackendStandIn server;

    private App() {
    }

    /**
     * Starts the stand-in once, has it answer from the named data set (src/test/resources/backend/&lt;set&gt;) and
     * points the app at it, with the app's stores fresh for this run.
     */
    public static BackendStandIn server(String dataSet) throws Exception {
        return server(new File(DATA, dataSet));
    }

    public static BackendStandIn server(File data) throws Exception {
        if (server == null) {
            server = BackendStandIn.start(data);
        }
        server.useData(data);
        server.clearLog();
        System.setProperty(BackendStandIn.SETTING, server.baseUrl());
        APIConstance.ENVIRONMENT = 1;
        APIConstance.resetEnvironment();
        RetrofitUtils.resetClient();
        Field sp = SPUtils.class.getDeclaredField("instance");
        sp.setAccessible(true);
        sp.set(null, null);
        // The crash reporter the app starts ends the process on an uncaught exception, which would end every
        // later test with it: here such an exception is printed and the run goes on to fail on its own checks.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        // Butter Knife lets one click through until the main looper runs again; a run that ended right after a
        // click would leave the next run's clicks dead.
        Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // Images loaded by earlier runs stay in Glide's caches: each run loads its own.
        com.bumptech.glide.Glide.tearDown();
        // Screens of earlier runs stay registered on the app's bus: each run gets a bus of its own.
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // So do their entries in the IM kit's long-press menu: each run starts with none.
        Field actions = io.rong.imkit.RongMessageItemLongClickActionManager.class.getDeclaredField("actions");
        actions.setAccessible(true);
        ((java.util.List<?>) actions.get(io.rong.imkit.RongMessageItemLongClickActionManager.getInstance())).clear();
        return server;
    }

    /** A user who has started the app before and is logged in: what LoginUtils stores after a login. */
    public static void loggedIn() {
        SPUtils.share().put("isFirstInstall", false);
        SPUtils.share().put("userRongToken", "u1");
        SPUtils.share().put("userId", "u1");
        SPUtils.share().put("nickName", "张三");
        SPUtils.share().put("familyId", "f1");
        SPUtils.share().put("familyName", "张家");
        SPUtils.share().put("loginState", true);
        SPUtils.share().put("phone", "13800000000");
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(app(), cls));
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Launches the activity the app started last, or returns null when it started none. */
    @SuppressWarnings("unchecked")
    public static Activity next() throws ClassNotFoundException {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) return null;
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    /** The class of the activity the app started last, without launching it (null when none). */
    public static String nextStarted() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the main looper (and its clock) until the condition holds, for up to 10 s of real time. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        idle();
    }

    /** Waits until the server received a request whose path ends with the suffix, and returns it. */
    public static BackendStandIn.Request request(String pathSuffix) throws InterruptedException {
        if (server == null) throw new IllegalStateException("server not started");
        waitFor(() -> server.last(pathSuffix) != null);
        return server.last(pathSuffix);
    }

    /** All the texts a view tree shows, one per line. */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps a view as a user would, after the time the app's double-tap guards wait for. */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        v.performClick();
        idle();
    }

    /** Like next(), but an implicit intent (a VIEW uri, an action) is first resolved through the manifest. */
    @SuppressWarnings("unchecked")
    public static Activity nextResolved() throws ClassNotFoundException {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) return null;
        if (intent.getComponent() == null) {
            android.content.pm.ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null) return null;
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return launch((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the view under root showing the text, or its nearest ancestor that listens for clicks. */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** The first shown view under v whose text is the given text, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static java.util.List<BackendStandIn.Request> requests() {
        return server.requests();
    }
}
