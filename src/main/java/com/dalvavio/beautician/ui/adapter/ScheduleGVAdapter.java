/*
 * Drives a grid of 13 one-hour booking slots from 9:00 to 22:00, followed by a 14th toggle cell,
 * each held as a map with the keys "No", "currentTime" and "scheduleType". The constructor turns
 * the beautician's work start and end times into the earliest and latest slot hours. getView uses
 * those hours, together with todayDate and offsetDate, to disable and relabel slots, writing
 * TIME_UNAVAILABLE back into the shared data. Tapping a slot switches it between TIME_NORMAL and
 * TIME_DAY_OFF, and tapping the toggle switches all of them, with the toggle's own type and label
 * kept in step. updateOffsetDate must run before the grid first draws, and the type counters
 * change only when resetScheduleTypeNum runs.
 */
package com.dalvavio.beautician.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.app.MNJApplication;
import com.dalvavio.support.utils.AppointmentTimeUtil;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleGVAdapter extends BaseAdapter {
    private static final String TAG = ScheduleGVAdapter.class.getSimpleName();
    /**
     * Slot states stored under "scheduleType". TIME_SELECT_ALL and TIME_CANCEL_ALL are used only
     * by the toggle cell and name the action its next tap takes.
     */
    public final static int TIME_DAY_OFF = 1;
    public final static int TIME_UNAVAILABLE = 0;       // 不可用
    public final static int TIME_APPOINTMENT = 2;       // 已被预约
    public final static int TIME_NORMAL = 3;      // 普通
    public final static int TIME_SELECT_ALL = -1;
    public final static int TIME_CANCEL_ALL = -2;
    /**
     * Number of slot rows. The toggle cell sits at this index, and workHoursStr must hold this
     * many labels.
     */
    public final int workHoursPerDay = 13;
    private Context context;
    private List<Map<String, Object>> scheduleItemsList;
    private int currentSelected;
    private LayoutInflater layoutInflater;
    private String workStartTimeStr;
    private String workEndTimeStr;
    /**
     * Hours of the first and last slots inside working time, both inclusive and compared with
     * position + 9.
     */
    private int earliestAvailableTime;
    private int latestAvailableTime;
    /**
     * todayDate and offsetDate are compared by calendar day only, to decide whether the past hours
     * of today must be disabled.
     */
    private Date todayDate;
    private Date offsetDate;
    private String[] workHoursStr = {"9:00~10:00", "10:00~11:00", "11:00~12:00", "12:00~13:00", "13:00~14:00", "14:00~15:00", "15:00~16:00", "16:00~17:00", "17:00~18:00", "18:00~19:00", "19:00~20:00", "20:00~21:00", "21:00~22:00"};
    /**
     * Counts of slots per state, filled only by resetScheduleTypeNum.
     */
    private int unavailableNum = 0, dayOffNum = 0, appointmentNum = 0, normalNum = 0;
    /**
     * Selectors passed to switchWorkTimeType. As field initializers they are already set when the
     * constructor body calls it.
     */
    private int workStartTimeNode = 1;
    private int workEndTimeNode = 2;

    public ScheduleGVAdapter(Context context, Date todayDate) {
        this.context = context;
        this.todayDate = todayDate;
        this.scheduleItemsList = new ArrayList<>();
        layoutInflater = LayoutInflater.from(context);
        // Missing work times fall back to the 9 and 21 defaults inside switchWorkTimeType.
        workStartTimeStr = MNJApplication.getBeauticianProfile().getWorkStartTime();
        workEndTimeStr = MNJApplication.getBeauticianProfile().getWorkEndTime();

        switchWorkTimeType(workStartTimeStr, workStartTimeNode);
        switchWorkTimeType(workEndTimeStr, workEndTimeNode);

        resetDataSet();
    }

    /**
     * Must be called before the grid draws slot cells, since getView formats offsetDate and it
     * starts unset.
     */
    public void updateOffsetDate(Date todayDate, int offsetDays) {
        this.offsetDate = AppointmentTimeUtil.getOffsetDate(todayDate, offsetDays);
    }

    public void setCurrentSelected(int currentSelected) {
        this.currentSelected = currentSelected;
    }

    /**
     * Returns the live list, so callers see, and can change, the types written by getView and the
     * click handlers.
     */
    public List<Map<String, Object>> getDataSet() {
        return scheduleItemsList;
    }

    /**
     * Rebuilds 13 slots with "No" 9 to 21 and type TIME_NORMAL, then adds the toggle with "No"
     * 100, labelled 全选, in the TIME_CANCEL_ALL state. It does not notify the grid; updateDataSet
     * redraws it.
     */
    public void resetDataSet() {
        scheduleItemsList.clear();
        for (int i = 0; i < workHoursPerDay; i++) {
            Map<String, Object> currentScheduleItem = new HashMap<>();
            currentScheduleItem.put("No", 9 + i);
            currentScheduleItem.put("currentTime", workHoursStr[i]);
            currentScheduleItem.put("scheduleType", TIME_NORMAL);
            scheduleItemsList.add(currentScheduleItem);
        }
        // 添加全选
        Map<String, Object> currentScheduleItem = new HashMap<>();
        currentScheduleItem.put("No", 100);
        currentScheduleItem.put("currentTime", "全选");
        currentScheduleItem.put("scheduleType", TIME_CANCEL_ALL);
        scheduleItemsList.add(currentScheduleItem);
    }

    // 如果有更多数据直接调此方法即可
    public void updateDataSet() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (scheduleItemsList != null) {
            return scheduleItemsList.size();
        }
        return 0;
    }

    @Override
    public Map<String, Object> getItem(int position) {
        Map<String, Object> scheduleItem = null;
        if (scheduleItemsList != null && !scheduleItemsList.isEmpty()) {
            scheduleItem = scheduleItemsList.get(position);
        }
        return scheduleItem;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Turns a work time of the form H:MM into a slot hour. A start with minutes past the hour
     * moves to the next full hour, so 9:30 gives 10 and 10:00 gives 10. An end gives the hour
     * before it, so 18:00 or 18:30 gives 17, the slot 17:00~18:00. A non-empty start needs a
     * numeric part after the colon, or parsing throws.
     */
    private void switchWorkTimeType(String workTimeStr, int workTimeNode) {
        if (workStartTimeNode == workTimeNode) {
            // startWork
            if (TextUtils.isEmpty(workTimeStr)) {
                earliestAvailableTime = 9;
            } else {
                String[] timeGroup = workTimeStr.split(":");
                int minutes = Integer.valueOf(timeGroup[1]);
                if (minutes > 0) {
                    earliestAvailableTime = Integer.valueOf(timeGroup[0]) + 1;
                } else {
                    earliestAvailableTime = Integer.valueOf(timeGroup[0]);
                }
            }
        } else if (workEndTimeNode == workTimeNode) {
            // endWork
            if (TextUtils.isEmpty(workTimeStr)) {
                latestAvailableTime = 21;
            } else {
                String[] timeGroup = workTimeStr.split(":");
                latestAvailableTime = Integer.valueOf(timeGroup[0]) - 1;
            }
        }
    }

    public void resetScheduleTypeNum() {
        unavailableNum = 0;
        dayOffNum = 0;
        appointmentNum = 0;
        normalNum = 0;
        // Counts only the 13 slots and leaves out the toggle cell; any other type value adds to no
        // counter.
        for (int i = 0; i < workHoursPerDay; i++) {
            int currentType = (int) scheduleItemsList.get(i).get("scheduleType");
            if (currentType == TIME_UNAVAILABLE) {
                unavailableNum += 1;
            } else if (currentType == TIME_APPOINTMENT) {
                appointmentNum += 1;
            } else if (currentType == TIME_DAY_OFF) {
                dayOffNum += 1;
            } else if (currentType == TIME_NORMAL) {
                normalNum += 1;
            }
        }
        LogUtil.verbose(TAG, "unavailableNum: " + unavailableNum);
        LogUtil.verbose(TAG, "dayOffNum: " + dayOffNum);
        LogUtil.verbose(TAG, "appointmentNum: " + appointmentNum);
        LogUtil.verbose(TAG, "normalNum: " + normalNum);
    }

    public int getUnavailableNum() {
        return unavailableNum;
    }

    public int getDayOffNum() {
        return dayOffNum;
    }

    public int getAppointmentNum() {
        return appointmentNum;
    }

    public int getNormalNum() {
        return normalNum;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // 使用这个去判断点击事件
        final Map<String, Object> currentScheduleItem = scheduleItemsList.get(position);
        final ViewHolder viewHolder;
        // Read before the checks below, which may lower it to TIME_UNAVAILABLE for this pass.
        int currentType = (int) currentScheduleItem.get("scheduleType");
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.schedule_gv_item, null);
        }
        // A new holder wraps the cell's CheckBox on every call, so nothing is kept on the view
        // between calls.
        viewHolder = new ViewHolder((CheckBox) convertView.findViewById(R.id.schedule_gv_item_cb));
        // A reused cell may have been disabled for another slot.
        viewHolder.hourItem.setEnabled(true);
        viewHolder.hourItem.setText(String.valueOf(scheduleItemsList.get(position).get("currentTime")));

        // Applies to slot cells only. The toggle cell just turns grey for TIME_SELECT_ALL and
        // white otherwise.
        if (currentType != TIME_SELECT_ALL && currentType != TIME_CANCEL_ALL) {
            // 设置不可用
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String offsetDate = sdf.format(this.offsetDate);
            String todayDate = sdf.format(this.todayDate);
            // Position p is the slot starting at hour p + 9. On the current day, slots whose hour
            // is below DateUtil.getHour() are disabled: if it returns 14, positions 0 to 4 (9:00
            // to 13:00) are. The data changes too, so these slots stay unavailable until
            // resetDataSet.
            if (offsetDate.equals(todayDate) && position + 9 < DateUtil.getHour()) {
                viewHolder.hourItem.setEnabled(false);
                scheduleItemsList.get(position).put("scheduleType", TIME_UNAVAILABLE);
                currentType = TIME_UNAVAILABLE;
            }

            // With earliest 10 and latest 17, positions 1 to 8 keep their colors, while positions
            // 0 and 9 to 12 become non-working time. A past slot inside the window stays white but
            // disabled, since TIME_UNAVAILABLE falls to the last branch.
            if ((position + 9 >= earliestAvailableTime) && (position + 9 <= latestAvailableTime)) {
                // 只有在可用时间内才显示颜色，反之标为非工作时间
                if (TIME_APPOINTMENT == currentType) {
                    viewHolder.hourItem.setBackgroundResource(R.color.mnj_style_yellow);
                } else if (TIME_DAY_OFF == currentType) {
                    viewHolder.hourItem.setBackgroundResource(R.color.text_style_888888);
                } else {
                    viewHolder.hourItem.setBackgroundResource(R.color.white);
                }
            } else {
                viewHolder.hourItem.setEnabled(false);
                viewHolder.hourItem.setBackgroundResource(R.color.text_style_888888);
                viewHolder.hourItem.setText("非工作时间");
                // The click listener reads the map, so it sees this value even though currentType
                // is not updated here. Counts and select-all then treat the slot as unavailable.
                scheduleItemsList.get(position).put("scheduleType", TIME_UNAVAILABLE);
            }
        } else {
            viewHolder.hourItem.setBackgroundResource(TIME_SELECT_ALL == currentType ? R.color.text_style_888888 : R.color.white);
        }

        viewHolder.hourItem.setOnClickListener(new View.OnClickListener() {

            // Captured when getView builds the listener, not at tap time. The notifyDataSetChanged
            // after every tap rebuilds the cells, so a fresh listener picks up the new type.
            int scheduleTypeOnClick = (int) currentScheduleItem.get("scheduleType");

            @Override
            public void onClick(View v) {
                // Only TIME_DAY_OFF slots turn back to TIME_NORMAL; unavailable and booked slots
                // keep their type.
                if (TIME_SELECT_ALL == scheduleTypeOnClick) {
                    // 全部选中可用时间
                    for (int i = 0; i < workHoursPerDay; i++) {
                        // The grid holds a RelativeLayout, whose first child is the cell's CheckBox,
                        // only for the slots on screen, from its first visible position.
                        Map<String, Object> selectAllItem = scheduleItemsList.get(i);
                        int itemType = (int) selectAllItem.get("scheduleType");
                        if (itemType == TIME_DAY_OFF) {
                            selectAllItem.put("scheduleType", TIME_NORMAL);
                            // Off-screen cells give null here and are repainted from the data when
                            // the grid redraws.
                            RelativeLayout cellRL = (RelativeLayout) parent.getChildAt(i - ((AdapterView<?>) parent).getFirstVisiblePosition());
                            if (cellRL != null) cellRL.getChildAt(0).setBackgroundResource(R.color.white);
                        }
                    }
                    // The toggle's next tap will cancel all, while its label shows 全选.
                    currentScheduleItem.put("currentTime", "全选");
                    currentScheduleItem.put("scheduleType", TIME_CANCEL_ALL);
                    viewHolder.hourItem.setBackgroundResource(R.color.white);
                } else if (TIME_CANCEL_ALL == scheduleTypeOnClick) {
                    // 全部取消可用时间
                    for (int i = 0; i < workHoursPerDay; i++) {
                        Map<String, Object> selectAllItem = scheduleItemsList.get(i);
                        int itemType = (int) selectAllItem.get("scheduleType");
                        // The reverse of select-all: only TIME_NORMAL slots become TIME_DAY_OFF,
                        // and the toggle flips to TIME_SELECT_ALL with the label 全部取消.
                        if (itemType == TIME_NORMAL) {
                            selectAllItem.put("scheduleType", TIME_DAY_OFF);
                            RelativeLayout cellRL = (RelativeLayout) parent.getChildAt(i - ((AdapterView<?>) parent).getFirstVisiblePosition());
                            if (cellRL != null) cellRL.getChildAt(0).setBackgroundResource(R.color.text_style_888888);
                        }
                    }
                    currentScheduleItem.put("currentTime", "全部取消");
                    currentScheduleItem.put("scheduleType", TIME_SELECT_ALL);
                    viewHolder.hourItem.setBackgroundResource(R.color.text_style_888888);
                } else if (TIME_APPOINTMENT == scheduleTypeOnClick) {
                    // 如果当前已被预约，保持预约样式
                    viewHolder.hourItem.setBackgroundResource(R.color.mnj_style_yellow);
                } else if (TIME_DAY_OFF == scheduleTypeOnClick) {
                    // 如果当前不可用时间，变为可用时间
                    currentScheduleItem.put("scheduleType", TIME_NORMAL);
                    viewHolder.hourItem.setBackgroundResource(R.color.white);
                    // 改变“全选”图标的样式
                    scheduleItemsList.get(workHoursPerDay).put("scheduleType", TIME_CANCEL_ALL);
                    // With at least one working slot again, the toggle returns to its cancel-all
                    // state, in the data and, if visible, on screen.
                    scheduleItemsList.get(workHoursPerDay).put("currentTime", "全选");
                    RelativeLayout toggleRL = (RelativeLayout) parent.getChildAt(workHoursPerDay - ((AdapterView<?>) parent).getFirstVisiblePosition());
                    if (toggleRL != null) {
                        ((CheckBox) toggleRL.getChildAt(0)).setText("全选");
                        toggleRL.getChildAt(0).setBackgroundResource(R.color.white);
                    }
                } else if (TIME_NORMAL == scheduleTypeOnClick) {
                    // 如果当前时间可用，变为不可用时间
                    currentScheduleItem.put("scheduleType", TIME_DAY_OFF);
                    viewHolder.hourItem.setBackgroundResource(R.color.text_style_888888);
                    // Recounts every slot so normalNum includes this tap; when it reaches 0 the
                    // toggle switches to select-all.
                    resetScheduleTypeNum();
                    if (normalNum == 0) {
                        // 改变“全选”图标的样式
                        scheduleItemsList.get(workHoursPerDay).put("scheduleType", TIME_SELECT_ALL);
                        scheduleItemsList.get(workHoursPerDay).put("currentTime", "全部取消");
                        RelativeLayout toggleRL = (RelativeLayout) parent.getChildAt(workHoursPerDay - ((AdapterView<?>) parent).getFirstVisiblePosition());
                        if (toggleRL != null) {
                            ((CheckBox) toggleRL.getChildAt(0)).setText("全部取消");
                            toggleRL.getChildAt(0).setBackgroundResource(R.color.text_style_888888);
                        }
                    }
                }
                // Redraws every cell from the updated maps, which also reapplies the unavailable
                // rules in getView.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    class ViewHolder {

        protected CheckBox hourItem;

        public ViewHolder(CheckBox hourItem) {
            this.hourItem = hourItem;
        }
    }


}
