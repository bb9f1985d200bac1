/*
 * Shows the about screen. onCreate sets the layout and then calls initViews, which fills the
 * common header's title, sends back-area taps to onClick and writes the application label and a
 * version line into two text views. Tapping back finishes the activity and does nothing else.
 */
package com.dalvavio.beautician.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.app.MNJApplication;

/**
 * About page: logo, app name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // initViews must run after setContentView, because every findViewById in it searches that
        // layout and would return null before it is set.
        initViews();
    }

    @Override
    protected void initViews() {
        LinearLayout backLL = (LinearLayout) findViewById(R.id.activity_header_common_back);
        TextView titleTV = (TextView) findViewById(R.id.activity_header_common_title);
        TextView appNameTV = (TextView) findViewById(R.id.about_tv_appName);
        TextView versionTV = (TextView) findViewById(R.id.about_tv_version);

        titleTV.setText("关于");
        backLL.setOnClickListener(this);
        // The name is the application label from the manifest.
        appNameTV.setText(getApplicationInfo().loadLabel(getPackageManager()));
        versionTV.setText("版本 " + MNJApplication.getVersionName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_header_common_back:
                finish();
                break;
        }
    }
}
