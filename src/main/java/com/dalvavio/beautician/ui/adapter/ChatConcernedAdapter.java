/*
 * Displays chat messages in one of two row layouts, a notice card or an activity card, chosen once
 * in the constructor from the msgType attribute of the first message. That choice is kept in
 * isChatNotice and decides three things: the layout onCreateViewHolder inflates, the views
 * ViewHolder looks up, and the message attributes onBindViewHolder copies into them. There is no
 * footer row, so the count is just the list size. Taps on a notice's details view or an activity's
 * read-all area go to an IOnRecyclerViewListener with the row's bound position.
 */
package com.dalvavio.beautician.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.dalvavio.beautician.R;
import com.dalvavio.support.utils.ImageUtil;
import com.dalvavio.support.utils.LogUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChatConcernedAdapter extends RecyclerView.Adapter<ChatConcernedAdapter.ViewHolder>{

    private static final String TAG = ChatConcernedAdapter.class.getSimpleName();

    /**
     * Holds the constructor's list object itself, so updateDataSet clears and refills the caller's
     * list, and the caller sees those changes.
     */
    private List<EMMessage> chatConcernedList;
    private Context context;
    /**
     * Set only in the constructor. It stays false, meaning the activity layout, unless the first
     * message has msgType 0.
     */
    private boolean isChatNotice;

    private IOnRecyclerViewListener iOnRecyclerViewListener;


    public void setOnRecyclerViewListener(IOnRecyclerViewListener iOnRecyclerViewListener){
        LogUtil.verbose(TAG,"setOnRecyclerViewListener");
        this.iOnRecyclerViewListener = iOnRecyclerViewListener;
    }


    public ChatConcernedAdapter(Context context, List<EMMessage> list){

        this.chatConcernedList = list;
        this.context = context;

        try {
            // An empty list has no first message to tell the kind of rows.
            if (chatConcernedList.isEmpty()) return;
            // msgType 0 selects notices and 1 selects activities. Any other value, or an exception
            // while reading it, leaves the default false, and the exception is logged.
            int msgType = chatConcernedList.get(0).getIntAttribute("msgType");
            if(msgType==0){
                this.isChatNotice=true;
            }else if(msgType==1){
                this.isChatNotice=false;
            }
        }catch (EaseMobException e) {
            LogUtil.error(TAG, e.getMessage());
        }

    }

    /**
     * The layout flag is not recomputed here, so new messages are shown in the layout chosen at
     * construction.
     */
    public void updateDataSet( List<EMMessage> emMessages) {
        chatConcernedList.clear();
        chatConcernedList.addAll(emMessages);
        notifyDataSetChanged();
    }

    /**
     * viewType is ignored; every row uses the one layout picked by isChatNotice.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        if(isChatNotice){ //通知项
            viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_chat_noticeitem, parent, false));
        }else {//资讯项
            viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_chat_activityitem, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LogUtil.verbose(TAG,"onBindViewHolder: "+position);
        holder.position = position;
        if(isChatNotice){
            try {

                // This attribute is read first, so if it throws, the row gets none of the texts
                // below. The exception is only logged, and the views keep whatever they showed
                // before.
                int noticeType = chatConcernedList.get(position).getIntAttribute("noticeType");


                holder.noticeTitle.setText(chatConcernedList.get(position).getStringAttribute("noticeTitle"));
                holder.noticeItemName.setText(chatConcernedList.get(position).getStringAttribute("noticeName"));
                holder.noticeTimeStamp.setText(chatConcernedList.get(position).getStringAttribute("timeStamp"));

                holder.noticeTag1_content.setText(chatConcernedList.get(position).getStringAttribute("noticeTag1"));
                holder.noticeTag2_content.setText(chatConcernedList.get(position).getStringAttribute("noticeTag2"));
                holder.noticeTag3_content.setText(chatConcernedList.get(position).getStringAttribute("noticeTag3"));

                // Only the label titles depend on the notice type. Type 0 labels the three tags as
                // order number, order amount and payment method, and type 1 as appointment time,
                // customer and store address. Other values leave the titles unchanged.
                if (noticeType == 0) {
                    holder.noticeTag1_title.setText("订单号: ");
                    holder.noticeTag2_title.setText("订单金额: ");
                    holder.noticeTag3_title.setText("支付方式: ");
                } else if (noticeType == 1) {
                    holder.noticeTag1_title.setText("预约时间: ");
                    holder.noticeTag2_title.setText("顾客: ");
                    holder.noticeTag3_title.setText("门店地址: ");
                }

            } catch (EaseMobException e) {
                LogUtil.error(TAG, e.getMessage());
            }
        }else {

            try {

                holder.activityTitle.setText(chatConcernedList.get(position).getStringAttribute("activityTitle"));
                holder.activityTimeStamp.setText(chatConcernedList.get(position).getStringAttribute("timeStamp"));
                holder.activityAbstract.setText(chatConcernedList.get(position).getStringAttribute("abstract"));
                // ImageUtil.getImgURL turns the image id into a URL sized 195 by 543. Picasso then
                // resizes and center-crops the image to the same size, showing default_item while
                // loading and on error.
                Picasso.with(context)
                        .load(ImageUtil.getImgURL(chatConcernedList.get(position).getStringAttribute("activityImg"),
                                195,
                                543))
                        .resize(195, 543)
                        .placeholder(R.drawable.default_item)
                        .error(R.drawable.default_item)
                        .centerCrop()
                        .into(holder.activityImg);

            } catch (EaseMobException e) {
                LogUtil.error(TAG, e.getMessage());
            }

        }

    }

    public boolean isChatNotice() {
        return isChatNotice;
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        // Returns 0 for a null list; no extra footer row is added.
        if(chatConcernedList != null)
            itemCount = chatConcernedList.size();
        return itemCount;

    }

    /**
     * Returns null for an empty list. Otherwise position must be below the list size.
     */
    public EMMessage getItem(int position) {
        return (chatConcernedList != null && !chatConcernedList.isEmpty()) ?
                chatConcernedList.get(position) : null;
    }



    class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * Rewritten on every bind, so the click handlers below report the row this recycled holder
         * currently shows.
         */
        int position;

        //通知数据项
        TextView noticeTitle;
        TextView noticeItemName;
        TextView noticeTimeStamp;
        TextView noticeTag1_title;
        TextView noticeTag1_content;
        TextView noticeTag2_title;
        TextView noticeTag2_content;
        TextView noticeTag3_title;
        TextView noticeTag3_content;
        TextView noticeDetails;

        //资讯数据项
        TextView activityTitle;
        TextView activityTimeStamp;
        TextView activityAbstract;
        ImageView activityImg;
        RelativeLayout readAllRL;



        public ViewHolder(View view){
            super(view);

            // Only the views of the chosen layout are looked up, and the other group of fields
            // stays null. Binding reads only the group that matches the same flag.
            if(isChatNotice) {//通知项

                noticeTitle = (TextView) view.findViewById(R.id.activity_chat_notice_title);
                noticeItemName = (TextView) view.findViewById(R.id.activity_chat_notice_itemName);
                noticeTimeStamp = (TextView) view.findViewById(R.id.activity_chat_notice_timeStamp);
                noticeTag1_title = (TextView) view.findViewById(R.id.activity_chat_noticeTag1_title);
                noticeTag1_content = (TextView) view.findViewById(R.id.activity_chat_noticeTag1_content);
                noticeTag2_title = (TextView) view.findViewById(R.id.activity_chat_noticeTag2_title);
                noticeTag2_content = (TextView) view.findViewById(R.id.activity_chat_noticeTag2_content);
                noticeTag3_title = (TextView) view.findViewById(R.id.activity_chat_noticeTag3_title);
                noticeTag3_content = (TextView) view.findViewById(R.id.activity_chat_noticeTag3_content);

                noticeDetails = (TextView) view.findViewById(R.id.activity_chat_notice_details);
                // The listener is called without a null check, so setOnRecyclerViewListener must
                // be called before a details view can be tapped.
                noticeDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.verbose(TAG, "onClick: " + position);
                        iOnRecyclerViewListener.onRecyclerViewItemClick(v, position);
                    }
                });

            }else{//资讯项

                activityTitle = (TextView) view.findViewById(R.id.activity_chat_activity_title);
                activityTimeStamp = (TextView) view.findViewById(R.id.activity_chat_activity_timeStamp);
                activityAbstract = (TextView) view.findViewById(R.id.activity_chat_activity_abstract);
                activityImg = (ImageView) view.findViewById(R.id.activity_chat_activity_img);
                readAllRL = (RelativeLayout) view.findViewById(R.id.activity_chat_activity_readAll);
                // Forwards a tap on the read-all area the same way as the notice details view,
                // with the same precondition on the listener.
                readAllRL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.verbose(TAG, "onClick: " + position);
                        iOnRecyclerViewListener.onRecyclerViewItemClick(v, position);
                    }
                });

            }

        }

    }
}
