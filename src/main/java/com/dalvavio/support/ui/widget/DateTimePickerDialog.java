package com.dalvavio.support.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Dialog that picks a day between a minimum and a maximum date.
 */
public class DateTimePickerDialog extends AlertDialog {

    public interface DateTimeAcceptor {
        /**
         * @param datetime the picked day at the time of day of the initial value, in milliseconds
         *                 since the epoch
         */
        void accept(long datetime);
    }

    public DateTimePickerDialog(Context context, final DateTimeAcceptor acceptor, String title,
                                long datetime, long minDatetime, long maxDatetime) {
        super(context);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Math.max(minDatetime, Math.min(maxDatetime, datetime)));
        final DatePicker picker = new DatePicker(context);
        picker.setMinDate(minDatetime);
        picker.setMaxDate(maxDatetime);
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        setTitle(title);
        setView(picker);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                acceptor.accept(calendar.getTimeInMillis());
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }
}
