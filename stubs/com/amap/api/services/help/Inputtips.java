// Stand-in for the AMap search SDK's Inputtips (AMap's place servers can't be reached): offers the places of the
// stand-in's own place list (core/places.json) whose name or address holds the keyword, within the query's city
// when it is limited to it, answered on the main looper.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        int rCode = AMapException.CODE_AMAP_SUCCESS;
        try {
            for (Places.Place place : Places.find(query.keyword, query.cityLimit ? query.city : null)) {
                tips.add(new Tip(place.name, place.district, place.address, place.point));
            }
        } catch (AMapException e) {
            tips = null;
            rCode = AMapException.CODE_PLACES_UNREADABLE;
        }
        final InputtipsListener to = listener;
        final List<Tip> answer = tips;
        final int code = rCode;
        if (to == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                to.onGetInputtips(answer, code);
            }
        });
    }
}
