/*
 * Shows appointment items in a RecyclerView, followed by one trailing footer row whenever the list
 * is non-empty. Pages arrive through updateDataSet(list, page): page 0 resets the list, and a null
 * batch or one shorter than 20 ends paging. onRequestFailed flags a failed load. getItemCount and
 * getItemViewType use these flags to make the last row either a visible load-more footer or a
 * zero-size placeholder. Item rows show a time, a customer and a service, and report clicks to an
 * IOnRecyclerViewListener with their bound position.
 */
package com.dalvavio.beautician.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.beautician.R;
import com.dalvavio.support.utils.LogUtil;

import io.swagger.client.model.AppointmentItem;

import java.util.ArrayList;
import java.util.List;

public class AppointmentItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = AppointmentItemsAdapter.class.getSimpleName();

    /**
     * Trailing-row types: TYPE_NONE and TYPE_REQUEST_FAILED both become a zero-size footer, and
     * TYPE_FOOTER becomes a full-width load-more footer. TYPE_ITEM marks every data row before it.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_REQUEST_FAILED = -1;

    private IOnRecyclerViewListener iOnRecyclerViewListener;

    private List<AppointmentItem> appointmentItemList;
    private int itemLayoutResId;

    /**
     * getItemViewType checks this before isRequestFailed, so once paging has ended the footer
     * stays hidden even after a failed request.
     */
    private boolean isLastItem = false;
    private boolean isRequestFailed = false;

    public AppointmentItemsAdapter(Context context, int resId) {
        this.itemLayoutResId = resId;
        appointmentItemList = new ArrayList<>();
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setOnRecyclerViewListener(IOnRecyclerViewListener iOnRecyclerViewListener) {
        LogUtil.verbose(TAG, "setOnRecyclerViewListener");
        this.iOnRecyclerViewListener = iOnRecyclerViewListener;
    }

    public void clearDataSet() {
        appointmentItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Treats the given list as complete: it replaces the contents and sets isLastItem, so the
     * trailing row becomes the zero-size placeholder.
     */
    public void updateDataSet(List<AppointmentItem> appointmentItems) {
        appointmentItemList.clear();
        appointmentItemList.addAll(appointmentItems);
        isLastItem = true;
        notifyDataSetChanged();
    }

    /**
     * Page 0 first clears the list and re-opens paging. A batch of exactly 20 leaves more pages
     * expected, so pages of 20, 20 and 7 give 47 items, and the third call sets isLastItem. A null
     * batch on page 0 leaves the list empty, and then no rows are shown.
     */
    public void updateDataSet(List<AppointmentItem> appointmentItems,int page) {
        if (page == 0) {
            isLastItem = false;
            appointmentItemList.clear();
        }
        if (appointmentItems == null || appointmentItems.size() < 20) {
            isLastItem = true;
            if(appointmentItems != null) {
                appointmentItemList.addAll(appointmentItems);
            }
            notifyDataSetChanged();
        } else {
            appointmentItemList.addAll(appointmentItems);
            notifyDataSetChanged();
        }
    }

    /**
     * The flag stays true until setIsRequestFailed(false) clears it. The redraw turns the trailing
     * row into TYPE_REQUEST_FAILED unless isLastItem is already true.
     */
    public void onRequestFailed() {
        isRequestFailed = true;
        notifyDataSetChanged();
    }

    public boolean isRequestFailed() {
        return isRequestFailed;
    }

    /**
     * No redraw is requested here, so the trailing row keeps its type until the next
     * notifyDataSetChanged.
     */
    public void setIsRequestFailed(boolean isRequestFailed) {
        this.isRequestFailed = isRequestFailed;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;


        LogUtil.error("viewType:" + viewType);
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutResId, parent, false);
            viewHolder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            // The footer is inflated without a parent, so its size comes only from these
            // parameters: full width and the height of its content.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            viewHolder = new FooterViewHolder(view);
        } else if (viewType == TYPE_NONE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer, null);
            // A zero size keeps the row counted by getItemCount while it takes no space on screen.
            view.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            viewHolder = new FooterViewHolder(view);
        } else if (viewType == TYPE_REQUEST_FAILED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            viewHolder = new FooterViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.verbose(TAG, "onBindViewHolder: " + position);
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).position = position;
            // Turns the 24-hour value into a morning or afternoon prefix plus an hour. For
            // example, 9 gives 上午9点, 12 stays 下午12点, 14 becomes 下午2点, and 0 shows as 上午0点.
            String amPm = "上午";
            int hour = appointmentItemList.get(position).getHour();
            if(hour>=12){
                amPm = "下午";
                if(hour>12) hour -= 12;
            }
            ((ItemViewHolder) holder).appointment_time.setText(amPm+hour+"点");
            ((ItemViewHolder) holder).appointment_custom.setText(appointmentItemList.get(position).getCustomerName());
            ((ItemViewHolder) holder).appointment_service.setText(appointmentItemList.get(position).getItemName());

        }
    }

    @Override
    public int getItemCount() {

        int itemCount = 0;
        // One extra slot follows the data for the footer. Three items give a count of 4, while an
        // empty list gives 0, so no footer appears at all.
        if (!appointmentItemList.isEmpty() && appointmentItemList.size() > 0) {
            itemCount = appointmentItemList != null ? appointmentItemList.size() + 1: 1;
        }
        return itemCount;
    }

    /**
     * Returns null for an empty list. Otherwise position must be below the list size, so the
     * footer's position, which equals the size, has no item.
     */
    public AppointmentItem getItem(int position) {
        return (appointmentItemList != null && !appointmentItemList.isEmpty()) ?
                appointmentItemList.get(position) :
                null;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the trailing row. With 3 items the count is 4, so position 3
        // gives 4 == 4 and gets TYPE_NONE, TYPE_REQUEST_FAILED or TYPE_FOOTER, while positions 0
        // to 2 get TYPE_ITEM.
        int dataSetSize = position + 1;
        int itemCount = getItemCount();

        return dataSetSize == itemCount ?
                isLastItem ? TYPE_NONE: isRequestFailed ? TYPE_REQUEST_FAILED : TYPE_FOOTER :
                TYPE_ITEM;

    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {


        TextView appointment_time;
        TextView appointment_custom;
        TextView appointment_service;

        /**
         * Set on each bind, so the click handlers report the row this holder currently shows.
         */
        int position;


        public ItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            appointment_time = (TextView) itemView.findViewById(R.id.appointment_time);
            appointment_custom = (TextView) itemView.findViewById(R.id.appointment_custom);
            appointment_service = (TextView) itemView.findViewById(R.id.appointment_service);

        }

        @Override
        public void onClick(View view) {
            if (iOnRecyclerViewListener != null) {
                LogUtil.verbose(TAG, "onClick: " + position);
                iOnRecyclerViewListener.onRecyclerViewItemClick(view, position);
            }
        }

        /**
         * Returns true, consuming the long click, only when a listener received it.
         */
        @Override
        public boolean onLongClick(View view) {
            boolean ret = false;
            if (iOnRecyclerViewListener != null) {
                LogUtil.verbose(TAG, "onLongClick: " + position);
                iOnRecyclerViewListener.onRecyclerViewItemLongClick(view, position);
                ret = true;
            }
            return ret;
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
