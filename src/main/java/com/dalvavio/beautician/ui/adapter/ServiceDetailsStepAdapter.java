/*
 * Shows a list of step strings in a RecyclerView, one row per string numbered from 1, and passes
 * row clicks and long clicks to an optional listener. The constructor keeps the caller's list
 * object itself rather than a copy. updateDataSet refills that same object and redraws, while
 * getItemCount and getItem read it on demand. Each holder remembers the position it was last bound
 * to: onBindViewHolder writes it and the click handlers report it.
 */
package com.dalvavio.beautician.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavio.beautician.R;
import com.dalvavio.support.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务详情步骤列表适配器
 */
public class ServiceDetailsStepAdapter extends RecyclerView.Adapter<ServiceDetailsStepAdapter.ViewHolder> {

    private static final String TAG = ServiceDetailsStepAdapter.class.getSimpleName();

    /**
     * Shared with the caller; it is null only if the constructor was given null, in which case
     * getItemCount reports 0.
     */
    private List<String> stepsList;
    /**
     * The inflated layout must contain both TextView ids that ViewHolder looks up, or those fields
     * stay null and binding fails.
     */
    private int itemLayoutResId;

    /**
     * May be null or set at any time; holders read it when a click happens, not when they are
     * created.
     */
    private IOnRecyclerViewListener iOnRecyclerViewListener;

    /**
     * RecyclerView监听集合
     *
     * @param iOnRecyclerViewListener 用于构造监听
     */
    public void setOnRecyclerViewListener(IOnRecyclerViewListener iOnRecyclerViewListener) {
        LogUtil.verbose(TAG, "setOnRecyclerViewListener");
        this.iOnRecyclerViewListener = iOnRecyclerViewListener;
    }

    /**
     * ServiceDetailsStepAdapter构造函数
     *
     * @param itemLayoutResId item布局
     * @param list           绑定数据
     */
    public ServiceDetailsStepAdapter(int itemLayoutResId, List<String> list){
        this.itemLayoutResId = itemLayoutResId;
        this.stepsList = list;
    }

    /**
     * Clears and refills the list given to the constructor in place, so any caller holding that
     * list sees the new steps too. This needs a non-null list at construction; list may be that
     * same list.
     */
    public void updateDataSet(List<String> list){
        // The copy is taken before clearing, because when list is stepsList itself, clear would
        // empty the source and addAll would then add nothing.
        List<String> steps = new ArrayList<>(list);
        stepsList.clear();
        stepsList.addAll(steps);
        notifyDataSetChanged();
    }

    /**
     * 创建holder
     * @param parent ViewGroup
     * @param viewType viewType
     * @return ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutResId, parent, false));
        return holder;
    }

    /**
     * 绑定数据并存储位置
     * @param holder already created
     * @param position 存储下标
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LogUtil.verbose(TAG, "onBindViewHolder: " + position);
        // Stored so the click handlers report the row's current position without asking the
        // adapter.
        holder.position = position;
        LogUtil.verbose(TAG, "" + position);
        LogUtil.verbose(TAG, "" + stepsList.get(position));

        // Step numbers are 1-based: position 0 shows "1" and position 4 shows "5".
        holder.detailsStepNo.setText(Integer.toString(position + 1));
        holder.detailsStepContent.setText(stepsList.get(position));
    }

    /**
     * 获取item数量
     *
     * @return item数量
     */
    @Override
    public int getItemCount() {
        return stepsList != null? stepsList.size(): 0;
    }

    /**
     * Returns null for a null or empty list; otherwise position must be within 0 to size minus 1,
     * or get throws.
     */
    public String getItem(int position) {
        return (stepsList != null && !stepsList.isEmpty()) ? stepsList.get(position) : null;
    }

    /**
     * ViewHolder 继承RecyclerView.ViewHolder, 实现View.OnClickListener,View.OnLongClickListener接口
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView detailsStepNo;
        TextView detailsStepContent;
        int position;

        public ViewHolder(View view) {
            super(view);
            // The whole row view is the click target, so a tap anywhere on it reaches onClick or
            // onLongClick.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            detailsStepNo = (TextView) view.findViewById(R.id.service_details_recyclerviewitem_no);
            detailsStepContent = (TextView)view.findViewById(R.id.service_details_recyclerviewitem_content);
        }

        @Override
        public void onClick(View v) {
            if (iOnRecyclerViewListener != null) {
                LogUtil.verbose(TAG, "onClick: " + position);
                iOnRecyclerViewListener.onRecyclerViewItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true only when a listener exists consumes the long press, so Android does
            // not also deliver a normal click; with no listener the click still follows.
            boolean consume = false;
            if (iOnRecyclerViewListener != null) {
                LogUtil.verbose(TAG, "onLongClick: " + position);
                iOnRecyclerViewListener.onRecyclerViewItemLongClick(v, position);
                consume = true;
            }
            return consume;
        }
    }
}
