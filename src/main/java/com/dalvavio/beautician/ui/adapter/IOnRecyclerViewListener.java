/*
 * Receives click and long-click events for an adapter row, together with its position.
 */
package com.dalvavio.beautician.ui.adapter;

import android.view.View;

public interface IOnRecyclerViewListener {

    void onRecyclerViewItemClick(View view, int position);
    void onRecyclerViewItemLongClick(View view, int position);
}
