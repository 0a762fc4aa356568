// Part of the stand-in for the AMap search SDK (AMap's place servers can't be reached): the place list that the
// nearby search (poisearch.PoiSearch) and the input tips (help.Inputtips) search, read from places.json beside it.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {

    /** A place of the list. */
    public static final class Place {
        public final String name;
        public final String address;
        public final String district;
        public final String province;
        public final String city;
        public final LatLonPoint point;

        Place(JSONObject o) throws JSONException {
            name = o.getString("name");
            address = o.getString("address");
            district = o.getString("district");
            province = o.getString("province");
            city = o.getString("city");
            point = new LatLonPoint(o.getDouble("latitude"), o.getDouble("longitude"));
        }

        /** Empty city or keyword: any. A city matches with or without its "市". */
        boolean inCity(String wanted) {
            return wanted == null || wanted.isEmpty() || city.equals(wanted) || city.equals(wanted + "市");
        }

        boolean matches(String keyword) {
            return keyword == null || keyword.isEmpty() || name.contains(keyword) || address.contains(keyword)
                    || (district + address).contains(keyword);
        }
    }

    private static List<Place> all;

    private Places() {
    }

    /** Reads the list (once); a search that can't have it fails with AMapException. */
    public static void read() throws AMapException {
        all();
    }

    private static synchronized List<Place> all() throws AMapException {
        if (all == null) {
            try (InputStream in = Places.class.getResourceAsStream("places.json")) {
                if (in == null) {
                    throw new IOException("places.json");
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                JSONArray list = new JSONArray(bytes.toString("UTF-8"));
                List<Place> read = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    read.add(new Place(list.getJSONObject(i)));
                }
                all = read;
            } catch (IOException | JSONException e) {
                throw new AMapException("地点数据读取失败");
            }
        }
        return all;
    }

    /** Places in the city whose name or address holds the keyword, in the list's order. */
    public static List<Place> find(String keyword, String city) throws AMapException {
        List<Place> found = new ArrayList<>();
        for (Place place : all()) {
            if (place.inCity(city) && place.matches(keyword)) {
                found.add(place);
            }
        }
        return found;
    }

    /** Places matching the keyword within radius metres of the center, nearest first. */
    public static List<Place> near(String keyword, final LatLonPoint center, int radius) throws AMapException {
        List<Place> found = new ArrayList<>();
        for (Place place : all()) {
            if (place.matches(keyword) && center.metresTo(place.point) <= radius) {
                found.add(place);
            }
        }
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(center.metresTo(a.point), center.metresTo(b.point));
            }
        });
        return found;
    }
}
