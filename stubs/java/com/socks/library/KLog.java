// Stand-in for the KLog logging library (com.socks.library.KLog): d and e go to android.util.Log,
// file appends the message to a file.
package com.socks.library;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class KLog {
    private KLog() {
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg));
    }

    /**
     * Appends msg and a line break to targetDirectory/fileName, creating both when missing.
     */
    public static void file(String tag, File targetDirectory, String fileName, Object msg) {
        targetDirectory.mkdirs();
        try (FileWriter writer = new FileWriter(new File(targetDirectory, fileName), true)) {
            writer.write(msg + "\n");
        } catch (IOException e) {
            Log.e(tag, "file: " + fileName, e);
        }
    }
}
