/*
 * Runs HTTP requests on a worker thread and answers their callbacks on the main thread. send
 * puts GET parameters in the query string and POST parameters in a form body, and gives the
 * body as text; a status of 400 or more is a failure with that status. download saves the body
 * to a file, making its folder; autoRename keeps an existing file by saving under a numbered name,
 * and autoResume is accepted for the callers' sake, each download starting from the beginning.
 */
package com.welvaren.xutils;

import android.os.Handler;
import android.os.Looper;

import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;
import com.welvaren.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each public method only queues work on the shared pool and returns at once. open, answer and
 * copy run on the worker, and succeed and fail post the callback to the main thread through
 * onMain. Callbacks are called without a null check, so each caller must pass one.
 */
public class HttpUtils {

    /**
     * Static, so all HttpUtils instances share it; a cached pool makes a new thread whenever none
     * is idle, so concurrent requests each get their own thread.
     */
    private static final ExecutorService worker = Executors.newCachedThreadPool();
    /**
     * In milliseconds, used for connecting and separately for each read.
     */
    private static final int TIMEOUT = 15000;

    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // One encoded string serves as GET's query and as POST's body; params a=1 and
                    // b="x y" give "a=1&b=x+y".
                    String query = params == null ? "" : params.encode();
                    boolean get = method == HttpRequest.HttpMethod.GET;
                    HttpURLConnection connection = open(get && query.length() > 0
                            ? url + (url.contains("?") ? "&" : "?") + query : url);
                    connection.setRequestMethod(method.name());
                    if (!get) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                        // The body has to be written before answer, because getResponseCode is
                        // what sends the request.
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(query.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    copy(answer(connection), body);
                    // Decoded as UTF-8 whatever charset the response declares.
                    succeed(callback, body.toString("UTF-8"));
                } catch (HttpException e) {
                    fail(callback, e);
                } catch (Exception e) {
                    // Any other error, such as a bad URL, a timeout or an I/O error, becomes code
                    // 0; a null message becomes the text "null".
                    fail(callback, new HttpException(0, String.valueOf(e.getMessage())));
                }
            }
        });
    }

    public void download(final String url, final String target, boolean autoResume, final boolean autoRename,
                         final RequestCallBack<File> callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(target);
                    // With target "a.apk", and both "a.apk" and "a.apk.1" present, the file is
                    // saved as "a.apk.2". Without autoRename, FileOutputStream overwrites the
                    // existing file.
                    for (int i = 1; autoRename && file.exists(); i++) {
                        file = new File(target + "." + i);
                    }
                    if (file.getParentFile() != null) {
                        // The mkdirs result is not checked; if the folder can't be made,
                        // FileOutputStream throws and the download fails with code 0.
                        file.getParentFile().mkdirs();
                    }
                    // The status is checked before the file is opened, so a 404 creates no file.
                    InputStream in = answer(open(url));
                    try (OutputStream out = new FileOutputStream(file)) {
                        copy(in, out);
                    }
                    succeed(callback, file);
                } catch (HttpException e) {
                    fail(callback, e);
                } catch (Exception e) {
                    fail(callback, new HttpException(0, String.valueOf(e.getMessage())));
                }
            }
        });
    }

    private static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        return connection;
    }

    private static InputStream answer(HttpURLConnection connection) throws Exception {
        int status = connection.getResponseCode();
        // Statuses below 400 pass, and their body is read as a success.
        if (status >= 400) {
            throw new HttpException(status, connection.getResponseMessage());
        }
        return connection.getInputStream();
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        // The try closes the input even when a read fails; the output is left for the caller to
        // close.
        try (InputStream input = in) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static <T> void succeed(final RequestCallBack<T> callback, final T result) {
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new ResponseInfo<T>(result));
            }
        });
    }

    private static void fail(final RequestCallBack<?> callback, final HttpException error) {
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error, error.getMessage());
            }
        });
    }

    private static void onMain(Runnable task) {
        // The task always goes through the main looper's queue, even when the caller is already on
        // the main thread.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
