/*
 * Gives the rest of the SDK one static entry point: each method forwards its arguments unchanged
 * to a helper in com.welvaren.util.common and returns that helper's result, so behaviour on null,
 * empty or failing input is the helper's. The class keeps no state of its own. init only passes
 * the context to LogHelper, which also serves every logging channel and the two switch queries.
 * Only the three-argument getResourceIdentifier and isHtml do anything beyond the plain forward.
 */
package com.welvaren.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import com.welvaren.util.common.DexLoaderUtil;
import com.welvaren.util.common.JsonUtil;
import com.welvaren.util.common.ReflectUtil;
import com.welvaren.util.common.StringUtil;
import com.welvaren.util.common.TimeUtil;
import com.welvaren.util.common.log.LogHelper;
import com.welvaren.util.common.app.AppSystemInfo;
import com.welvaren.util.common.encrypt.EncodeUtil;
import com.welvaren.util.common.encrypt.Md5Util;
import com.welvaren.util.common.param.ParamReader;
import com.welvaren.util.common.param.ParamWriter;
import com.welvaren.util.common.toast.ToastUtil;
import com.welvaren.util.common.file.FileUtil;
import com.welvaren.util.common.file.StoragePathUtil;
import com.welvaren.util.common.permission.PermissionUtil;
import com.welvaren.util.common.permission.callback.PermissionCallback;

import dalvik.system.DexClassLoader;

import java.io.File;

import org.json.JSONObject;

public class Ut {

    public static void init(Context context) {
        // Any state this sets up lives in LogHelper, which every logging method below also calls;
        // Ut stores nothing from the context.
        LogHelper.init(context);
    }

    public static boolean isOpenLog() {
        // Ut itself never consults this switch or the one below, so nothing else in this class
        // turns off when logging is off.
        return LogHelper.isOpenLog();
    }

    public static boolean isAllowFiddlerCatch() {
        return LogHelper.isAllowFiddlerCatch();
    }


    //SDK基础库日志
    public static void base_i(String msg) {
        // Base-library channel. Each of the four channels (base, assistant, common, sdk) offers
        // the same six forms: info and error with or without a tag, and an exception with or
        // without a tag.
        LogHelper.baseInfo(msg);
    }

    public static void base_i(String tag, String msg) {
        LogHelper.baseInfo(tag, msg);
    }

    public static void base_e(String msg) {
        // The untagged form leaves the choice of tag to LogHelper.
        LogHelper.baseError(msg);
    }

    public static void base_e(String tag, String msg) {
        LogHelper.baseError(tag, msg);
    }

    public static void base_exception(Throwable e) {
        // The Throwable itself is passed on, so any stack-trace formatting happens in LogHelper
        // and not in the caller.
        LogHelper.baseException(e);
    }

    public static void base_exception(String tag, Throwable e) {
        LogHelper.baseException(tag, e);
    }

    //SDK协助库日志
    public static void assistant_i(String msg) {
        // Assistant-library channel. It mirrors the base channel one for one but is routed to
        // LogHelper's assistant* methods.
        LogHelper.assistantInfo(msg);
    }

    public static void assistant_i(String tag, String msg) {
        LogHelper.assistantInfo(tag, msg);
    }

    public static void assistant_e(String msg) {
        LogHelper.assistantError(msg);
    }

    public static void assistant_e(String tag, String msg) {
        LogHelper.assistantError(tag, msg);
    }

    public static void assistant_exception(Throwable e) {
        LogHelper.assistantException(e);
    }

    public static void assistant_exception(String tag, Throwable e) {
        LogHelper.assistantException(tag, e);
    }

    //通用性接口
    public static void common_i(String msg) {
        // General-purpose channel. It has the same six forms, routed to LogHelper's common*
        // methods.
        LogHelper.commonInfo(msg);
    }

    public static void common_i(String tag, String msg) {
        LogHelper.commonInfo(tag, msg);
    }

    public static void common_e(String msg) {
        LogHelper.commonError(msg);
    }

    public static void common_e(String tag, String msg) {
        LogHelper.commonError(tag, msg);
    }

    public static void common_exception(Throwable e) {
        LogHelper.commonException(e);
    }

    public static void common_exception(String tag, Throwable e) {
        LogHelper.commonException(tag, e);
    }

    //SDK日志
    public static void sdk_i(String msg) {
        // SDK channel. It has the same six forms, routed to LogHelper's sdk* methods.
        LogHelper.sdkInfo(msg);
    }

    public static void sdk_i(String tag, String msg) {
        LogHelper.sdkInfo(tag, msg);
    }

