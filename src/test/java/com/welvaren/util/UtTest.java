package com.welvaren.util;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (tag.equals(item.tag) && msg.equals(item.msg)) return true;
        }
        return false;
    }

    @Test
    public void logChannelsFollowTheAppsDebuggableSwitch() {
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Ut.init(app);
        assertTrue(Ut.isOpenLog());
        assertTrue(Ut.isAllowFiddlerCatch());
        Ut.assistant_i("hello");
        Ut.sdk_i("tagA", "shown");
        assertTrue(logged("assistant", "hello"));
        assertTrue(logged("tagA", "shown"));

        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        Ut.init(app);
        assertFalse(Ut.isOpenLog());
        Ut.common_i("tagB", "hidden");
        Ut.base_e("tagB", "still written");
        Ut.common_exception("tagC", new IllegalStateException("x"));
        assertFalse(logged("tagB", "hidden"));
        assertTrue(logged("tagB", "still written"));
        assertTrue(logged("tagC", "java.lang.IllegalStateException: x"));
        Ut.log_Toast(app, "quiet");
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stringJsonAndReflection() throws Exception {
        assertTrue(Ut.isStringEmpty("  "));
        assertTrue(Ut.isStringValue("a"));
        assertTrue(Ut.isHtml("<p>x</p>"));
        assertFalse(Ut.isHtml("a < b"));
        JSONObject json = new JSONObject("{\"s\":\"v\",\"i\":3,\"b\":true,\"o\":{\"k\":1}}");
        assertEquals("v", Ut.getJsonString(json, "s", "d"));
        assertEquals("d", Ut.getJsonString(json, "missing", "d"));
        assertEquals(3, Ut.getJsonInt(json, "i", 0));
        assertTrue(Ut.getJsonBoolean(json, "b", false));
        assertEquals(1, Ut.getJsonObject(json, "o").getInt("k"));
        assertNull(Ut.getJsonObject(json, "s"));
        assertEquals("v", Ut.getObject(json, "s", null));
        assertEquals("d", Ut.getObject(json, "missing", "d"));
        assertEquals("12", Ut.invokeStaticMethod("java.lang.String", "valueOf", "def", new Class[]{int.class}, 12));
        assertEquals("def", Ut.invokeStaticMethod("java.lang.String", "valueOf", "def", new Class[]{int.class}, 1, 2));
        assertEquals(Integer.MAX_VALUE, Ut.getStaticField("java.lang.Integer", "MAX_VALUE", 0));
        assertEquals("def", Ut.getStaticField("no.such.Clazz", "X", "def"));
    }

    @Test
    public void appAndSystemFacts() {
        assertEquals(35, Ut.getOsVersion());
        assertTrue(Ut.checkAppExist(app, app.getPackageName()));
        assertFalse(Ut.checkAppExist(app, "no.such.app"));
        assertEquals("en", Ut.getSystemLanguage(app));
        assertEquals("en_US", Ut.getSystemLanguageRegion(app));
        assertNotNull(Ut.getAppName(app));
        assertEquals(app.getApplicationInfo().targetSdkVersion, Ut.getTargetVersion(app));
        assertEquals(0, Ut.getResourceIdentifier(app, "no_such_name", "drawable"));
        assertEquals(android.R.drawable.ic_delete, Ut.getResourceIdentifier(app, "ic_delete", "drawable", "android"));
    }

    @Test
    public void toastFromAWorkerThreadShowsOnTheMainThread() throws Exception {
        Thread worker = new Thread(() -> Ut.toastInMainThread(app, "from worker"));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("from worker", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filesAndPaths() {
        String privateFile = Ut.getAndroidDataPath(app, "notes/a.txt");
        assertTrue(Ut.isPrivatePath(app, privateFile));
        assertTrue(Ut.isPrivatePath(app, Ut.getDataDataPath(app) + "/x"));
        assertFalse(Ut.isPrivatePath(app, Ut.getExStorageRootPath(app) + "/Music/x"));
        Ut.writeStrToSdcard(app, privateFile, "one");
        Ut.writeStrDataByFile(privateFile, "+two", true);
        assertEquals("one+two", Ut.readTxtContentByFile(privateFile, "UTF-8"));
        assertNull(Ut.readTxtContentByFile(privateFile + ".missing", "UTF-8"));

        String publicFile = Ut.getExDownloadStoragePath(app) + "/blocked.txt";
        Ut.writeStrToSdcard(app, publicFile, "x");
        assertFalse(Ut.isFileExist(publicFile));

        assertTrue(Ut.makeDirs(Ut.getDataDataPath(app) + "/d1/d2"));
        File f = new File(privateFile);
        assertEquals(f.getAbsolutePath(), Ut.getAbsolutePath(app, Ut.getFileUri(app, f).toString()));
        Ut.delete(app, Ut.getFileUri(app, f));
        assertFalse(Ut.isFileExist(privateFile));
        app.getApplicationInfo().targetSdkVersion = 34;
        assertTrue(Ut.isOpenScopeStorage(app));
        app.getApplicationInfo().targetSdkVersion = 28;
        assertFalse(Ut.isOpenScopeStorage(app));
        assertEquals(Ut.getExDownloadStoragePath(app) + "/save.dat", Ut.createFileForUri(app, "save.dat").getPath());
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED_READ_ONLY);
        assertTrue(Ut.isExternalStorageReadable());
        assertFalse(Ut.isExternalStorageWritable());
    }

    @Test
    public void timeDigestAndEncoding() {
        long before = System.currentTimeMillis();
        assertTrue(Ut.getCurrentTime() >= before);
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Ut.md5("abc"));
        String encoded = Ut.encodeToString("日本語 text");
        assertEquals("日本語 text", Ut.decodeToString(encoded));
        assertFalse(encoded.contains("\n"));
        assertNull(Ut.decodeToString("@@not base64@@"));
    }

    @Test
    public void dexClassLoaderHangsUnderTheGivenParent() {
        ClassLoader parent = getClass().getClassLoader();
        assertSame(parent, Ut.getDexClassLoader("/nothing.dex", app.getCacheDir().getPath(), null, parent).getParent());
        assertSame(app.getClassLoader(), Ut.getDexClassLoader(app, "/nothing.dex", null).getParent());
    }

    @Test
    public void typedParamsRoundTripAndFallBack() {
        Ut.setIntParam(app, "p", "i", 7);
        Ut.setLongParam(app, "p", "l", 1L << 40);
        Ut.setCharParam(app, "p", "c", 'z');
        Ut.setFloatParam(app, "p", "f", 1.5f);
        Ut.setDoubleParam(app, "p", "d", 2.25);
        Ut.setBoolParam(app, "p", "b", true);
        Ut.setStringParam(app, "p", "s", "text");
        assertEquals(7, Ut.getIntParam(app, "p", "i", 0));
        assertEquals(1L << 40, Ut.getLongParam(app, "p", "l", 0));
        assertEquals('z', Ut.getCharParam(app, "p", "c", 'a'));
        assertEquals(1.5f, Ut.getFloatParam(app, "p", "f", 0), 0);
        assertEquals(2.25, Ut.getDoubleParam(app, "p", "d", 0), 0);
        assertTrue(Ut.getBoolParam(app, "p", "b", false));
        assertEquals("text", Ut.getStringParam(app, "p", "s", null));
        // missing key, wrong type and null arguments give the default
        assertEquals(-1, Ut.getIntParam(app, "p", "none", -1));
        assertEquals(-1, Ut.getIntParam(app, "p", "s", -1));
        assertEquals('a', Ut.getCharParam(app, "p", "s", 'a'));
        assertTrue(Ut.getBoolParam(app, "p", "s", true));
        assertEquals("d", Ut.getStringParam(null, "p", "s", "d"));
        Ut.setIntParam(app, null, "i", 1);
    }
}
