// Stand-in for the crash reporter library's file helper (the library is not served): kilobytes
// gives the text for a log row's size view (log_size), the file's length in kilobytes.
package com.balsikandar.crashreporter.utils;

import java.io.File;
import java.util.Locale;

public final class FileSize {
    private FileSize() {
    }

    public static String kilobytes(File file) {
        return String.format(Locale.US, "%.1f KB", file.length() / 1024f);
    }
}
