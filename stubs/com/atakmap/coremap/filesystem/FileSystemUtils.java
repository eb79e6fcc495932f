// Stand-in for the map SDK's file helpers (the SDK is not served).
package com.atakmap.coremap.filesystem;

import java.io.File;

public final class FileSystemUtils {
    private FileSystemUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static void deleteFile(File file) {
        file.delete();
    }
}
