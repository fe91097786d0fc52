/*
 * Sends a POST request with an optional JSON body and returns the status and body as an
 * HttpResponse. post opens a connection to the URL after resolveHost has rewritten any host ending
 * in ".example", sets fixed and caller headers, connects, writes the body and reads the status
 * code. It reads the response body only for status 200, through readStream, readString and
 * readAll, which turn the input stream into a String and close it. post itself disconnects and
 * closes the output stream in its finally block, so callers never handle connections or streams.
 */
package com.kwad.devTools.http;

import android.text.TextUtils;

import com.kwad.devTools.util.IoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * http 客户端
 *
 */
public final class HttpClient {

    /**
     * Never throws: every failure is caught, and the returned response keeps only the fields set
     * so far.
     */
    public static HttpResponse post(final String url, final Map<String, String> headers,
                                    final String data) {
        HttpResponse resp = new HttpResponse();
        HttpURLConnection conn = null;
        OutputStream os = null;

        // If opening, connecting or writing fails, code and statusCode stay 0 and body stays null.
        // If only the body read fails, the status is kept.
        try {
            conn = (HttpURLConnection) new URL(resolveHost(url)).openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            // Set before setHeaders, so a caller header named "Content-Type" replaces this value.
            conn.setRequestProperty("Content-Type", "application/json");
            setHeaders(conn, headers);
            // Connecting and each read wait at most 5 seconds before failing into the catch below.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setUseCaches(false);
            conn.connect();

            // Null or empty data sends no request body at all.
            if (!TextUtils.isEmpty(data)) {
                os = conn.getOutputStream();
                // String.getBytes() encodes with the platform default charset.
                os.write(data.getBytes());
                os.flush();
            }
            // Both fields get the same value, so callers may read either one.
            resp.code = resp.statusCode = conn.getResponseCode();
            // Only exactly 200 reads a body. Other 2xx codes such as 201 or 204 leave body null.
            if (resp.code == HttpURLConnection.HTTP_OK) {
                resp.body = readStream(conn.getInputStream());
            }
        } catch (Exception e) {
        } finally {
            if (null != conn) {
                conn.disconnect();
            }
            try {
                if (null != os) {
                    os.close();
                }
            } catch (IOException ignored) {
            }
        }

        return resp;
    }

    /**
     * A placeholder host (*.example) is a setting: the system property "xy.host.<host>", else
     * "xy.placeholder.base", else the backend replacement on this machine.
     */
    private static String resolveHost(final String url) throws IOException {
        URL u = new URL(url);
        // Any other host returns the URL unchanged, so real servers are called directly.
        if (!u.getHost().endsWith(".example")) {
            return url;
        }
        // The per-host property wins over the shared base property, which wins over the built-in
        // default base.
        String base = System.getProperty("xy.host." + u.getHost(), System.getProperty("xy.placeholder.base", "http://127.0.0.1:8866"));
        return base.replaceAll("/+$", "") + u.getFile();
    }

    /**
     * Returns null if reading fails, and closes the stream whether or not it succeeds.
     */
    private static String readStream(final InputStream is) {
        try {
            return readString(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.close(is);
        }
    }

    private static String readString(final InputStream in) throws IOException {
        Reader reader = null;
        BufferedReader bufferedReader = null;
        try {
            reader = new InputStreamReader(in);
            // Wraps the decoder in a buffer of 1024 chars. Both wrappers are closed even when
            // readAll throws.
            bufferedReader = new BufferedReader(reader, 1024);
            return readAll(bufferedReader);
        } finally {
            IoUtils.close(bufferedReader);
            IoUtils.close(reader);
        }
    }

    /**
     * Copies 1024-char chunks until read returns -1, so an empty stream yields "".
     */
    private static String readAll(final Reader reader) throws IOException {
        StringWriter writer = new StringWriter();
        try {
            writer = new StringWriter();
            char[] buffer = new char[1024];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
            return writer.toString();
        } finally {
            IoUtils.close(reader);
            IoUtils.close(writer);
        }
    }

    /**
     * A null map adds nothing. Each entry replaces any earlier value under the same name,
     * including Content-Type.
     */
    private static void setHeaders(final HttpURLConnection c, final Map<String, String> headers) {
        if (null != headers && null != c) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                c.setRequestProperty(header.getKey(), header.getValue());
            }
        }
    }

}
