package com.dalvavio.support.presenter.impl;

import android.content.Context;

import com.dalvavio.beautician.Session;
import com.dalvavio.support.ui.IView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A view as a caller hands it to a presenter: records the results by key, the errors and the loading calls. */
public class TestView implements IView {
    public final Map<String, Object> data = new HashMap<>();
    public final List<String> keys = new ArrayList<>();
    public String error;
    public int shown, hidden;

    public void showLoading() {
        shown++;
    }

    public void hideLoading() {
        hidden++;
    }

    public void showError(String errorMsg) {
        error = errorMsg;
    }

    public void setResultData(String key, Object object) {
        keys.add(key);
        data.put(key, object);
    }

    public Context getContext() {
        return RuntimeEnvironment.getApplication();
    }

    /** Waits for a result under the key and takes it out, so that the next one can be awaited. */
    @SuppressWarnings("unchecked")
    public <T> T take(String key) throws Exception {
        Session.await(() -> data.containsKey(key));
        return (T) data.remove(key);
    }

    public String takeError() throws Exception {
        Session.await(() -> error != null);
        String e = error;
        error = null;
        return e;
    }
}
