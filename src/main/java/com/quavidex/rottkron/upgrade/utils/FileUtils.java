/*
 * Creates, lists and deletes files in named folders under the app's private files directory, and
 * turns those files into content URIs through a FileProvider.
 */
package com.quavidex.rottkron.upgrade.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FileUtils {

    /**
     * 创建文件
     */
    public static File createFile(Context context, String folderName, String fileName) {
        // Only a missing folder is created here; the returned file itself is not created on disk.
        File folder = new File(context.getFilesDir(), folderName);
        if (!folder.exists()) {
            folder.mkdir();
        }
        return new File(folder, fileName);
    }

    /**
     * Returns null for a null file; otherwise the authority must match a FileProvider declared for
     * the app.
     */
    public static Uri getUriFromFile(Context context, File file, String authority) {
        if (file != null) {
            return FileProvider.getUriForFile(context, authority, file);
        }
        return null;
    }

    /**
     * 删除文件
     */
    public static Boolean deleteFile(File file) {
        // Returns false both when the file is absent and when deletion fails.
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 获取文件夹中所有文件
     */
    public static List<File> listFilesInDirectory(Context context, String folderName) {
        File folder = new File(context.getFilesDir(), folderName);

        if (folder.exists()) {
            // The list is fixed-size, so callers cannot add to it or remove from it.
            return Arrays.asList(folder.listFiles());
        }
        return Collections.emptyList();
    }
}