    public static void sdk_e(String msg) {
        LogHelper.sdkError(msg);
    }

    public static void sdk_e(String tag, String msg) {
        LogHelper.sdkError(tag, msg);
    }

    public static void sdk_exception(Throwable e) {
        LogHelper.sdkException(e);
    }

    public static void sdk_exception(String tag, Throwable e) {
        LogHelper.sdkException(tag, e);
    }

    public static void log_Toast(Context context, String msg) {
        // This toast goes through LogHelper.showToast, while toastInMainThread goes to ToastUtil
        // instead.
        LogHelper.showToast(context, msg);
    }

    /**
     * StringUtil
     */
    public static boolean isStringEmpty(String str) {
        // JsonUtil and ReflectUtil reject empty class, field, method and key names with this same
        // StringUtil check, and JsonUtil partly does so through this very method.
        return StringUtil.isStringEmpty(str);
    }

    public static boolean isStringValue(String str) {
        return StringUtil.isStringValue(str);
    }

    public static boolean isHtml(String str) {
        // Writes an info line under the tag "???" straight to android.util.Log on every call. It
        // bypasses LogHelper, so isOpenLog has no effect on it.
        Log.i("???","调用的base里的");
        return StringUtil.isHtml(str);
    }

    /**
     * ReflectUtil
     */
    public static Object invokeStaticMethod(String className, String methodName, Object def) {
        // Calls a no-argument static method. ReflectUtil returns def when the call fails, returns
        // null, or the method is void.
        return ReflectUtil.invokeStaticMethod(className, methodName, def);
    }

    public static Object invokeStaticMethod(String className, String methodName, Object def, Class[] type, Object... args) {
        // When type is non-empty, args must have the same length or the call is skipped. For
        // example, type {String.class} with args {"a", "b"} returns def without loading the class.
        return ReflectUtil.invokeStaticMethod(className, methodName, def, type, args);
    }

    public static Object getStaticField(String className, String fieldName, Object def) {
        // The class is found through plain Class.forName. A field that holds null also yields def.
        return ReflectUtil.getStaticField(className, fieldName, def);
    }

    public static Object getStaticField(ClassLoader loader, String className, String fieldName, Object def) {
        // The class is loaded and initialised through the given loader instead, for example one
        // obtained from getDexClassLoader.
        return ReflectUtil.getStaticField(loader, className, fieldName, def);
    }

    public static Object getField(ClassLoader loader, String className, Class[] type, Object[] params,
                                  String fieldName, boolean isStatic, Object def) {
        // With isStatic false, an instance is built first and the field is read from it. It uses
        // the public constructor matching type and params, or the no-arg one when type is empty.
        return ReflectUtil.getField(loader, className, type, params, fieldName, isStatic, def);
    }

    /**
     * AppSystemInfo
     */
    public static int getResourceIdentifier(Context context, String name, String defType, String packageName) {
        return AppSystemInfo.getResourceIdentifier(context, name, defType, packageName);
    }

    public static int getResourceIdentifier(Context context, String name, String defType) {
        // Fills in the calling app's own package. context.getPackageName() runs here before the
        // delegate, so a null context fails in Ut itself rather than in AppSystemInfo.
        return AppSystemInfo.getResourceIdentifier(context, name, defType, context.getPackageName());
    }

    public static int getTargetVersion(Context context) {
        return AppSystemInfo.getTargetVersion(context);
    }

    public static String getSystemLanguage(Context context) {
        return AppSystemInfo.getSystemLanguage(context);
    }

    public static String getSystemLanguageRegion(Context context) {
        return AppSystemInfo.getSystemLanguageRegion(context);
    }

    public static String getAppName(Context context) {
        return AppSystemInfo.getAppName(context);
    }

    /**
     * ToastUtil
     */
    public static void toastInMainThread(Context ctx, String message) {
        // Ut does no thread switching here. The call reaches ToastUtil.showToast on whatever
        // thread the caller is on.
        ToastUtil.showToast(ctx, message);
    }

    /**
     * PermissionUtil
     */

    public static void checkPermission(@Nullable Activity activity, @Nullable PermissionCallback permissionCallback, @Nullable String... permissions) {
        // All three arguments are marked @Nullable and permissions is varargs, so callers may pass
        // none at all. Handling of null or empty input is left to PermissionUtil.
        PermissionUtil.checkPermission(activity, permissionCallback, permissions);
    }

    public static boolean hasRWSdCardPermission(@Nullable Context context) {
        return PermissionUtil.hasRWSdCardPermission(context);
    }

