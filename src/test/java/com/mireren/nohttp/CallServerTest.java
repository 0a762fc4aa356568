package com.mireren.nohttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mireren.bean.BaseModel;
import com.mireren.bean.LoginUserinfo;
import com.mireren.bean.UserInfoModel;
import com.mireren.db.BaseDaoImpl;
import com.mireren.global.AppConfig;
import com.mireren.utils.PMD5Util;
import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.nohttp.rest.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import co.cymebex.mian.net.HttpIntent;


/**
 * A request built by the program (HttpIntent + ParameterUtils) goes through CallServer to a small
 * server on this machine; the answer comes back parsed, failed or as a request to log in again.
 */
@RunWith(RobolectricTestRunner.class)
public class CallServerTest {

    private HttpServer server;
    private final Map<String, String> received = new TreeMap<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            synchronized (received) {
                for (String pair : body.toString("UTF-8").split("&")) {
                    String[] kv = pair.split("=", 2);
                    received.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            String path = exchange.getRequestURI().getPath();
            String answer;
            if (path.endsWith("/login")) {
                answer = "{\"errorCode\":\"0\",\"errorMessage\":\"ok\",\"data\":{\"userid\":\"u7\",\"token\":\"tk7\"}}";
            } else if (path.endsWith("/expired")) {
                answer = "{\"errorCode\":\"20004\",\"errorMessage\":\"请重新登录\"}";
            } else {
                answer = "{\"errorCode\":\"20030\",\"errorMessage\":\"密码错误\"}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        AppConfig.loginUserinfo = null;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/" + name;
    }

    /** Runs the main looper until the listener has been called. */
    private static void await(Result result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer delivered", result.done);
    }

    private static class Result implements HttpListener<String> {
        boolean done;
        Object model;
        BaseModel failure;

        @Override
        public void onSucceed(int what, Response<String> response, Object model) {
            this.model = model;
            done = true;
        }

        @Override
        public void onFailed(int what, Response<String> response, BaseModel model) {
            failure = model;
            done = true;
        }
    }

    private void send(String name, Class<?> modelClass, Result result) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "13800000000");
        CallServer.getInstance().request(1001, HttpIntent.getInstance()
                .netPostParams(params, url(name), RuntimeEnvironment.getApplication()), result, true, false, modelClass);
    }

    @Test
    public void signedRequestAnsweredZeroDeliversParsedModel() throws Exception {
        Result result = new Result();
        send("login", UserInfoModel.class, result);
        await(result);

        UserInfoModel model = (UserInfoModel) result.model;
        assertEquals("u7", model.getData().getUserid());
        assertEquals("tk7", model.getData().getToken());
        // the common fields and the signature the server checks
        Map<String, String> fields;
        synchronized (received) {
            fields = new TreeMap<>(received);
        }
        assertEquals("android", fields.get("platform"));
        assertEquals("false", fields.get("islogin"));
        String sg = fields.remove("sg");
        StringBuilder sorted = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            sorted.append(sorted.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        assertEquals(PMD5Util.md5(sorted.toString().toLowerCase() + AppConfig.token).toLowerCase(), sg);
    }

    @Test
    public void otherCodeGoesToOnFailedWithServerMessage() throws Exception {
        Result result = new Result();
        send("pay", BaseModel.class, result);
        await(result);

        assertNull(result.model);
        assertEquals("20030", result.failure.getErrorCode());
        assertEquals("密码错误", result.failure.getErrorMessage());
    }

    @Test
    public void unreachableServerFailsWith404() throws Exception {
        Result result = new Result();
        server.stop(0);
        send("login", UserInfoModel.class, result);
        await(result);

        assertEquals("404", result.failure.getErrorCode());
    }

    @Test
    public void expiredLoginEndsSessionAndOpensLogin() throws Exception {
        LoginUserinfo user = new LoginUserinfo();
        user.setUserid("u7");
        user.setToken("tk7");
        AppConfig.loginUserinfo = user;
        BaseDaoImpl<LoginUserinfo, String> dao = new BaseDaoImpl<>(RuntimeEnvironment.getApplication(), LoginUserinfo.class);
        dao.save(user);

        Result result = new Result();
        send("expired", BaseModel.class, result);
        long end = System.currentTimeMillis() + 10000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(10);
        }

        assertNotNull("login screen not opened", next);
        assertEquals("co.cymebex.mian.ui.user.ui.LoginActivity", next.getComponent().getClassName());
        assertNull(AppConfig.loginUserinfo);
        assertTrue(dao.queryAll().isEmpty());
        assertTrue(!result.done);
    }
}
