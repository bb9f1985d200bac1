/*
 * Builds an AlertDialog in code with two rows. Each row has a label and hour and minute
 * NumberPickers, set from an epoch time through Calendar in the default time zone. addRow returns
 * its row's pickers so the positive button can read them later, and millis turns the chosen hour
 * and minute back into an offset from midnight, dropping the date, before both values go to the
 * acceptor. The negative button only closes the dialog, and the acceptor is not called.
 */
package com.dalvavio.support.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Dialog that picks a start and an end time of day. The initial values are epoch milliseconds
 * shown in the device's time zone.
 */
public class DateTime2PickerDialog extends AlertDialog {

    public interface DateTimeAcceptor {
        /**
         * @param startTime the picked start, milliseconds since midnight
         * @param endTime   the picked end, milliseconds since midnight
         */
        void accept(long startTime, long endTime);
    }

    public DateTime2PickerDialog(Context context, final DateTimeAcceptor acceptor, String title,
                                 long startTime, long endTime) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Start and end are picked independently. Nothing keeps the end later than the start, so
        // the acceptor may receive a smaller end.
        final NumberPicker[] start = addRow(context, layout, "开始时间", startTime);
        final NumberPicker[] end = addRow(context, layout, "结束时间", endTime);
        setTitle(title);
        setView(layout);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                acceptor.accept(millis(start), millis(end));
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    private static NumberPicker[] addRow(Context context, LinearLayout layout, String label, long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText(label);
        row.addView(text);
        // Hours range over 0-23 and minutes over 0-59. Seconds and the date of the initial time
        // are not kept.
        NumberPicker hour = picker(context, 23, calendar.get(Calendar.HOUR_OF_DAY));
        NumberPicker minute = picker(context, 59, calendar.get(Calendar.MINUTE));
        row.addView(hour);
        TextView colon = new TextView(context);
        colon.setText(":");
        row.addView(colon);
        row.addView(minute);
        layout.addView(row);
        return new NumberPicker[]{hour, minute};
    }

    private static NumberPicker picker(Context context, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    private static long millis(NumberPicker[] time) {
        // Example: 9:30 gives (9*3600 + 30*60)*1000 = 34,200,000 ms. The L suffixes keep the
        // arithmetic in long.
        return (time[0].getValue() * 3600L + time[1].getValue() * 60L) * 1000L;
    }
}
