package com.dalvavio.support.ui;

import android.content.Context;

/**
 * The view a presenter reports to. Results arrive by string key.
 */
public interface IView {

    void showLoading();

    void hideLoading();

    void showError(String errorMsg);

    void setResultData(String dataSetType, Object object);

    Context getContext();
}
