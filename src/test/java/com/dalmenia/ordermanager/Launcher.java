package com.dalmenia.ordermanager;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;

import backend.Backend;

/**
 * The start command: runs the backend stand-in on this machine (unless one is already listening),
 * then the app's LAUNCHER activity under Robolectric (LauncherRun). Arguments: the PNG to write, and
 * optional steps to take on the screens (see LauncherRun).
 */
public class Launcher {

    public static void main(String[] args) {
        System.setProperty("launcher.png", args.length > 0 ? args[0] : "screen.png");
        System.setProperty("launcher.steps", args.length > 1 ? args[1] : "");
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true) {
            @Override
            public PrintStream format(String format, Object... args) {
                // Robolectric prints each broadcast here; the timer's, one a second, would bury the screen.
                return format.startsWith("Intent = ") ? this : super.format(format, args);
            }
        });
        Backend backend = null;
        try {
            backend = Backend.start(8765);
        } catch (Exception e) {
            System.out.println("Backend not started here (" + e.getMessage() + "); using the one already running");
        }
        Result result = JUnitCore.runClasses(LauncherRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        if (backend != null) {
            backend.stop();
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
