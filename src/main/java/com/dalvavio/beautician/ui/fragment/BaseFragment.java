package com.dalvavio.beautician.ui.fragment;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dalvavio.beautician.ui.adapter.IOnRecyclerViewListener;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.ui.widget.EndlessRecyclerView;

/**
 * Common base for the fragments, as BaseActivity is for the screens. It gives no-op defaults for the
 * view, click, list and load-more callbacks, so subclasses override only what they use.
 * getContext comes from Fragment.
 */
public class BaseFragment extends Fragment implements View.OnClickListener, IView, IOnRecyclerViewListener,
        EndlessRecyclerView.OnLoadMore {

    protected void initViews(View v) {

    }

    public void onButtonPressed(Uri uri) {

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
        // By default there is never more to load.
        return false;
    }

    @Override
    public void setResultData(String dataSetType, Object object) {

    }
}
