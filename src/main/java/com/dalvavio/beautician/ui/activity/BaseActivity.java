/*
 * Common base for the app's screens. It locks each screen to portrait, registers it with
 * AppManager on create and finishes it there on destroy, and reports page and session events to
 * Umeng analytics on resume and pause. It also supplies empty implementations of the click, list,
 * loading, error, load-more and result callbacks, so subclasses override only the ones they need.
 * initViews is an empty hook that subclasses call from their own onCreate; this onCreate does not
 * call it.
 */
package com.dalvavio.beautician.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.ui.adapter.IOnRecyclerViewListener;
import com.dalvavio.support.manager.AppManager;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.ui.activity.SupportBaseActivity;
import com.dalvavio.support.ui.widget.EndlessRecyclerView;
import com.dalvavio.support.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends SupportBaseActivity implements View.OnClickListener, IView, IOnRecyclerViewListener,
        EndlessRecyclerView.OnLoadMore {
    private static final String TAG = BaseActivity.class.getSimpleName();

    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.verbose(TAG, "onCreate");

        // Requests portrait only when it is not already the requested orientation.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // AppManager manager activities
        AppManager.getInstance().addActivity(this);

        LogUtil.verbose(TAG, "current Activity: " + getClass().getSimpleName());
    }


    /**
     * @return is a FragmentActivity to ensure whether to account Activity
     */
    protected boolean isFragmentActivity() {
        // Subclasses returning true skip onPageStart and onPageEnd but still report onResume and
        // onPause.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.verbose(TAG, "onResume: " + getClass().getSimpleName());
        // 友盟统计
        if (!isFragmentActivity()) {
            // The page is keyed by the simple class name, the same key onPageEnd uses in onPause,
            // so the two events stay paired.
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();


        // 友盟统计
        if (!isFragmentActivity()) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
        MobclickAgent.onPause(this);
    }

    /**
     * Subclasses call their override after setContentView, since findViewById needs the layout
     * inflated.
     */
    protected void initViews() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AppManager is notified on destroy as well, pairing the addActivity call in onCreate.
        LogUtil.verbose(TAG, "finishing Activity: " + getClass().getSimpleName());
        // finish activity
        AppManager.getInstance().finishActivity(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_base, menu);
        // Returning true shows the menu_base items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRecyclerViewItemClick(View v, int position) {

    }

    @Override
    public void onRecyclerViewItemLongClick(View v, int position) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public boolean loadMore() {
        return false;
    }

    @Override
    public void setResultData(String dataSetType, Object object) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