    public static boolean hasPermissions(Context context, String permission) {
        return PermissionUtil.hasPermissions(context, permission);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // Both the single-permission form and this array form end in
        // PermissionUtil.hasPermissions.
        return PermissionUtil.hasPermissions(context, permissions);
    }

    public static boolean hasPermissionActivity(Context context) {
        return PermissionUtil.hasPermissionActivity(context);
    }

    public static String[] getApkPermissionList(Context context) {
        // Listed with the permission calls, but answered by AppSystemInfo rather than
        // PermissionUtil.
        return AppSystemInfo.getApkPermissionList(context);
    }

    public static boolean ifNeedRequestPermission(Context context) {
        return PermissionUtil.ifNeedRequestPermission(context);
    }

    /**
     * FileUtil
     */
    public static boolean isOpenScopeStorage(Context context) {
        return FileUtil.isOpenScopeStorage(context);
    }

    public static Uri createFileForUri(Context context, String destName) {
        return FileUtil.createFileForUri(context, destName);
    }

    public static void delete(Context context, Uri uri) {
        // Works on a Uri, unlike the String-path helpers that follow it.
        FileUtil.delete(context, uri);
    }

    public static boolean makeDirs(String dirPath) {
        return FileUtil.makeDirs(dirPath);
    }

    public static boolean isExternalStorageWritable() {
        return FileUtil.isExternalStorageWritable();
    }

    public static boolean isExternalStorageReadable() {
        return FileUtil.isExternalStorageReadable();
    }

    public static boolean isFileExist(String filePath) {
        return FileUtil.isFileExist(filePath);
    }

    public static String readTxtContentByFile(String path, String charset) {
        // The charset name is handed on exactly as given.
        return FileUtil.readTxtContentByFile(path, charset);
    }

    public static void writeStrToSdcard(Context context, String filePath, String fileContent) {
        FileUtil.writeStrToSdcard(context, filePath, fileContent);
    }

    public static void writeStrDataByFile(String fileName, String writecontent, boolean isAdd) {
        FileUtil.writeStrDataByFile(fileName, writecontent, isAdd);
    }

    /**
     * StoragePathUtil
     */
    public static String getExDownloadStoragePath(Context context) {
        // Each path getter returns the String that StoragePathUtil builds; Ut adds no separator or
        // suffix of its own.
        return StoragePathUtil.getExDownloadStoragePath(context);
    }

    public static String getAndroidDataPath(Context context) {
        return StoragePathUtil.getAndroidDataPath(context);
    }

    public static String getAndroidDataPath(Context context, String addPath) {
        // addPath is passed on unchanged; how it is joined to the base path is decided by
        // StoragePathUtil.
        return StoragePathUtil.getAndroidDataPath(context, addPath);
    }

    public static String getDataDataPath(Context context) {
        return StoragePathUtil.getDataDataPath(context);
    }

    public static String getExStorageRootPath(Context context) {
        return StoragePathUtil.getExStorageRootPath(context);
    }


    public static String getAbsolutePath(Context context, String uriString) {
        // Placed among the storage-path calls but served by FileUtil. The uriString is handed on
        // unchanged.
        return FileUtil.getAbsolutePath(context, uriString);
    }

    public static Uri getFileUri(Context context, File file) {
        return FileUtil.getFileUri(context, file);
    }

    public static boolean isPrivatePath(Context context, String path) {
        // Goes to StoragePathUtil, the same helper behind getAndroidDataPath and getDataDataPath.
        return StoragePathUtil.isPrivatePath(context, path);
    }

    public static long getCurrentTime() {
        return TimeUtil.getCurrentTime();
    }

    public static String md5(String content) {
        return Md5Util.md5(content);
    }

    public static String encodeToString(String str) {
        // encodeToString and decodeToString both go through EncodeUtil in the encrypt package,
        // next to Md5Util.
        return EncodeUtil.encodeToString(str);
    }

    public static String decodeToString(String str) {
        return EncodeUtil.decodeToString(str);
    }

    public static int getOsVersion() {
        // Unlike the other AppSystemInfo calls here, this one needs no Context.
        return AppSystemInfo.getOsVersion();
    }

    public static ActivityInfo[] getApkActivityInfoList(Context ctx) {
        return AppSystemInfo.getApkActivityInfoList(ctx);
    }

    public static String getJsonString(JSONObject jsonObject, String key,
                                       String defaultValue) {
        // A null object or an empty key yields defaultValue. Otherwise the key is tested as given
        // and its value is read with the key trimmed.
        return JsonUtil.getJsonString(jsonObject, key, defaultValue);
    }

