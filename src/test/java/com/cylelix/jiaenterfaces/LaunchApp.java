/*
 * Drives the app's launch under Robolectric from three starting states and records every screen it
 * reaches. Each test builds the server from DATA, sets up its state (nothing, a stored login, or
 * the first-install flag cleared), then launches the launcher activity. Next, follow or followOne
 * poll the main looper until App.next() reports a new screen. For each screen, show prints the
 * visible view tree and writes a PNG. The static server field is replaced by each test before
 * follow reads the requests it recorded, and main lets the class run outside Maven.
 */
package com.cylelix.jiaenterfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * "Starts the app" under Robolectric: launches the manifest's MAIN/LAUNCHER activity, prints the
 * view tree of each screen it reaches and saves a PNG of it under target/screenshots/.
 * Not a *Test, so it runs only on request: {@code mvn -q test -Dtest=LaunchApp}
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /** The data the stand-in answers from: -Dbackend.data, or the example set src/test/resources/backend/main. */
    private static standin.BackendStandIn server;

    /**
     * The path is relative, so it resolves against the JVM's working directory. It is read once
     * when the class loads, so the property must be set before that.
     */
    static final java.io.File DATA = new java.io.File(System.getProperty("backend.data", "src/test/resources/backend/main"));

    public static void main(String[] args) {
        // runClasses runs the three tests through the Robolectric runner named in @RunWith,
        // exactly as Maven would.
        Result result = JUnitCore.runClasses(LaunchApp.class);
        // The Result only counts failures, so each failure's stack trace is printed to stderr to
        // make it visible.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit status is 0 only when every test passed and 1 otherwise, so a calling script
        // can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** A first start: the permission request is answered as a user who allows it, then the app's own routing. */
    @Test
    public void firstStart() throws Exception {
        // server must be set before follow(), which lists its requests at the end.
        server = App.server(DATA);
        Activity start = launchLauncher();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                org.robolectric.Shadows.shadowOf(start).getLastRequestedPermission();
        // A null request means the launcher asked for no permission, so the grant step is skipped.
        if (request != null) {
            // Granting on the shadow application first makes later permission checks report these
            // permissions as granted.
            org.robolectric.Shadows.shadowOf(App.app()).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
            // requested permission is answered as granted.
            int[] granted = new int[request.requestedPermissions.length];
            // Robolectric shows no system dialog, so the callback is invoked directly with the
            // request code the activity itself used.
            start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            System.out.println("(granted " + request.requestedPermissions.length + " permissions)");
        }
        follow();
    }

    /** A later start of a logged-in user (a stored token). */
    @Test
    public void loggedInStart() throws Exception {
        server = App.server(DATA);
        // This runs before launchLauncher so the start sees the stored login.
        App.loggedIn();
        launchLauncher();
        follow();
    }

    /** A start after the guide, with no stored token: the login screen, then an SMS-code login as a user does it. */
    @Test
    public void codeLoginStart() throws Exception {
        server = App.server(DATA);
        // The flag is stored before the launch so the first screen reads it. The first screen
        // followed is then expected to be the login screen.
        com.cylelix.jiaenterfaces.utils.cache.SPUtils.share().put("isFirstInstall", false);
        launchLauncher();
        // followOne throws if no screen opens, so a login screen that never appears fails here
        // rather than as a null pointer below.
        Activity login = followOne();
        ((android.widget.CompoundButton) login.findViewById(R.id.check_cb)).setChecked(true);
        App.tap(login.findViewById(R.id.other_login_tv));
        // The latest dialog is the one the other_login_tv tap just opened.
        App.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.to_code_login));
        Activity code = followOne();
        ((android.widget.EditText) code.findViewById(R.id.phone_et)).setText("13912345678");
        App.tap(code.findViewById(R.id.get_code_tv));
        App.request("/jia/user/msgcode/get");
        ((android.widget.EditText) code.findViewById(R.id.ver_code)).setText("246810");
        App.tap(code.findViewById(R.id.login_tv));
        App.request("/u/submitLogin");
        follow();
    }

    /**
     * Works like one pass of follow(), but fails when nothing opens and returns the screen so the
     * caller can drive it.
     */
    private static Activity followOne() throws Exception {
        Activity next = null;
        // The deadline is real time, while each pass moves the looper clock 200 ms and sleeps 20
        // ms. Up to about 250 passes can therefore push the looper clock about 50 s ahead.
        long end = System.currentTimeMillis() + 5000;
        while (next == null && System.currentTimeMillis() < end) {
            // idleFor advances the paused main looper's clock and runs the tasks that fall due, so
            // delayed posts such as timed transitions fire.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            // The real sleep gives background threads time to post their results to the main
            // looper.
            Thread.sleep(20);
            next = App.next();
        }
        if (next == null) throw new AssertionError("the app opened no screen");
        show(next);
        return next;
    }

    private static Activity launchLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This returns the MAIN/LAUNCHER activity of the merged manifest, or null if none is
        // declared.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the views are attached
        // and laid out before show draws them.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        show(activity);
        return activity;
    }

    /** Opens each screen the app starts, as long as it starts one within a few seconds, and shows it. */
    private static void follow() throws Exception {
        // No more than six screens are followed, so an app that keeps opening screens cannot loop
        // forever.
        for (int i = 0; i < 6; i++) {
            Activity next = null;
            long end = System.currentTimeMillis() + 5000;
            while (next == null && System.currentTimeMillis() < end) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
                Thread.sleep(20);
                next = App.next();
            }
            // A five-second gap with no new screen ends the walk, and the request list is still
            // printed.
            if (next == null) break;
            App.waitFor(() -> true);
            // The 300 ms real sleep and the idle below let the new screen's background answers
            // arrive and run before it is drawn.
            Thread.sleep(300);
            App.idle();
            show(next);
        }
        System.out.println("== requests the app made:");
        // This lists every request the server recorded in the test, including those made before
        // follow() was called.
        for (standin.BackendStandIn.Request r : server.requests()) System.out.println("  " + r);
    }

    static void show(Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getName());
        dump(activity.getWindow().getDecorView(), "");
        // The file name is the activity's simple class name, so a second visit to the same class
        // overwrites the earlier PNG.
        screenshot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName() + ".png");
    }

    static void dump(View v, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for ids
            // that are not resources. Such a line is printed without an id.
            try { line.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
            catch (RuntimeException ignored) { }
        }
        // EditText is a TextView too, and only non-empty text is quoted.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level of depth adds two spaces of indent.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    static void screenshot(View root, String name) throws Exception {
        // An unlaid-out view reports 0 and createBitmap rejects 0, so a 0×0 root gives a 1×1
        // image.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Under NATIVE graphics mode, draw renders real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screenshots/" + name);
    }
}
