// Stand-in for the AMap search SDK's PoiSearch (AMap's place servers can't be reached): searches the stand-in's own
// place list (core/places.json): the places within the search bound around its center, nearest first, or without a
// bound those of the query's city; a page at a time (pages count from 0), answered on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        /** query: a keyword the name or address holds (empty: any); ctgr: the kind of place (not kept by the list). */
        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        /** radius in metres */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        Places.read();
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        List<Places.Place> found;
        try {
            found = bound != null ? Places.near(query.query, bound.center, bound.radius) : Places.find(query.query, query.city);
        } catch (AMapException e) {
            deliver(null, AMapException.CODE_PLACES_UNREADABLE);
            return;
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = Math.max(0, query.pageNum) * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            Places.Place place = found.get(i);
            page.add(new PoiItem(place.name, place.point, place.address));
        }
        deliver(new PoiResult(page), AMapException.CODE_AMAP_SUCCESS);
    }

    private void deliver(final PoiResult result, final int rCode) {
        final OnPoiSearchListener to = listener;
        if (to == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                to.onPoiSearched(result, rCode);
            }
        });
    }
}
