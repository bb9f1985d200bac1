/*
 * Lets a user edit one beautician's schedule one day at a time, on a grid of hourly cells plus an
 * extra whole-day cell that ScheduleGVAdapter supplies. Loading goes through
 * BeauticianPresenter.getSchedulerById; the reply comes back in setResultData, which keeps that
 * day's items and marks the grid cells in renderTimeGV. The day being edited is derived from
 * currDate plus scheduleSelectedTab, and scheduleTime caches it; selectDate and the picker
 * callback must update all three before they send a request. An adapter observer sets
 * stateChanged, and leaving the screen or switching dates then asks whether to save. Saving builds
 * day-off items in setSubmitScheduleItems, and a successful save triggers a reload.
 */
package com.dalvavio.beautician.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.ui.adapter.ScheduleGVAdapter;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.BeauticianPresenter;
import com.dalvavio.support.ui.widget.DateTimePickerDialog;
import com.dalvavio.support.utils.AppointmentTimeUtil;
import com.dalvavio.support.utils.LogUtil;

import io.swagger.client.model.ScheduleItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ScheduleActivity extends BaseActivity {

	private static final String TAG = ScheduleActivity.class.getSimpleName();

	/**** 顶部导航栏 ****/
	private LinearLayout backLL;			// 返回
	private TextView titleTV;				// 活动名称
	private TextView submitTV;				// 提交
	private RelativeLayout commonHeaderRL;	// 整个标题背景
	LinearLayout selectedDate1, selectedDate2, selectedDate3, selectedDate4, selectedDate5;
	private RadioButton dataRB1,dataRB2,dataRB3,dataRB4,dataRB5;
	private RadioGroup radioGroup0; // 时间选择
	/**** 其他私有属性值 ****/
	private List<ScheduleItem> scheduleItemList; // api返回结果
	private List<ScheduleItem> submitScheduleItemList;//提交的 按照api接口来
	private GridView 		scheduleGV; 			// 日程安排的面板
	private ScheduleGVAdapter  scheduleGVAdapter;		// 日程安排的适配器
	private BeauticianPresenter beauticianPresenter;
	/**
	 * Beautician id read from the launching intent's extras; every load and save request sends it.
	 */
	private int bid;
	private Date currDate = null, todayDate = null; // 当前排班基准日期，今天的日期
	/**
	 * Only the values 0 to 3 are ever stored, matching the first four header tabs; a picked date
	 * resets it to 0.
	 */
	private int scheduleSelectedTab = 0; // 当前显示的排班UI是哪一天的，0-表示今天，1-表示明天 2-表示后天

	/**
	 * Derived from currDate plus scheduleSelectedTab; its date string filters loaded items and
	 * stamps submitted ones.
	 */
	AppointmentTimeUtil.AppointmentTime scheduleTime = null; // 显示的排班时间对象

	/**
	 * Refilled on every load; items whose date string differs from the selected day's are dropped.
	 */
	private List<ScheduleItem> scheduleItemSelectedDay = new ArrayList<ScheduleItem>(); // 当前UI选定选择天的排班数据对象
	private boolean stateChanged = false; //  整体界面是否有改动，如果有，则返回时需要弹出提示框

	/**
	 * Removes the observer that initScheduleGV registered, so the adapter no longer calls back
	 * into this activity after it is destroyed.
	 */
	@Override
	protected void onDestroy() {
		// 此处需要取消监听，以免引起内存泄漏
		scheduleGVAdapter.unregisterDataSetObserver(selectChangedObserver);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule);
		// 当前日期，即当前排班日期，默认为今天
		currDate = new Date();
		// Both fields point to the same Date at first; the picker later replaces currDate with a
		// new object, so todayDate keeps holding launch time.
		todayDate = currDate;

		initViews();
		initScheduleGV();

		scheduleGVAdapter.updateOffsetDate(currDate, 0);

		bid = getIntent().getExtras().getInt("bid");
		beauticianPresenter = new BeauticianPresenter(this);
		// The first load asks for today's date; the reply arrives in setResultData.
		beauticianPresenter.getSchedulerById(bid,
				AppointmentTimeUtil.getAppointmentTime(todayDate, 0).getAppointmentTime());
	}

	@Override
	protected void initViews() {
		commonHeaderRL = (RelativeLayout) findViewById(R.id.schedule_header);
		backLL = (LinearLayout) findViewById(R.id.activity_header_common_back);
		titleTV = (TextView) findViewById(R.id.activity_header_common_title);
		submitTV = (TextView) findViewById(R.id.activity_header_common_right_tv);

		selectedDate1 = (LinearLayout) findViewById(R.id.selectedDate1);
		selectedDate1.setOnClickListener(this);
		selectedDate2 = (LinearLayout) findViewById(R.id.selectedDate2);
		selectedDate2.setOnClickListener(this);
		selectedDate3 = (LinearLayout) findViewById(R.id.selectedDate3);
		selectedDate3.setOnClickListener(this);
		selectedDate4 = (LinearLayout) findViewById(R.id.selectedDate4);
		selectedDate4.setOnClickListener(this);
		selectedDate5 = (LinearLayout) findViewById(R.id.selectedDate5);
		selectedDate5.setOnClickListener(this);

		dataRB1 = (RadioButton) findViewById(R.id.dataRB1);
		dataRB1.setChecked(true);
		dataRB2 = (RadioButton) findViewById(R.id.dataRB2);
		dataRB3 = (RadioButton) findViewById(R.id.dataRB3);
		dataRB4 = (RadioButton) findViewById(R.id.dataRB4);
		dataRB5 = (RadioButton) findViewById(R.id.dataRB5);
		radioGroup0 = (RadioGroup) findViewById(R.id.radioGroup00);
		radioGroup0.setOnCheckedChangeListener(new MyRadioGroupOnCheckedChangedListener());

		commonHeaderRL.setBackgroundResource(R.color.mnj_style_yellow);
		backLL.setOnClickListener(this);
		titleTV.setText("排班管理");
		submitTV.setVisibility(View.VISIBLE);
		submitTV.setText("提交");
		submitTV.setOnClickListener(this);
		// 设置初始化日期时间
		((TextView)selectedDate1.getChildAt(0)).setText("今天");

		resetSelectedDate();
		selectedDate1.setBackgroundResource(R.drawable.dianji_shijian);

		// Starts at offset 0 from today, so a save made before the first reply still carries
		// today's date.
		scheduleTime = AppointmentTimeUtil.getAppointmentTime(todayDate, 0);

		// Only tabs 2 to 4 get dates here; the first tab shows 今天, and the fifth gets no date
		// because its click passes index 4, which opens the date picker.
		setTimeHeaderDate(selectedDate2, 1);
		((TextView)selectedDate2.getChildAt(0)).setText("明天");
		setTimeHeaderDate(selectedDate3, 2);
		((TextView)selectedDate3.getChildAt(0)).setText("后天");
		setTimeHeaderDate(selectedDate4, 3);
	}

	private void initScheduleGV() {
		scheduleGV = (GridView)findViewById(R.id.schedule_gridView);
		// The adapter is built for today, and onCreate then sets offset 0 on it before the first
		// request.
		scheduleGVAdapter = new ScheduleGVAdapter(this, todayDate); // default date is today!
		scheduleGVAdapter.registerDataSetObserver(selectChangedObserver);
		scheduleGV.setAdapter(scheduleGVAdapter);
	}

	@Override
	public void showLoading() {
		super.showLoading();
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
	}

	@Override
	public void showError(String errorMsg) {
		// Concatenating with "" turns a null message into the text "null" rather than failing.
		LogUtil.error(TAG, "" + errorMsg);
		Toast.makeText(this, "" + errorMsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void setResultData(String dataSetType, Object object) {
		if (object != null) {
			// The reply type is compared without regard to case against the presenter's API names;
			// a null result is ignored for either type.
			if (dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.BEAUTICIAN_API.
					getSchedulerById.toString())) {
				scheduleItemList = (List<ScheduleItem>) object;
				// Headers are refreshed from currDate, overwriting their first line with weekday
				// text; the check below puts the relative names back only when the base date is
				// today.
				setTimeHeaderDate(selectedDate1, 0);
				setTimeHeaderDate(selectedDate2, 1);
				setTimeHeaderDate(selectedDate3, 2);
				setTimeHeaderDate(selectedDate4, 3);
				scheduleTime = AppointmentTimeUtil.getAppointmentTime(currDate, scheduleSelectedTab);
				String selectedDay = scheduleTime.getAppointmentTime();

				// Only the calendar day is compared, so todayDate's time of day does not matter.
				// For example, a date picked later on the same day still counts as today.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String currDateStr = formatter.format(currDate);
				String todayDateStr = formatter.format(todayDate);

				// 基准日期为今天时，显示今天/明天/后天
				if(currDateStr.equals(todayDateStr)) {
					((TextView) selectedDate1.getChildAt(0)).setText("今天");
					((TextView) selectedDate2.getChildAt(0)).setText("明天");
					((TextView) selectedDate3.getChildAt(0)).setText("后天");
				}
				//从所有结果中取出当前选定天的结果
				scheduleItemSelectedDay.clear();
				for (int i = 0; i < scheduleItemList.size(); i++) {
					ScheduleItem scheduleItem = scheduleItemList.get(i);
					// Exact string match, so the server's date format must equal the one
					// AppointmentTimeUtil produces.
					if (selectedDay.equals(scheduleItem.getDate())) {
						scheduleItemSelectedDay.add(scheduleItem);
					}
				}

				// 更新当前选择天日期时间块的状态,正式更新日产安排信息
				renderTimeGV(scheduleItemSelectedDay);
				// Cleared after rendering, so any adapter notification raised while the grid is
				// filled does not leave the screen marked as edited.
				stateChanged = false;
			} else if (dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.BEAUTICIAN_API.
					modifySchedulerById.toString())) {
				// *****注意：此处要注意把 submitScheduleItemList的库中项情况置空
				submitScheduleItemList.clear();
				// 重置scheduleGV的checkbox状态
				scheduleGVAdapter.resetDataSet();
				// Clears the on-screen checkboxes as well as the adapter data, so the reload
				// starts from a blank grid.
				resetGVCheckboxState();
				scheduleGVAdapter.updateDataSet();
				// 进行重新数据刷新，以保持和库中数据的一致
				beauticianPresenter.getSchedulerById(bid,
						scheduleTime.getAppointmentTime());
			}
		}
	}

	/**
	 * 将排班数据更新到UI中相应的日程时间块中
	 *  9点到21点分别对应时间块0到12
	 * @param scheduleItemList
	 */
	void renderTimeGV(List<ScheduleItem> scheduleItemList) {
		// A null or empty list leaves the grid untouched and skips the adapter refresh.
		if (scheduleItemList != null && scheduleItemList.size() != 0) {
			int size = scheduleItemList.size();
			for (int i = 0; i < size; i++) {
				ScheduleItem scheduleItem = scheduleItemList.get(i);
				int scheduleType = scheduleItem.getType();
				// Maps hours 9 to 21 to cells 0 to 12 (cell = hour − 9, so hour 14 goes to cell
				// 5); any other hour is ignored.
				switch(scheduleItem.getHour()) {
					case 9:
						resetGVItemState(0, scheduleType);
						break;
					case 10:
						resetGVItemState(1, scheduleType);
						break;
					case 11:
						resetGVItemState(2, scheduleType);
						break;
					case 12:
						resetGVItemState(3, scheduleType);
						break;
					case 13:
						resetGVItemState(4, scheduleType);
						break;
					case 14:
						resetGVItemState(5, scheduleType);
						break;
					case 15:
						resetGVItemState(6, scheduleType);
						break;
					case 16:
						resetGVItemState(7, scheduleType);
						break;
					case 17:
						resetGVItemState(8, scheduleType);
						break;
					case 18:
						resetGVItemState(9, scheduleType);
						break;
					case 19:
						resetGVItemState(10, scheduleType);
						break;
					case 20:
						resetGVItemState(11, scheduleType);
						break;
					case 21:
						resetGVItemState(12, scheduleType);
						break;
					default:

				}
			}

			// Recounts the cell types, so the day-off and normal counts below reflect the states
			// just written.
			scheduleGVAdapter.resetScheduleTypeNum();

			// 13为休假时间块
			if (scheduleGVAdapter.getDayOffNum() > 0 && scheduleGVAdapter.getNormalNum() == 0) {
				// The cell just after the hour cells becomes a cancel-all cell only when at least
				// one hour is a day off and none is normal.
				scheduleGVAdapter.getDataSet().get(scheduleGVAdapter.workHoursPerDay).put("scheduleType", ScheduleGVAdapter.TIME_SELECT_ALL);
				scheduleGVAdapter.getDataSet().get(scheduleGVAdapter.workHoursPerDay).put("currentTime", "全部取消");
				// The grid holds views only for the cells on screen, from its first visible position.
				RelativeLayout dayOffRL = (RelativeLayout) scheduleGV.getChildAt(scheduleGVAdapter.workHoursPerDay - scheduleGV.getFirstVisiblePosition());
				// getChildAt returns null when the cell is scrolled off screen; the adapter data
				// set above still carries the new state for its next draw.
				if (dayOffRL != null) {
					((CheckBox) dayOffRL.getChildAt(0)).setText("全部取消");
					dayOffRL.getChildAt(0).setBackgroundResource(R.color.text_style_888888);
				}
			}
			scheduleGVAdapter.updateDataSet();
		}
	}

	private void resetGVItemState(int position, int scheduleType) {
		// Server types 0, 1 and 2 become unavailable, day off and appointment; any other type
		// leaves the cell as it was.
		switch(scheduleType) {
			case 0:
				scheduleGVAdapter.getDataSet().get(position).put("scheduleType", ScheduleGVAdapter.TIME_UNAVAILABLE);
				break;
			case 1:
				scheduleGVAdapter.getDataSet().get(position).put("scheduleType", ScheduleGVAdapter.TIME_DAY_OFF);

				break;
			case 2:
				scheduleGVAdapter.getDataSet().get(position).put("scheduleType", ScheduleGVAdapter.TIME_APPOINTMENT);
				break;
		}
	}

	/**
	 * Expects every grid cell on screen to be a RelativeLayout child of scheduleGV, with its
	 * CheckBox as child 0; cells off screen are drawn afresh by the adapter.
	 */
	private void resetGVCheckboxState() {
		// Walks only the views the grid has created, not every adapter position.
		for (int i = 0; i < scheduleGV.getChildCount(); i++) {
			RelativeLayout gvItemRL = (RelativeLayout)scheduleGV.getChildAt(i);
			// 记录重置
			CheckBox gvItemCB = (CheckBox)gvItemRL.getChildAt(0);
			gvItemCB.setChecked(false);
			gvItemCB.setBackgroundResource(R.color.white);
			gvItemCB.setEnabled(true);
		}
	}

	@Override
	public Context getContext() {
		return super.getContext();
	}

	/**
	 * Fills the list afresh with the shown day's items, so a save that failed sends nothing again.
	 */
	private void setSubmitScheduleItems() {
		// Created on first use; the same list is reused and handed to the presenter on each save.
		if (submitScheduleItemList == null) {
			submitScheduleItemList = new ArrayList<ScheduleItem>();
		}
		submitScheduleItemList.clear();

		// The last adapter position is the whole-day cell. With 14 cells, positions 0 to 12 are
		// read and map to hours 9 to 21.
		int hoursOneDay = scheduleGVAdapter.getCount() - 1; //去掉休假时间块，schedule中不需要记录
		List<Map<String, Object>> mapList = scheduleGVAdapter.getDataSet();

		for (int i = 0; i < hoursOneDay; i++) {
			// Unboxing requires every hour cell map to hold an Integer under scheduleType. Only
			// day-off cells produce items, so unavailable and appointment cells are not sent.
			if (ScheduleGVAdapter.TIME_DAY_OFF == ((Integer)mapList.get(i).get("scheduleType"))) {
				ScheduleItem scheduleItem = new ScheduleItem();
				scheduleItem.setDate(scheduleTime.getAppointmentTime());
				// Reverses the render mapping; cell 3 becomes hour 12.
				scheduleItem.setHour(i + 9);
				scheduleItem.setType(1);
				submitScheduleItemList.add(scheduleItem);
			}
		}

		// 如果当前天不可用
		if (submitScheduleItemList.isEmpty()) {
			ScheduleItem scheduleItem = new ScheduleItem();
			scheduleItem.setDate(scheduleTime.getAppointmentTime());
			scheduleItem.setHour(-1);
			submitScheduleItemList.add(scheduleItem);
		}
	}

	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		// Asks only on the first back event, not on repeats, and only when the grid was edited;
		// otherwise the normal back handling runs.
		if (KeyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0 && stateChanged) {
			// 退出时检查是否提交了本次操作
			new AlertDialog.Builder(this).setCancelable(true).setIcon(R.mipmap.mnj_logo)
					.setTitle("提示").setMessage("是否保存之前的操作？")
					.setPositiveButton("是", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							resetSelectedDate();
							resetGVCheckboxState();
							// Builds the items for the day shown now, before finish; the save's
							// reply may arrive after the activity has finished.
							setSubmitScheduleItems();
							beauticianPresenter.modifySchedulerById(bid, submitScheduleItemList);
							finish();
						}
					}).setNegativeButton("否", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							resetSelectedDate();
							resetGVCheckboxState();
							finish();
						}
					}).show();
			// 由对话框决定是否退出
			return true;
		}
		return super.onKeyDown(KeyCode, event);
	}

	/**
	 * 对日期进行切换时调用的对话框（切换之前保存？）
	 * @param index
	 */
	private void showConfirmOnDateChange(final int index) {
		// Without edits, the new date is selected at once with no dialog.
		if (stateChanged) {
			// 切换日期时检查是否提交了本次操作
			new AlertDialog.Builder(this).setCancelable(true).setIcon(R.mipmap.mnj_logo)
					.setTitle("提示").setMessage("您要保存本日的排班设置吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							// The items are built before selectDate changes scheduleTime, so they
							// carry the old day's date.
							setSubmitScheduleItems();
							beauticianPresenter.modifySchedulerById(bid, submitScheduleItemList);
							selectDate(index);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					selectDate(index);
				}
			}).show();
		} else {
			selectDate(index);
		}

	}

	/**
	 * 切换到指定的排班日期，index大于3时弹出日期选择器
	 * @param index
	 */
	private void selectDate(int index) {
		// Indexes 0 to 3 highlight their tab here; for index 4 the switch does nothing, and the
		// picker callback highlights the first tab.
		resetSelectedDate(); //5个日期都初始化未selected
		// 更新top标题
		switch(index) {
			case 0:
				scheduleGVAdapter.updateOffsetDate(currDate, 0);
				selectedDate1.setBackgroundDrawable(getResources().getDrawable(R.drawable.dianji_shijian));
				break;
			case 1:
				scheduleGVAdapter.updateOffsetDate(currDate, 1);
				selectedDate2.setBackgroundDrawable(getResources().getDrawable(R.drawable.dianji_shijian));
				break;
			case 2:
				scheduleGVAdapter.updateOffsetDate(currDate, 2);
				selectedDate3.setBackgroundDrawable(getResources().getDrawable(R.drawable.dianji_shijian));
				break;
			case 3:
				scheduleGVAdapter.updateOffsetDate(currDate, 3);
				selectedDate4.setBackgroundDrawable(getResources().getDrawable(R.drawable.dianji_shijian));
				break;
			default:
		}
		// Offsets 0 to 3 count from currDate, which may be a picked date rather than today.
		if (index <= 3) {
			// 重置当前的排班日期状态时间块状态
			scheduleGVAdapter.resetDataSet();
			resetGVCheckboxState();
			scheduleGVAdapter.updateDataSet();
			// 选定日期的tab索引切换，并更新选定tab的日期时间块
			scheduleSelectedTab = index;
			// Updated before the request, so setResultData filters the reply by the new day.
			scheduleTime = AppointmentTimeUtil.getAppointmentTime(currDate, scheduleSelectedTab);
			// 按达到当前排班日期的API再次请求数据
			beauticianPresenter.getSchedulerById(bid,
					AppointmentTimeUtil.getAppointmentTime(currDate, index).getAppointmentTime());

		} else {
			// 显示时间选择器，请用户选择特定的排班日期
			DateTimePickerDialog dialog = new DateTimePickerDialog(this, new DateTimePickerDialog.DateTimeAcceptor() {
				@Override
				public void accept(long datetime) {
					Date date = new Date(datetime);
					if (date != null) {
						// The picked date becomes the new base, so the four tabs then mean that
						// date and the three days after it; their labels refresh when the reply
						// arrives.
						currDate = date;
						resetSelectedDate();
						selectedDate1.setBackgroundDrawable(getResources().getDrawable(R.drawable.dianji_shijian));
						// 重置当前的排班日期状态时间块状态
						scheduleGVAdapter.resetDataSet();
						resetGVCheckboxState();
						scheduleGVAdapter.updateDataSet();
						// 选定日期的tab索引切换，并更新选定tab的日期时间块
						scheduleSelectedTab = 0;
						scheduleTime = AppointmentTimeUtil.getAppointmentTime(currDate, scheduleSelectedTab);
						scheduleGVAdapter.updateOffsetDate(currDate, 0);
						// 按达到当前排班日期的API再次请求数据
						beauticianPresenter.getSchedulerById(bid,
								AppointmentTimeUtil.getAppointmentTime(currDate, 0).getAppointmentTime());
					}
				}
			}, "选择排班日期(30天内)",
			currDate.getTime() + 4L * 86400 * 1000, // +4天之后
			todayDate.getTime(), // 最小日期为今天
			todayDate.getTime() + 30L * 86400 * 1000); // 30天后

			dialog.show();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_header_common_back :
				// 退出时检查是否提交了本次操作
				if (stateChanged) {
					new AlertDialog.Builder(this).setCancelable(true).setIcon(R.mipmap.mnj_logo)
							.setTitle("提示").setMessage("是否保存当前排班设置？")
							.setPositiveButton("是", new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int which) {
									resetSelectedDate();
									resetGVCheckboxState();
									setSubmitScheduleItems();
									beauticianPresenter.modifySchedulerById(bid, submitScheduleItemList);
									finish();
								}
							}).setNegativeButton("否", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							resetSelectedDate();
							resetGVCheckboxState();
							finish();
						}
					}).show();

					break;
				}
				finish();
				break;
			case R.id.activity_header_common_right_tv :
				// Submitting always asks for confirmation first, even when nothing was changed.
				showConfirmOnCommit();
				break;
			case R.id.selectedDate1:
				showConfirmOnDateChange(0);
				break;
			case R.id.selectedDate2:
				showConfirmOnDateChange(1);
				break;
			case R.id.selectedDate3:
				showConfirmOnDateChange(2);
				break;
			case R.id.selectedDate4:
				showConfirmOnDateChange(3);
				break;
			case R.id.selectedDate5:
				// The fifth tab passes index 4, which goes to the date picker.
				showConfirmOnDateChange(4);
				break;
			default:
				break;
		}
	}

	private void showConfirmOnCommit() {
		// 提交前确认
		new AlertDialog.Builder(this).setCancelable(true).setIcon(R.mipmap.mnj_logo)
				.setTitle("提示").setMessage("您确定要提交本日的排班吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// Saves the day in scheduleTime; on success, setResultData clears the list
						// and reloads that day.
						setSubmitScheduleItems();
						beauticianPresenter.modifySchedulerById(bid, submitScheduleItemList);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

			}
		}).show();
	}

	/**
	 * 给日期题头ll上面添加对应的日期时间字符串
	 *   参数：当前的作为基本日期对象，index为相对的天数偏移
	 * @param ll
	 */
	private void setTimeHeaderDate(LinearLayout ll, int index) {
		// Expects the layout to hold a weekday TextView as child 0 and a date TextView as child 1,
		// both filled for currDate plus index days.
		TextView tv = (TextView)ll.getChildAt(0);
		tv.setText(AppointmentTimeUtil.getAppointmentTime(currDate, index).getWeekStr2());

		TextView tv1 = (TextView)ll.getChildAt(1);
		tv1.setText(AppointmentTimeUtil.getAppointmentTime(currDate, index).getdateAndMonthsStr2());
	}

	// 复位所有的顶部日程选项
	private void resetSelectedDate() {
		// Callers set one tab's highlight after this call, so this must run first.
		selectedDate1.setBackgroundColor(getResources().getColor(R.color.white));
		selectedDate2.setBackgroundColor(getResources().getColor(R.color.white));
		selectedDate3.setBackgroundColor(getResources().getColor(R.color.white));
		selectedDate4.setBackgroundColor(getResources().getColor(R.color.white));
		selectedDate5.setBackgroundColor(getResources().getColor(R.color.white));
	}

	// 数据改变观察者
	private final DataSetObserver selectChangedObserver = new DataSetObserver() {
		public void onChanged() {
			super.onChanged();
			stateChanged = true;
		}
	};

	/**
	 * Only logs which of the first four buttons was checked; nothing else in the activity reads
	 * the choice.
	 */
	class MyRadioGroupOnCheckedChangedListener implements RadioGroup.OnCheckedChangeListener{
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (group == radioGroup0) {
				switch (checkedId) {
					case R.id.dataRB1:
						LogUtil.verbose(TAG, "dataRB1");
						break;
					case R.id.dataRB2:
						LogUtil.verbose(TAG, "dataRB2");
						break;
					case R.id.dataRB3:
						LogUtil.verbose(TAG, "dataRB3");
						break;
					case R.id.dataRB4:
						LogUtil.verbose(TAG, "dataRB4");
						break;
				}
			}
		}
	}
}
