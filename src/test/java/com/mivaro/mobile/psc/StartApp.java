package com.mivaro.mobile.psc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import appserver.AppServer;
import chatserver.ChatServer;

/**
 * The start: creates the manifest's Application, opens the launcher activity (or the activity named by
 * -Dscreen=CLASS, with -Dextras="key=value;key=value"), lets the main looper run, prints the visible
 * text of the screen (and of a showing dialog) and the activity it started, and writes target/screen-NAME.png
 * (and target/screen-NAME-dialog.png). The app's server is the stand-in stubs/appserver, started before the app is
 * created and put in place of the app's hosts by the JVM setting psc.hosts. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class}) // the tab row as a device draws it
public class StartApp {
    private static AppServer server;
    private static ChatServer chat;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start();
        chat = ChatServer.start(server); // in front of the app server: the chat's socket and services too
        System.setProperty("psc.hosts", chat.hosts());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("psc.hosts");
        chat.stop();
        server.stop();
    }

    @Test
    public void start() throws Exception {
        SuningApplication.getInstance().updSuningCaller(true, Collections.singletonList("127.0.0.1"));
        Intent intent = new Intent();
        String screen = System.getProperty("screen", "");
        if (screen.isEmpty() || screen.startsWith("${")) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            screen = found.get(0).activityInfo.name;
            intent = main;
        }
        String extras = System.getProperty("extras", "");
        if (!extras.startsWith("${")) {
            for (String pair : extras.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1));
                }
            }
        }
        Class<? extends Activity> activityClass = Class.forName(screen).asSubclass(Activity.class);
        intent.setClassName(RuntimeEnvironment.getApplication(), screen);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
        // The main looper's clock runs past the splash's delays (its 800 ms steps), in small steps with
        // time for the answers of requests sent in the background to come back.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        Activity activity = controller.get();

        String name = activity.getClass().getSimpleName();
        System.out.println("Screen " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : "") + ":");
        draw(activity, activity.getWindow().getDecorView(), name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            draw(activity, dialog.getWindow().getDecorView(), name + "-dialog");
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null && started.getComponent() != null) {
            System.out.println("Started: " + started.getComponent().getClassName());
        }
    }

    /** Prints the visible text of the view and writes its picture to target/screen-FILE.png. */
    private static void draw(Activity activity, View decor, String file) throws Exception {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int w = Math.max(dm.widthPixels, 320);
        int h = Math.max(dm.heightPixels, 480);
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        StringBuilder text = new StringBuilder();
        collectText(decor, text);
        System.out.print(text);

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target", "screen-" + file + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getPath());
    }

    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.append("  ").append(t.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }
}
