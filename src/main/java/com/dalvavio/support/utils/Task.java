/*
 * Hands the first Runnable given to execute to a new plain thread, so the AsyncTask finishes as
 * soon as that thread starts.
 */
package com.dalvavio.support.utils;

import android.os.AsyncTask;

public class Task extends AsyncTask<Runnable, Object, Object> {

    @Override
    protected Object doInBackground(final Runnable... params) {
        if (params != null && params.length > 0) new Thread(params[0]).start();
        return null;
    }

}
