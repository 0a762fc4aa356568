// Stand-in for NoHttp's rest.Request: one HTTP request (url, method, fields, file parts), sent over HttpURLConnection.
package com.yanzhenjie.nohttp.rest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yanzhenjie.nohttp.BasicBinary;
import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class Request<T> {

    private static final String CRLF = "\r\n";

    private final String url;
    private final RequestMethod method;
    private final List<String[]> fields = new ArrayList<>();
    private final List<Object[]> binaries = new ArrayList<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object cancelSign;
    private volatile boolean canceled;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /** Turns the answer's body into the value a listener receives. */
    protected abstract T parseResponse(byte[] body, String charset) throws Exception;

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    public Request<T> add(String key, String value) {
        fields.add(new String[]{key, value == null ? "" : value});
        return this;
    }

    /** A Binary value becomes a file part; any other non-null value is sent as its text. */
    public Request<T> add(Map<String, ?> params) {
        for (Map.Entry<String, ?> e : params.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Binary) {
                add(e.getKey(), (Binary) v);
            } else if (v != null) {
                add(e.getKey(), String.valueOf(v));
            }
        }
        return this;
    }

    /** Adding a file part makes the body multipart/form-data. */
    public Request<T> add(String key, Binary binary) {
        binaries.add(new Object[]{key, binary});
        return this;
    }

    public Request<T> addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public void setCancelSign(Object sign) {
        this.cancelSign = sign;
    }

    public Object getCancelSign() {
        return cancelSign;
    }

    /** Also stops a file part that is being sent. */
    public void cancel() {
        canceled = true;
        for (Object[] b : binaries) {
            if (b[1] instanceof BasicBinary) {
                ((BasicBinary) b[1]).cancel();
            }
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Runs the request on the calling thread. */
    Response<T> execute() {
        try {
            Context context = NoHttp.getContext();
            if (context != null && !isNetworkAvailable(context)) {
                throw new NetworkError("The network is not available");
            }
            return transfer();
        } catch (IOException e) {
            return new Response<>(this, 0, null, translate(e));
        } catch (Exception e) {
            return new Response<>(this, 0, null, e);
        }
    }

    private Response<T> transfer() throws Exception {
        String encoded = encodeFields();
        String target = url;
        if (!method.allowRequestBody() && encoded.length() > 0) {
            target = url + (url.contains("?") ? "&" : "?") + encoded;
        }
        HttpURLConnection conn;
        try {
            conn = (HttpURLConnection) new URL(target).openConnection();
        } catch (MalformedURLException e) {
            throw new URLError("Malformed URL: " + target, e);
        }
        try {
            conn.setConnectTimeout(NoHttp.getConnectTimeout());
            conn.setReadTimeout(NoHttp.getReadTimeout());
            conn.setRequestMethod(method.name());
            conn.setUseCaches(false);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (method.allowRequestBody()) {
                conn.setDoOutput(true);
                if (binaries.isEmpty()) {
                    byte[] body = encoded.getBytes("UTF-8");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    conn.setFixedLengthStreamingMode(body.length);
                    OutputStream out = conn.getOutputStream();
                    out.write(body);
                    out.close();
                } else {
                    String boundary = "----NoHttpBoundary" + UUID.randomUUID().toString().replace("-", "");
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    conn.setFixedLengthStreamingMode(writeMultipart(null, boundary));
                    OutputStream out = conn.getOutputStream();
                    writeMultipart(out, boundary);
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] body = in == null ? new byte[0] : readAll(in);
            T result = parseResponse(body, charsetOf(conn.getContentType()));
            return new Response<>(this, code, result, null);
        } finally {
            conn.disconnect();
        }
    }

    private static Exception translate(IOException e) {
        if (e instanceof SocketTimeoutException) {
            return new TimeoutError("Timed out: " + e.getMessage(), e);
        }
        if (e instanceof UnknownHostException) {
            return new UnKnownHostError("Unknown host: " + e.getMessage(), e);
        }
        if (e instanceof ConnectException || e instanceof NoRouteToHostException) {
            return new NetworkError("Cannot reach the server: " + e.getMessage(), e);
        }
        return e;
    }

    /** Writes the multipart body to out, or with out null only counts its length. */
    private long writeMultipart(OutputStream out, String boundary) throws IOException {
        long length = 0;
        for (String[] f : fields) {
            length += write(out, "--" + boundary + CRLF
                    + "Content-Disposition: form-data; name=\"" + f[0] + "\"" + CRLF
                    + "Content-Type: text/plain; charset=utf-8" + CRLF + CRLF + f[1] + CRLF);
        }
        for (Object[] b : binaries) {
            Binary binary = (Binary) b[1];
            length += write(out, "--" + boundary + CRLF
                    + "Content-Disposition: form-data; name=\"" + b[0] + "\"; filename=\"" + binary.getFileName() + "\"" + CRLF
                    + "Content-Type: " + binary.getMimeType() + CRLF + CRLF);
            if (out != null) {
                binary.writeTo(out);
            }
            length += binary.getLength();
            length += write(out, CRLF);
        }
        return length + write(out, "--" + boundary + "--" + CRLF);
    }

    private static int write(OutputStream out, String text) throws IOException {
        byte[] bytes = text.getBytes("UTF-8");
        if (out != null) {
            out.write(bytes);
        }
        return bytes.length;
    }

    private String encodeFields() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (String[] f : fields) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(f[0], "UTF-8")).append('=').append(URLEncoder.encode(f[1], "UTF-8"));
        }
        return sb.toString();
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring(8).replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        try {
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            return true; // without ACCESS_NETWORK_STATE the connection attempt itself tells
        }
    }
}
