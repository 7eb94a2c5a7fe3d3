/*
 * A single test method drives the run. start builds each activity from the component named in an
 * intent, and printTexts walks the visible view tree depth first. The four-second quiet period
 * restarts whenever a new start is found, so screens that open one after another are followed to
 * the end of the chain. Starts are looked for first on the activity in front and then on the
 * application.
 */
package com.calribex.pj.wyvc.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric, its host (not part of the test run):
 *   mvn test -Dtest=AppLauncher [-Dentry=liveness] -Dsurefire.failIfNoSpecifiedTests=false
 * Grants the permissions the manifest asks for, starts the launcher entry (the phone app, or with
 * -Dentry=liveness the liveness settings app), follows the screens it opens until they settle,
 * prints the screen in front and its visible texts, and writes its window to target/&lt;entry&gt;.png.
 * Start the servers first (stubs/run-servers.sh).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);

        String entry = System.getProperty("entry", "app");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo launcher : app.getPackageManager().queryIntentActivities(main, 0)) {
            // 手机应用的入口在应用包名下，活体检测设置应用的在它自己的包下
            if (launcher.activityInfo.name.startsWith(app.getPackageName()) != "liveness".equals(entry)) {
                main.setClassName(app, launcher.activityInfo.name);
            }
        }

        Activity front = start(main);
        long quietSince = System.currentTimeMillis();
        // Each round sleeps in real time and advances the looper by 50 ms of simulated time, so
        // both other threads and delayed posted work can move forward.
        while (System.currentTimeMillis() - quietSince < 4000) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            // Intents that name no component are skipped rather than built.
            if (next != null && next.getComponent() != null) {
                front = start(next);
                quietSince = System.currentTimeMillis();
            }
        }

        System.out.println("在前的界面: " + front.getClass().getName());
        View window = front.getWindow().getDecorView();
        printTexts(window);
        // The decor view is drawn into a bitmap of its laid-out size; the native graphics mode set
        // on the class is what makes that drawing produce actual pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        String png = "target/" + entry + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("窗口截图: " + png);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class named by the intent is loaded reflectively and built with that same intent, so
        // the activity sees the extras it was started with.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("打开: " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // A view that is not shown is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
