/*
 * Shows customers in a RecyclerView with an avatar, a name and a send-message button, followed by
 * one trailing footer row whenever the list is non-empty. Data arrives a page at a time through
 * updateDataSet(list, page): page 0 resets the list, and a null batch or one shorter than 20 ends
 * paging. onRequestFailed flags a failed load. getItemCount and getItemViewType use those flags to
 * make the last row a visible load-more footer or a zero-size placeholder. The send-message button
 * stores the customer as a chat contact and opens the chat screen, while other taps on a row go to
 * an IOnRecyclerViewListener.
 */
package com.dalvavio.beautician.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoHelper;
import com.easemob.chatuidemo.ui.EMChatActivity;
import com.easemob.easeui.domain.EaseUser;
import com.dalvavio.beautician.R;
import com.dalvavio.support.utils.ContactUtil;
import com.dalvavio.support.utils.ImageUtil;
import com.dalvavio.support.utils.LogUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.swagger.client.model.CustomerItem;

import java.util.ArrayList;
import java.util.List;

public class CustomerItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = CustomerItemsAdapter.class.getSimpleName();

    private static final int TYPE_NONE = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_REQUEST_FAILED = -1;

    /**
     * Kept for Picasso image loading and for starting the chat activity from a row's button.
     */
    private Context context;

    private IOnRecyclerViewListener iOnRecyclerViewListener;

    private List<CustomerItem> customerItemList;
    private int itemLayoutResId;

    /**
     * getItemViewType checks this before isRequestFailed, so once paging has ended the trailing
     * row stays zero-size.
     */
    private boolean isLastItem = false;
    private boolean isRequestFailed = false;

    public CustomerItemsAdapter(Context context, int resId) {
        this.itemLayoutResId = resId;
        customerItemList = new ArrayList<>();
        this.context = context;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setOnRecyclerViewListener(IOnRecyclerViewListener iOnRecyclerViewListener) {
        LogUtil.verbose(TAG,"setOnRecyclerViewLinstener");
        this.iOnRecyclerViewListener = iOnRecyclerViewListener;
    }

    public void clearDataSet() {
        customerItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents but leaves isLastItem and isRequestFailed unchanged, so the trailing
     * row keeps whatever type earlier calls gave it.
     */
    public void updateDataSet(List<CustomerItem> customerItems) {
        customerItemList.clear();
        customerItemList.addAll(customerItems);
        notifyDataSetChanged();
    }

    /**
     * Page 0 clears the list and re-opens paging before the batch is added. Exactly 20 items keep
     * more pages expected, so pages of 20 and 13 give 33 items, and the second call sets
     * isLastItem. A null batch adds nothing but still ends paging.
     */
    public void updateDataSet(List<CustomerItem> customerItems, int page) {
        if (page == 0) {
            isLastItem = false;
            customerItemList.clear();
        }
        if (customerItems == null || customerItems.size() < 20) {
            isLastItem = true;
            if(customerItems != null) {
                customerItemList.addAll(customerItems);
            }
            notifyDataSetChanged();
        } else {
            customerItemList.addAll(customerItems);
            notifyDataSetChanged();
        }
    }

    /**
     * The flag stays true until setIsRequestFailed(false) clears it. The redraw shows
     * TYPE_REQUEST_FAILED unless paging has already ended.
     */
    public void onRequestFailed() {
        isRequestFailed = true;
        notifyDataSetChanged();
    }

    public boolean isRequestFailed() {
        return isRequestFailed;
    }

    /**
     * Requests no redraw, so the new value only takes effect at the next notifyDataSetChanged.
     */
    public void setIsRequestFailed(boolean isRequestFailed) {
        this.isRequestFailed = isRequestFailed;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;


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
            // A zero size keeps the footer slot counted but invisible.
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LogUtil.verbose(TAG,"onBindViewHolder："+position);
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).position = position;
            //填充item的内容的地方
            ((ItemViewHolder)holder).customerName.setText(customerItemList.get(position).getName());
            // The numeric image id is turned into a 60 by 60 URL, and the image is resized and
            // center-cropped to match. default_beautician shows while loading and default_head on
            // error.
            Picasso
                    .with(context)
                    .load(ImageUtil.getImgURL(String.valueOf(customerItemList.get(position).getImgId()),
                            60, 60))
                    .placeholder(R.drawable.default_beautician)
                    .resize(60, 60)
                    .centerCrop()
                    .error(R.drawable.default_head)
                    .into(((ItemViewHolder) holder).customerHeadImg);

            ((ItemViewHolder) holder).sendMsgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This listener is attached anew on every bind. It uses the position of that
                    // bind and reads the customer from the list only when tapped.
                    CustomerItem customerItem = customerItemList.get(position);
                    EaseUser easeUser = ContactUtil.getCustomerContact(customerItem);
                    // A missing contact is not saved, but the chat screen still opens with the
                    // customer's chat id.
                    if(easeUser != null) {
                        DemoHelper.getInstance().saveContact(easeUser);
                    }
                    String emUsername = customerItem.getChatId();
                    LogUtil.verbose(TAG,"customer chatId: "+ emUsername);
                    Intent intent = new Intent(context,EMChatActivity.class);
                    intent.putExtra("userId",emUsername);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        int itemCount = 0;
        // One extra slot follows the data for the footer. Five customers give 6 rows, while an
        // empty list gives 0 and no footer.
        if (!customerItemList.isEmpty() && customerItemList.size() > 0) {
            itemCount = customerItemList != null && customerItemList.size() > 0 ?
                    customerItemList.size() + 1 : 1;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int dataSetSize = position + 1;
        int itemCount = getItemCount();

        // Only the last position is the trailing row. With 5 customers, position 5 gives 6 == 6
        // and gets a footer type, while positions 0 to 4 are items.
        return dataSetSize == itemCount ?
                isLastItem ?
                        TYPE_NONE :
                        isRequestFailed ?
                                TYPE_REQUEST_FAILED :
                                TYPE_FOOTER :
                TYPE_ITEM;
    }

    /**
     * Returns null for an empty list. Otherwise position must be below the list size.
     */
    public CustomerItem getItem(int position) {
        return (customerItemList != null && !customerItemList.isEmpty()) ?
                customerItemList.get(position) :
                null;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {

        CircleImageView customerHeadImg;
        TextView customerName;
        Button sendMsgBtn;

        /**
         * Set on each bind, so the row's click handlers report the row currently shown.
         */
        int position;


        public ItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            customerHeadImg = (CircleImageView) itemView.findViewById(R.id.customer_list_headImg);
            customerName = (TextView) itemView.findViewById(R.id.customer_list_tv_name);
            sendMsgBtn = (Button) itemView.findViewById(R.id.customer_list_btn_sendMsg);

        }

        @Override
        public void onClick(View view) {
            if (iOnRecyclerViewListener != null) {
                LogUtil.verbose(TAG,"onClick："+position);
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
                LogUtil.verbose(TAG,"onLongClick："+position);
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
