// Stand-in for Android-PickerView 3.x's TimePickerView (Builder, OnTimeSelectListener, returnData), over the
// 4.x stand-in in view/. A custom layout given to setLayoutRes is not inflated: the stand-in's own cancel and
// confirm bar is shown, and confirm returns the date as returnData() does.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends com.bigkoo.pickerview.view.TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    TimePickerView(PickerOptions options) {
        super(options);
    }

    /** Hands the wheels' current date to the listener. */
    public void returnData() {
        returnSelection(null);
    }

    public static class Builder {

        private final PickerOptions options;

        public Builder(Context context, final OnTimeSelectListener listener) {
            options = new PickerOptions(context);
            options.timeSelectListener = new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    listener.onTimeSelect(date, v);
                }
            };
        }

        public Builder setDate(Calendar date) {
            options.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            options.startDate = startDate;
            options.endDate = endDate;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            return this;
        }

        public Builder setType(boolean[] type) {
            options.type = type;
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            options.isCenterLabel = isCenterLabel;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            options.dividerColor = dividerColor;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(options);
        }
    }
}
