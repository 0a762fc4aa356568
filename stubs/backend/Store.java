// Part of the stand-in for the app's backend server: the state of one run, seeded from seed.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Collections of JSON objects by name (users, topics, posts, goods, orders, ...), read from
 * /backend/seed.json and changed by the requests. "views" in the seed holds the fixed parts of
 * composite pages (icons, banners, rules). Callers hold the lock on this object.
 */
class Store {
    final JSONObject db;
    final List<JSONObject> sessions = new ArrayList<>();
    final Map<String, JSONObject> sms = new HashMap<>();
    final Map<String, String> pictureCodes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    String lastPictureCode;

    Store(JSONObject seed) {
        this.db = seed;
        seedSessions();
    }

    /** Back to what a fresh start holds. */
    void reset() {
        db.clear();
        db.putAll(readSeed());
        sessions.clear();
        sms.clear();
        pictureCodes.clear();
        uploads.clear();
        lastPictureCode = null;
        seedSessions();
    }

    private void seedSessions() {
        for (Object o : coll("users")) {
            JSONObject u = (JSONObject) o;
            if (u.getString("token") != null && !u.getString("token").isEmpty()) {
                session(u, "seed");
            }
        }
    }

    static JSONObject readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/backend/seed.json is not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return Backend.parseOrdered(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JSONArray coll(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            db.put(name, a);
        }
        return a;
    }

    List<JSONObject> where(String name, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : coll(name)) {
            if (test.test((JSONObject) o)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    JSONObject find(String name, String key, String value) {
        for (Object o : coll(name)) {
            JSONObject j = (JSONObject) o;
            if (value != null && value.equals(j.getString(key))) {
                return j;
            }
        }
        return null;
    }

    /** The object, or the answer a server gives for an id it doesn't have. */
    JSONObject get(String name, String key, String value) {
        JSONObject j = find(name, key, value);
        if (j == null) {
            throw new Backend.Fail("30004", "数据不存在");
        }
        return j;
    }

    /** Adds the object under the next free number in its id field and returns it. */
    JSONObject add(String name, String idKey, JSONObject obj) {
        int max = 0;
        for (Object o : coll(name)) {
            try {
                max = Math.max(max, Integer.parseInt(((JSONObject) o).getString(idKey)));
            } catch (NumberFormatException ignored) {
            }
        }
        obj.put(idKey, String.valueOf(max + 1));
        coll(name).add(obj);
        return obj;
    }

    boolean remove(String name, Predicate<JSONObject> test) {
        return coll(name).removeIf(o -> test.test((JSONObject) o));
    }

    JSONObject view(String key) {
        JSONObject views = db.getJSONObject("views");
        Object v = views == null ? null : views.get(key);
        return v == null ? new JSONObject(true) : (JSONObject) copy(v);
    }

    static Object copy(Object o) {
        return JSON.parse(JSON.toJSONString(o));
    }

    // ---- users and sessions ----

    JSONObject user(String userid) {
        return find("users", "userid", userid);
    }

    JSONObject userByPhone(String phone) {
        return find("users", "username", phone);
    }

    /** A new session for the user; earlier sessions of the same user now answer "logged in elsewhere". */
    String session(JSONObject user, String device) {
        for (JSONObject s : sessions) {
            if (s.getString("userid").equals(user.getString("userid"))) {
                s.put("replaced", true);
            }
        }
        String token = user.getString("token");
        if (!"seed".equals(device) || token == null || token.isEmpty()) {
            token = Backend.md5(user.getString("userid") + System.nanoTime());
        }
        JSONObject s = new JSONObject();
        s.put("userid", user.getString("userid"));
        s.put("token", token);
        s.put("device", device);
        sessions.add(s);
        user.put("token", token);
        return token;
    }

    void endSessions(String device) {
        sessions.removeIf(s -> device.equals(s.getString("device")));
    }
}
