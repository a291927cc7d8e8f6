/*
 * Paths of the storage places the SDK writes to: the public download folder, the app's folder
 * under Android/data, its private data folder and the external storage root. isPrivatePath tells
 * whether a path lies in one of the app's own folders, which need no storage permission.
 */
package com.welvaren.util.common.file;

import android.content.Context;
import android.os.Environment;

public class StoragePathUtil {

    public static String getExDownloadStoragePath(Context context) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    public static String getAndroidDataPath(Context context) {
        return getExStorageRootPath(context) + "/Android/data/" + context.getPackageName();
    }

    public static String getAndroidDataPath(Context context, String addPath) {
        return getAndroidDataPath(context) + "/" + addPath;
    }

    public static String getDataDataPath(Context context) {
        return context.getApplicationInfo().dataDir;
    }

    public static String getExStorageRootPath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean isPrivatePath(Context context, String path) {
        return path != null && (path.startsWith(getAndroidDataPath(context)) || path.startsWith(getDataDataPath(context)));
    }
}
