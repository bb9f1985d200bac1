package com.dalvavio.beautician.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dalvavio.beautician.R;
import com.dalvavio.support.presenter.impl.BeauticianPresenter;

/**
 * All appointments of the beautician: the today screen with its title changed and the date bounds
 * left out of every request, so the list holds every appointment. A tap opens the details as there.
 */
public class AllAppointmentActivity extends AppointmentsTodayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.activity_header_common_title)).setText("全部预约");
        beauticianPresenter = new BeauticianPresenter(this) {
            @Override
            public void getBeauticianAppointments(int id, String startDate, String endDate, boolean ignoreSubAccount) {
                super.getBeauticianAppointments(id, null, null, ignoreSubAccount);
            }
        };
    }
}
