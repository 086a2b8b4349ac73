// Stand-in for the crash reporter library's file helper (the library is not served): d gives the
// text for a log row's size view (log_size), the file's length in kilobytes.
package com.balsikandar.crashreporter.utils;

import java.io.File;
import java.util.Locale;

public final class h_2 {
    private h_2() {
    }

    public static String d(File file) {
        return String.format(Locale.US, "%.1f KB", file.length() / 1024f);
    }
}