    public static int getJsonInt(JSONObject jsonObject, String key, int defaultValue) {
        return JsonUtil.getJsonInt(jsonObject, key, defaultValue);
    }

    public static boolean getJsonBoolean(JSONObject jsonObject, String key, boolean defaultValue) {
        return JsonUtil.getJsonBoolean(jsonObject, key, defaultValue);
    }

    public static JSONObject getJsonObject(JSONObject jsonObject, String key) {
        // Returns null rather than a default when the object, the key or the nested object is
        // missing or is not a JSON object.
        return JsonUtil.getJsonObject(jsonObject, key);
    }

    public static Object getObject(JSONObject jsonObject, String key, Object defaultValue) {
        // A null object, an empty key, an absent key or a failing JSONObject.get gives
        // defaultValue.
        return JsonUtil.getObject(jsonObject, key, defaultValue);
    }

    /**
     * Dex Loader
     */
    public static DexClassLoader getDexClassLoader(Context context, String dexPath, String libsPath) {
        // Short form of the dex loader. The four-argument form below lets the caller choose the
        // optimized directory and the parent loader.
        return DexLoaderUtil.getDexClassLoader(context, dexPath, libsPath);
    }

    public static DexClassLoader getDexClassLoader(String dexPath, String optimizedDirectory,
                                                   String librarySearchPath, ClassLoader parent) {
        return DexLoaderUtil.getDexClassLoader(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    /**
     * Param Read
     */
    public static int getIntParam(@Nullable Context context, @Nullable String name, @Nullable String key,
                                  int defaultValue) {
        // Every typed getter here has a setter below that takes the same context, name and key.
        // What happens when nothing is stored is ParamReader's choice.
        return ParamReader.getIntParam(context, name, key, defaultValue);
    }

    public static long getLongParam(@Nullable Context context, @Nullable String name, @Nullable String key,
                                    long defaultValue) {
        return ParamReader.getLongParam(context, name, key, defaultValue);
    }

    public static char getCharParam(@Nullable Context context, @Nullable String name, @Nullable String key,
                                    char defaultValue) {
        return ParamReader.getCharParam(context, name, key, defaultValue);
    }

    public static float getFloatParam(@Nullable Context context, @Nullable String name, @Nullable String key,
                                      float defaultValue) {
        return ParamReader.getFloatParam(context, name, key, defaultValue);
    }

    public static double getDoubleParam(@Nullable Context context, @Nullable String name, @Nullable String key,
                                        double defaultValue) {
        return ParamReader.getDoubleParam(context, name, key, defaultValue);
    }

    public static boolean getBoolParam(@Nullable Context context, @Nullable String name, @Nullable String key,
                                       boolean defaultValue) {
        return ParamReader.getBoolParam(context, name, key, defaultValue);
    }

    public static String getStringParam(@Nullable Context context, @Nullable String name, @Nullable String key,
                                        String defaultValue) {
        return ParamReader.getStringParam(context, name, key, defaultValue);
    }

    /**
     * Param Write
     */
    public static void setIntParam(@Nullable Context context, @Nullable String name, @Nullable String key,
                                   int value) {
        // The setters mirror the getters above one for one: int, long, char, float, double,
        // boolean and String.
        ParamWriter.setIntParam(context, name, key, value);
    }

    public static void setDoubleParam(@Nullable Context context, @Nullable String name, @Nullable String key,
                                      double value) {
        ParamWriter.setDoubleParam(context, name, key, value);
    }

    public static void setStringParam(@Nullable Context context, @Nullable String name, @Nullable String key,
                                      String value) {
        ParamWriter.setStringParam(context, name, key, value);
    }

    public static void setBoolParam(@Nullable Context context, @Nullable String name, @Nullable String key,
                                    boolean value) {
        ParamWriter.setBoolParam(context, name, key, value);
    }

    public static void setFloatParam(@Nullable Context context, @Nullable String name, @Nullable String key,
                                     float value) {
        ParamWriter.setFloatParam(context, name, key, value);
    }

    public static void setCharParam(@Nullable Context context, @Nullable String name, @Nullable String key,
                                    char value) {
        ParamWriter.setCharParam(context, name, key, value);
    }

    public static void setLongParam(@Nullable Context context, @Nullable String name, @Nullable String key,
                                    long value) {
        ParamWriter.setLongParam(context, name, key, value);
    }

    public static boolean checkAppExist(Context context, String packageName) {
        // Like the other AppSystemInfo calls, this adds no checks of its own before delegating.
        return AppSystemInfo.checkAppExist(context, packageName);
    }

}
