/*
 * A single Robolectric test drives the app as a device would. run starts the activity of the
 * launch intent. letRun keeps the main looper turning, switches to each newly started activity and
 * hands queued service starts and stops to runServices. Steps from the launcher.steps property
 * then act on the current screen or its open dialog, found through find and collect. Finally,
 * print writes the visible view tree, followed by any showing dialog and the last toast, and the
 * decor view is drawn into a bitmap saved at the launcher.png path.
 */
package com.dalmenia.ordermanager;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Android's part of the start: starts the manifest's LAUNCHER activity, lets it run (following the
 * activities and services it starts), takes the given steps, then prints the shown views with their texts and
 * saves the screen as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class LauncherRun {

    /**
     * The screen the steps act on; letRun replaces it whenever the app starts another activity.
     */
    private Activity activity;
    /**
     * Live service controllers keyed by class name, so repeated starts reach one instance, as on a
     * device.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * The increasing start id passed to each onStartCommand, as the system does.
     */
    private int startId;

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The host tells Robolectric the media's length, so MediaPlayer.create can play R.raw.ring.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The package's launch intent is used, so the activity started is whichever one the
        // manifest marks as the launcher.
        activity = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        letRun();
        // Optional steps, as a user would take them: "type <id> <text>", "click <id or text>[#n]", "back",
        // and "push <message>", delivered as the messaging stand-in delivers one.
        for (String step : System.getProperty("launcher.steps", "").split(";")) {
            // The split stops at three parts so typed text keeps its spaces; for example, "type
            // editNameET two words" sets the text "two words".
            String[] words = step.trim().split(" ", 3);
            if (words[0].equals("type")) {
                ((TextView) find(words[1])).setText(words[2]);
            } else if (words[0].equals("click")) {
                // substring(6) drops "click ", so the target text may contain spaces; for example,
                // "click Sign in#2" looks for the second view reading "Sign in".
                View view = find(step.trim().substring(6));
                // A matched label is often not clickable itself, so the click goes to the nearest
                // clickable ancestor, or to the topmost view reached if there is none.
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
            } else if (words[0].equals("back")) {
                activity.onBackPressed();
            } else if (words[0].equals("push")) {
                Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName())
                        .putExtra("message", step.trim().substring(5));
                // resolveService finds the manifest's service for that action, and setClassName
                // makes the intent explicit. The start is only queued, and runServices delivers it
                // during letRun.
                context.startService(push.setClassName(context, context.getPackageManager().resolveService(push, 0).serviceInfo.name));
            } else {
                // Empty or unknown steps are skipped without printing or waiting, so an empty
                // property takes no steps.
                continue;
            }
            System.out.println("Step: " + step.trim());
            letRun();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(root, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("Toast: " + toast);
        }
        // The bitmap matches the decor view's laid-out size; for example, 360dp at hdpi, a factor
        // of 1.5, gives a width of 540 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            // The open dialog is drawn over the dimmed screen, centred.
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            // Shifting by half the size difference centres the dialog; for example, a 540 px
            // screen and a 480 px dialog move it 30 px to the right.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        String png = System.getProperty("launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png);
    }

    /** Runs the main looper for a while, following the activities and services the app starts. */
    private void letRun() throws Exception {
        // The three-second window restarts with each new activity, so a chain of screens gives
        // every screen time to settle.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            runServices();
            // Only starts made by the current activity are followed, and an intent without a
            // component is ignored.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = start(next);
                end = System.currentTimeMillis() + 3000;
            }
            // Sleeping gives background threads, such as network calls, time to post their results
            // before the next pass.
            Thread.sleep(50);
        }
    }

    /** As Android does: one instance of each started service gets every start, until it is stopped. */
    private void runServices() throws ClassNotFoundException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        // Stops are drained before starts, so a service stopped and started again between passes
        // gets a fresh instance.
        while ((intent = app.getNextStoppedService()) != null) {
            stopService(intent.getComponent().getClassName());
        }
        while ((intent = app.getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            if (!services.containsKey(name)) {
                // create runs onCreate only for the first start of each class.
                services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
            }
            Service service = services.get(name).get();
            service.onStartCommand(intent, 0, ++startId);
            // A service that stopped itself is destroyed at once and dropped from the map.
            if (shadowOf(service).isStoppedBySelf()) {
                stopService(name);
            }
        }
    }

    private void stopService(String name) {
        if (services.containsKey(name)) {
            // destroy runs the service's onDestroy, which for Time_Service cancels its timer.
            services.remove(name).destroy();
        }
    }

    /** The n-th (from 1) shown view, in the open dialog first, whose id name or text is the given one. */
    private View find(String what) {
        // For example, "save#2" searches for "save" and takes the second match; without # the
        // first match is used, and a missing match throws IndexOutOfBoundsException.
        String[] parts = what.split("#");
        List<View> found = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // Dialog views are collected first, so match numbers count the dialog's views before
            // the screen's views.
            collect(dialog.getWindow().getDecorView(), parts[0], found);
        }
        collect(activity.getWindow().getDecorView(), parts[0], found);
        return found.get(parts.length > 1 ? Integer.parseInt(parts[1]) - 1 : 0);
    }

    private void collect(View view, String what, List<View> found) {
        // A hidden view ends the search for its whole subtree.
        if (!shown(view)) {
            return;
        }
        if (what.equals(idName(view)) || (view instanceof TextView && what.equals(((TextView) view).getText().toString()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), what, found);
            }
        }
    }

    private static boolean shown(View view) {
        // A view without a parent only needs to be visible; any other view must also have part of
        // its area on screen.
        return view.getVisibility() == View.VISIBLE && (view.getParent() == null || view.getGlobalVisibleRect(new Rect()));
    }

    private static String idName(View view) {
        // Only ids above 0x7f000000 are looked up by name; lower ids give null, so such views
        // print no # and cannot be found by name.
        return view.getId() != View.NO_ID && view.getId() > 0x7f000000 ? view.getResources().getResourceEntryName(view.getId()) : null;
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, and passes the
        // intent so its extras reach the screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void print(View view, String indent) {
        if (!shown(view)) {
            return;
        }
        // Each line shows the class and the #id name, then any text and hint in quotes, then on or
        // off for compound buttons; each nesting level adds two spaces of indent.
        String line = indent + view.getClass().getSimpleName() + (idName(view) != null ? " #" + idName(view) : "");
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            line += " \"" + textView.getText() + "\"";
            if (textView.getHint() != null) {
                line += " hint \"" + textView.getHint() + "\"";
            }
            if (view instanceof CompoundButton) {
                line += ((CompoundButton) view).isChecked() ? " on" : " off";
            }
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
