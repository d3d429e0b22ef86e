package com.planner.journal.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: "runs the app". With no -Dlaunch.activity it starts the backend stand-in
 * (stubs/server/BackendStandIn.java, unless something already listens on its port), then, under
 * Robolectric, the Application from the manifest and the manifest's launcher activity, and follows
 * each activity the current one starts until the home screen: a first run (fresh preferences),
 * then a second run with what the first one stored. A screen that waits for the user gets the taps
 * listed for it in TAPS (the first choice, Next, a paywall's close, "maybe later"), one screenshot
 * after each. Each screen's view tree is printed and a
 * screenshot written to target/launch/RUN-STEP-Activity.png. -Dlaunch.activity=FQCN opens that one
 * activity instead (screenshot -Dlaunch.png, default target/launch.png), after the taps that
 * -Dlaunch.taps lists (tapThrough), on the device -Dlaunch.qualifiers names.
 * Run: mvn -q test-compile exec:exec@run-app (its name does not match surefire's includes, so a
 * plain `mvn test` skips it).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    public static final String HOME = "com.ui.activity.PW_BusinessCardMainActivity";

    @Test
    public void launch() throws Exception {
        String name = System.getProperty("launch.activity");
        // The device's media store, which the host lacks (the editor's PDF export writes through it).
        MediaStoreStandIn.install();
        if (name != null && !name.isEmpty()) {
            // -Dlaunch.qualifiers (Robolectric's form, e.g. w320dp-h640dp) looks at a screen on another device.
            String qualifiers = System.getProperty("launch.qualifiers", "");
            if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            // The screen's lists load from the backend stand-in, as in the whole start chain.
            Process backend = startBackend();
            try {
                ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(intent), intent).setup();
                c = tapThrough(c, System.getProperty("launch.taps", ""));
                show(c, new File(System.getProperty("launch.png", "target/launch.png")));
            } finally {
                if (backend != null) backend.destroy();
            }
            return;
        }
        File[] old = new File("target/launch").listFiles();
        for (File f : old == null ? new File[0] : old) f.delete();
        Process backend = startBackend();
        try {
            for (int run = 1; run <= 2; run++) {
                System.out.println("==== run " + run);
                followChain(run);
            }
        } finally {
            if (backend != null) backend.destroy();
        }
    }

    /**
     * What the user taps on the screens that wait for input, in order, by view id name; "name[0]"
     * is that view's first child (the first choice of a list). Views that are not shown are passed
     * over, so one list serves every page of a screen.
     */
    static final Map<String, List<String>> TAPS = Map.of(
            "com.ui.fragment.intro.activity.PW_IntroActivity", List.of("btnNext"),
            "com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity",
            List.of("recyclerOptionList[0]", "layBtn", "btnClose"),
            "com.ui.activity.PW_EnableNotificationsActivity", List.of("ecMaybeLater"));

    /**
     * The one-screen form's -Dlaunch.taps: what the user taps from that screen, in order, comma
     * separated, each a view id name as in TAPS or "text:Label" (the shown text's clickable view).
     * After each tap the app screen it starts (and any screen that one starts) is opened, and the
     * taps go on there; returns the last screen.
     */
    static ActivityController<? extends Activity> tapThrough(ActivityController<? extends Activity> c, String taps) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        settle();
        List<ActivityController<? extends Activity>> shown = new ArrayList<>();
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            if (tap.equals("back") && !shown.isEmpty()) {
                // Back: the screen goes as the user leaves it, and the one under it shows again.
                System.out.println("== back");
                c.get().onBackPressed();
                settle();
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
                c = shown.remove(shown.size() - 1);
                c.pause().resume();
                settle();
                continue;
            }
            View v = tap.startsWith("text:") ? shownText(c.get(), tap.substring(5)) : shownView(c.get(), tap);
            if (v == null) throw new IllegalStateException("no shown view " + tap + " on " + c.get().getClass().getName());
            System.out.println("== tap " + tap);
            v.performClick();
            settle();
            for (Intent next; (next = nextScreen(app)) != null; ) {
                shown.add(c);
                c = Robolectric.buildActivity(activityClass(next), next).setup();
                settle();
            }
        }
        return c;
    }

    /**
     * Runs the main looper 5 s ahead, then on in short steps for about 3 s of real time, so that
     * answers from the backend stand-in (on Volley's threads) reach the screen before its shot.
     */
    static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }

    /** The clickable view that holds the shown text, in the activity or a dialog it shows. */
    static View shownText(Activity a, String text) {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && activityOf(d) == a) roots.add(0, d.getWindow().getDecorView());
        }
        roots.add(a.getWindow().getDecorView());
        for (View root : roots) {
            List<View> all = new ArrayList<>();
            all.add(root);
            for (int i = 0; i < all.size(); i++) {
                View v = all.get(i);
                if (v instanceof ViewGroup) {
                    for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) all.add(((ViewGroup) v).getChildAt(k));
                } else if (v instanceof android.widget.TextView && v.isShown() && text.contentEquals(((android.widget.TextView) v).getText())) {
                    while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
                    if (v != null) return v;
                }
            }
        }
        return null;
    }

    /** Opens the launcher and each activity the shown one starts; returns the last one's class name. */
    public static String followChain(int run) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = launcherIntent(app);
        String last = null;
        List<ActivityController<? extends Activity>> opened = new ArrayList<>();
        try {
        for (int step = 1; next != null && step <= 12; step++) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(next), next).setup();
            opened.add(c);
            // The splash and the intro move on after posted delays; let the main looper run them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            last = next.getComponent().getClassName();
            // The home tabs load from the backend stand-in: their answers arrive on Volley's
            // threads in real time, so the main looper runs on in short steps while they come.
            for (int i = 0; HOME.equals(last) && i < 150; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(40);
            }
            String shot = "target/launch/" + run + "-" + step + "-" + last.substring(last.lastIndexOf('.') + 1);
            show(c, new File(shot + ".png"));
            if (HOME.equals(last)) break;
            next = nextScreen(app);
            // A screen that waits for the user: tap its views until it opens the next one.
            List<String> taps = TAPS.getOrDefault(last, List.of());
            for (int round = 1; next == null && !taps.isEmpty() && round <= 8; round++) {
                boolean tapped = false;
                for (String id : taps) {
                    View v = shownView(c.get(), id);
                    if (v == null) continue;
                    System.out.println("== tap #" + id);
                    v.performClick();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                    tapped = true;
                    next = nextScreen(app);
                    if (next != null) break;
                    show(c, new File(shot + "-" + round + "-" + id.replaceAll("\\W", "") + ".png"));
                }
                if (!tapped) break;
            }
        }
        } finally {
            // The run ends as the user leaves the app: its screens close, and what they started
            // late is not carried into the next run.
            for (ActivityController<? extends Activity> c : opened) {
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
            }
            shadowOf(Looper.getMainLooper()).idle();
            while (shadowOf(app).getNextStartedActivity() != null) {
                // drop
            }
        }
        return last;
    }

    /**
     * The next app screen the shown one started; other intents (a library's permission activity,
     * a browser or settings page) are printed and not followed.
     */
    static Intent nextScreen(Application app) {
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().startsWith("com.ui.")) return i;
            System.out.println("== started, not followed: " + i);
        }
        return null;
    }

    /** The activity a dialog was made in (dialogs of screens closed earlier stay "showing" here). */
    public static Activity activityOf(Dialog d) {
        android.content.Context ctx = d.getContext();
        while (ctx instanceof android.content.ContextWrapper && !(ctx instanceof Activity)) {
            ctx = ((android.content.ContextWrapper) ctx).getBaseContext();
        }
        return ctx instanceof Activity ? (Activity) ctx : null;
    }

    /** The shown view of that id name ("name[0]": its first child) in the activity or a dialog it shows. */
    static View shownView(Activity a, String idName) {
        int child = -1;
        if (idName.endsWith("]")) {
            child = Integer.parseInt(idName.substring(idName.indexOf('[') + 1, idName.length() - 1));
            idName = idName.substring(0, idName.indexOf('['));
        }
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && activityOf(d) == a) roots.add(d.getWindow().getDecorView());
        }
        roots.add(a.getWindow().getDecorView());
        for (View root : roots) {
            View v = root.findViewById(id);
            if (v != null && child >= 0) {
                v = v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > child ? ((ViewGroup) v).getChildAt(child) : null;
            }
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    static Intent launcherIntent(Application app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> r = app.getPackageManager().queryIntentActivities(main, 0);
        if (r.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        return main.setClassName(app, r.get(0).activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    static void show(ActivityController<? extends Activity> c, File out) throws Exception {
        View root = c.get().getWindow().getDecorView();
        System.out.println("== " + c.get().getClass().getName() + " (application " + c.get().getApplication().getClass().getName() + ")");
        System.out.print(ViewDump.dump(root));
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        // A sheet or dialog the screen shows is drawn over it, as the user sees it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing() || d.getWindow() == null || activityOf(d) != c.get()) continue;
            View dv = d.getWindow().getDecorView();
            System.out.println("== dialog " + d.getClass().getName());
            System.out.print(ViewDump.dump(dv));
            dv.draw(canvas);
        }
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("== screenshot " + out.getAbsolutePath());
    }

    /** Starts stubs/server/BackendStandIn.java on its default port unless the port already answers. */
    public static Process startBackend() throws Exception {
        try (Socket s = new Socket("127.0.0.1", 8089)) {
            return null;
        } catch (java.io.IOException notRunning) {
            // start it below
        }
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/BackendStandIn.java")
                .redirectErrorStream(true).redirectOutput(new File("target/backend.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        for (int i = 0; i < 100; i++) {
            try (Socket s = new Socket("127.0.0.1", 8089)) {
                return p;
            } catch (java.io.IOException starting) {
                Thread.sleep(100);
            }
        }
        return p;
    }
}
