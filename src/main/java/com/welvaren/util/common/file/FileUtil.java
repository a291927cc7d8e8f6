/*
 * File helpers: scoped-storage detection, creating, deleting and resolving files by path or Uri,
 * and reading and writing text. Failures are logged and give null or false instead of throwing.
 */
package com.welvaren.util.common.file;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.welvaren.util.common.log.LogHelper;
import com.welvaren.util.common.permission.PermissionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class FileUtil {

    /**
     * Scoped storage applies when both the system and the app's target are Android 10 or later.
     */
    public static boolean isOpenScopeStorage(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q;
    }

    /**
     * Makes an entry for destName in the download folder: through MediaStore under scoped storage,
     * else as a plain file.
     */
    public static Uri createFileForUri(Context context, String destName) {
        if (isOpenScopeStorage(context)) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Downloads.DISPLAY_NAME, destName);
            return context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        }
        File dir = new File(StoragePathUtil.getExDownloadStoragePath(context));
        makeDirs(dir.getAbsolutePath());
        return getFileUri(context, new File(dir, destName));
    }

    public static void delete(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            if ("file".equals(uri.getScheme())) {
                new File(uri.getPath()).delete();
            } else {
                context.getContentResolver().delete(uri, null, null);
            }
        } catch (Exception e) {
            LogHelper.commonException(e);
        }
    }

    public static boolean makeDirs(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        File dir = new File(dirPath);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static boolean isFileExist(String filePath) {
        return filePath != null && new File(filePath).exists();
    }

    public static String readTxtContentByFile(String path, String charset) {
        try (FileInputStream in = new FileInputStream(path)) {
            byte[] data = new byte[(int) new File(path).length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, charset);
        } catch (Exception e) {
            LogHelper.commonException(e);
            return null;
        }
    }

    /**
     * Writes only where the app may: its own folders, or anywhere with the storage permission.
     */
    public static void writeStrToSdcard(Context context, String filePath, String fileContent) {
        if (StoragePathUtil.isPrivatePath(context, filePath) || PermissionUtil.hasRWSdCardPermission(context)) {
            writeStrDataByFile(filePath, fileContent, false);
        } else {
            LogHelper.commonError("no storage permission for " + filePath);
        }
    }

    public static void writeStrDataByFile(String fileName, String writecontent, boolean isAdd) {
        File file = new File(fileName);
        if (file.getParentFile() != null) {
            makeDirs(file.getParent());
        }
        try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file, isAdd), StandardCharsets.UTF_8)) {
            out.write(writecontent);
        } catch (Exception e) {
            LogHelper.commonException(e);
        }
    }

    /**
     * A file Uri gives its path, a content Uri the path its provider reports, and anything else is
     * taken as a path already.
     */
    public static String getAbsolutePath(Context context, String uriString) {
        if (uriString == null) {
            return null;
        }
        Uri uri = Uri.parse(uriString);
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equals(uri.getScheme())) {
            return uriString;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            LogHelper.commonException(e);
        }
        return null;
    }

    public static Uri getFileUri(Context context, File file) {
        return Uri.fromFile(file);
    }
}
