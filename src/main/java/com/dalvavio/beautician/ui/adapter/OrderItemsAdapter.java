/*
 * Feeds a RecyclerView with order rows plus one trailing footer row, loaded page by page through
 * updateDataSet(list, page). A page of fewer than 20 items, or a null page, marks the list as
 * ended, which turns the footer into a zero-size placeholder. onRequestFailed has the same effect
 * while more pages are expected. When setIsFinishedOrder(true) is set, each page update sorts the
 * rows newest first and records where each calendar month starts, and binding shows a month
 * heading on those rows. Item clicks and long clicks go to the registered IOnRecyclerViewListener
 * with the adapter position saved at bind time.
 */
package com.dalvavio.beautician.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.beautician.R;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.utils.ImageUtil;
import com.dalvavio.support.utils.LogUtil;
import com.squareup.picasso.Picasso;

import io.swagger.client.model.OrderItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class OrderItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static String TAG = OrderItemsAdapter.class.getSimpleName();
    /**
     * View types for the trailing row: TYPE_NONE and TYPE_REQUEST_FAILED both inflate the footer
     * layout at 0 by 0 size, so only TYPE_FOOTER shows it on screen.
     */
    private final static int TYPE_NONE = 0;
    private final static int TYPE_ITEM = 1;
    private final static int TYPE_FOOTER = 2;
    private final static int TYPE_REQUEST_FAILED = -1;
    private int itemLayoutResId; // item布局文件
    /**
     * Holds the caller's own list object: clearDataSet and both updateDataSet methods clear and
     * refill it in place, so the caller sees those changes.
     */
    private List<OrderItem> orderItemList;
    private IOnRecyclerViewListener iOnRecyclerViewListener;
    private Context context;
    /**
     * Set once a page comes back short, and reset only by a page-0 update.
     */
    private boolean isLastItem = false;
    private boolean isRequestFailed = false; // 是否请求失败
    /**
     * Must be set before the page updates arrive, because it decides whether updateDataSet
     * regroups by month and whether binding reads groupHeadPosition.
     */
    private boolean isFinishedOrder;
    /**
     * Adapter positions, as decimal strings, of the first row of each year-month run. It is null
     * until groupByTime first runs, so finished-order binding needs a page update first.
     */
    private List<String> groupHeadPosition;

    public OrderItemsAdapter(Context context, int itemLayoutResId, List<OrderItem> orderItems) {
        this.itemLayoutResId = itemLayoutResId;
        this.orderItemList = orderItems;
        this.context = context;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    // 创建setOnRecyclerViewLinstener公共方法,并传值
    public void setOnRecyclerViewListener(IOnRecyclerViewListener iOnRecyclerViewLinstener) {
        LogUtil.verbose(TAG, "setOnRecyclerViewLinstener");
        this.iOnRecyclerViewListener = iOnRecyclerViewLinstener;
    }


    // 清空数据集
    public void clearDataSet() {
        orderItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows without touching isLastItem or the month grouping. In finished-order mode
     * the stored group heads keep their old positions until the next page update.
     */
    public void updateDataSet(List<OrderItem> orderItemList) {
        this.orderItemList.clear();
        this.orderItemList.addAll(orderItemList);
        notifyDataSetChanged();
    }

    /**
     * Page 0 starts over and later pages append, with 20 as the full page size. For example, a
     * page-1 call with 7 items appends them and sets isLastItem, so the footer shrinks to nothing.
     */
    public void updateDataSet(List<OrderItem> orderItems, int page) {
        if (page == 0) {
            isLastItem = false;
            this.orderItemList.clear();
        }
        if (orderItems == null || orderItems.size() < 20) {
            isLastItem = true;
            // A null page adds nothing, but the list is refreshed all the same.
            if (orderItems != null) {
                this.orderItemList.addAll(orderItems);
            }
            // Finished orders skip this notify because groupByTime sorts, regroups and then
            // notifies by itself.
            if (!isFinishedOrder) {
                notifyDataSetChanged();
            } else {
                groupByTime();
            }
        } else {
            this.orderItemList.addAll(orderItems);
            if (!isFinishedOrder) {
                notifyDataSetChanged();
            } else {
                groupByTime();
            }
        }
    }

    /**
     * Only changes what the footer row becomes. getItemViewType checks isLastItem first, so after
     * the last page this flag has no visible effect. It stays set until setIsRequestFailed(false)
     * is called.
     */
    public void onRequestFailed() {
        this.isRequestFailed = true;
        notifyDataSetChanged();
    }

    private void groupByTime() {
        // Sorts newest first (rhs compared against lhs) so rows of one month sit next to each
        // other, which the head scan below depends on.
        Collections.sort(orderItemList, new Comparator<OrderItem>() {
            @Override
            public int compare(OrderItem lhs, OrderItem rhs) {
                return rhs.getTimestamp().compareTo(lhs.getTimestamp());
            }
        });

        groupHeadPosition = new ArrayList<>();

        // A row starts a group when it is the first row or when its year or month differs from the
        // row above. Example: rows dated 5 Jan, 2 Jan and 30 Dec of the year before give heads "0"
        // and "2".
        for (int i = 0; i < orderItemList.size(); i++) {
            OrderItem currentItem = orderItemList.get(i);
            Date currentDate = new Date(currentItem.getTimestamp().longValue());
            int currentYear = currentDate.getYear();
            int currentMonth = currentDate.getMonth(); // getMonth() + 1 值才为本月
            if (i == 0) {
                groupHeadPosition.add(i + "");
            } else {
                OrderItem previousItem = orderItemList.get(i - 1);
                Date previousDate = new Date(previousItem.getTimestamp().longValue());
                int previousYear = previousDate.getYear();
                int previousMonth = previousDate.getMonth();
                if (currentYear != previousYear || currentMonth != previousMonth) {
                    groupHeadPosition.add(i + "");
                }
            }
        }
        notifyDataSetChanged();
    }


    public void setIsFinishedOrder(boolean isFinishedOrder) {
        this.isFinishedOrder = isFinishedOrder;
    }

    public boolean isRequestFailed() {
        return isRequestFailed;
    }

    public void setIsRequestFailed(boolean isRequestFailed) {
        this.isRequestFailed = isRequestFailed;
    }

    /**
     * 加载视图以及实例化holder对象
     *
     * @param parent
     * @param viewType
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any other view type, but getItemViewType only returns the four handled
        // here.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            viewHolder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutResId, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            // The footer is inflated without a parent, so its layout params are set by hand to
            // fill the width.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer, null);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(param);
            viewHolder = new FooterViewHolder(view);

        } else if (viewType == TYPE_NONE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer, null);
            // Zero-size params keep the trailing row in the count while it takes no space on
            // screen.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
            view.setLayoutParams(lp);
            viewHolder = new FooterViewHolder(view);
        } else if (viewType == TYPE_REQUEST_FAILED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
            view.setLayoutParams(lp);
            viewHolder = new FooterViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * 绑定数据
     *
     * @param viewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LogUtil.verbose(TAG, "onBindViewHolder：" + position);
        LogUtil.verbose(TAG, "onBindViewHolder: " + position);
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // Saved so the holder's click handlers can report which row was tapped.
            holder.position = position;
            LogUtil.verbose(TAG, orderItemList.get(position).getId().toString());
            holder.orderItemName.setText(orderItemList.get(position).getName());
            holder.orderItemCost.setText("￥" + orderItemList.get(position).getAmount());
            // Requests an image URL sized 115 by 115 and crops to that square. The default
            // drawable shows while loading and on failure.
            Picasso.with(context)
                    .load(ImageUtil.getImgURL(orderItemList.get(position).getImgId(), 115, 115))
                    .placeholder(R.drawable.default_item) // 占位图
                    .resize(115,115)                    // 缩放
                    .centerCrop()
                    .error(R.drawable.default_item)
                    .into(holder.orderItemImage);
            Date d = new Date(orderItemList.get(position).getTimestamp());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String timestamp = sdf.format(d);  //这里是24小时制,小写hh就是12小时制
            holder.orderItemTime.setText(timestamp + "");
            holder.orderItemState.setText(Constants.ORDER_STATE.getStateDescription(context, orderItemList.get(position).getState(), true));

            // Hidden first because a recycled holder may still show a heading from a row it bound
            // before.
            holder.orderItemTop.setVisibility(View.GONE);
            if (isFinishedOrder) {
                OrderItem item = orderItemList.get(position);
                // Shows the heading when this position is one of the recorded group heads.
                // Date.getYear() counts from 1900 and getMonth() from 0, hence the +1900 and +1. A
                // March 2023 row viewed in 2024 reads 2023年3月, a row from another month of this
                // year shows only its month, and one from the current month reads 本月.
                for (int i = 0; i < groupHeadPosition.size(); i++) {
                    String headPosition = groupHeadPosition.get(i);
                    String currentPosition = position + "";
                    if (currentPosition.equals(headPosition)) {
                        holder.orderItemTop.setVisibility(View.VISIBLE);
                        Date now = new Date();
                        int nowYear = now.getYear();
                        int nowMonth = now.getMonth();
                        if (nowYear == d.getYear()) {
                            if (nowMonth == d.getMonth()) {
                                holder.orderGroupTime.setText("本月");
                            } else {
                                holder.orderGroupTime.setText((d.getMonth() + 1) + "月");
                            }
                        } else {
                            holder.orderGroupTime.setText((d.getYear() + 1900) + "年" + (d.getMonth() + 1) + "月");
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra position holds the footer. An empty list returns 0, so neither rows nor footer
        // appear.
        if (!(orderItemList.isEmpty() || orderItemList == null || orderItemList.size() <= 0)) {
            return orderItemList.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // position+1 == getItemCount() 表示RecyclerView滑动到尾部，要显示FooterView
        if (position + 1 == getItemCount()) {
            if (isLastItem) {
                return TYPE_NONE;
            } else if (isRequestFailed){
                return TYPE_REQUEST_FAILED;
            } else {
                return TYPE_FOOTER;
            }
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Returns null only for an empty list. Otherwise the position must lie below the list size, so
     * the footer position has no item.
     */
    public OrderItem getItem(int position) {
        OrderItem orderItem = null;
        if (orderItemList != null && !orderItemList.isEmpty()) {
            orderItem = orderItemList.get(position);
        }
        return orderItem;
    }

    /**
     * FooterViewHolder
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    /**
     * ItemViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ImageView orderItemImage;
        TextView orderItemName;
        TextView orderItemCost;
        TextView orderItemTime;
        TextView orderItemState;
        TextView orderGroupTime;
        LinearLayout orderItemTop;

        /**
         * Adapter position written on each bind and reported as-is on click.
         */
        int position;

        /**
         * 传父类
         *
         * @param view
         */
        public ItemViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            orderItemImage = (ImageView) view.findViewById(R.id.allOrders_item_image);
            orderItemName = (TextView) view.findViewById(R.id.allOrders_tv_item_name);
            orderItemCost = (TextView) view.findViewById(R.id.allOrders_tv_item_cost);
            orderItemTime = (TextView) view.findViewById(R.id.allOrders_tv_item_time);
            orderItemState = (TextView) view.findViewById(R.id.allOrders_tv_item_state);
            orderGroupTime = (TextView) view.findViewById(R.id.orderGroupTime);
            orderItemTop = (LinearLayout) view.findViewById(R.id.orderItemTop);

        }

        @Override
        public void onClick(View v) {
            if (iOnRecyclerViewListener != null) {
                LogUtil.verbose(TAG, "onClick：" + position);
                iOnRecyclerViewListener.onRecyclerViewItemClick(v, position);
            }
        }

        /**
         * Returns true to consume the long press only when a listener is registered; otherwise
         * false leaves the event unconsumed.
         */
        @Override
        public boolean onLongClick(View v) {
            if (iOnRecyclerViewListener != null) {
                LogUtil.verbose(TAG, "onLongClick：" + position);
                iOnRecyclerViewListener.onRecyclerViewItemLongClick(v, position);
                return true;
            }
            return false;
        }

    }

}
