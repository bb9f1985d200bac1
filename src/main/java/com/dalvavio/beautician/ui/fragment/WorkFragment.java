/*
 * Drives the beautician's work dashboard. onCreateView inflates the layout, wires the views,
 * builds a BeauticianPresenter for the id from the app token and asks for the shop details.
 * onResume and pull-to-refresh ask for today's order metrics and the latest appointment. The
 * presenter answers through setResultData with a type key, which fills the text views and starts
 * the growth ring, or through showError, which only stops the spinner. onClick opens one of four
 * activities, passing the current id as "bid". The presenter is created in onCreateView, which
 * runs before onResume and before any refresh can start.
 */
package com.dalvavio.beautician.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.app.MNJApplication;
import com.dalvavio.beautician.ui.activity.AllAppointmentActivity;
import com.dalvavio.beautician.ui.activity.AllOrdersActivity;
import com.dalvavio.beautician.ui.activity.AppointmentsTodayActivity;
import com.dalvavio.beautician.ui.activity.ScheduleActivity;
import com.dalvavio.beautician.ui.widget.RoundProgressBar;
import com.dalvavio.support.presenter.impl.BeauticianPresenter;
import com.dalvavio.support.utils.DateUtil;

import io.swagger.client.model.AppointmentItem;
import io.swagger.client.model.Beautician;
import io.swagger.client.model.OrderStatistics;

public class WorkFragment extends BaseFragment  {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments bundle in onCreate, using the keys that newInstance writes.
     */
    private String mParam1; 
    private String mParam2; 

    private OnFragmentInteractionListener mListener;
    private View workFragmentView;

    private TextView titleTV;
    private LinearLayout backLL;
    private RelativeLayout commonHeaderRL;

    private TextView finishedOrdersTV;
    private TextView finishedcAchievementTV;
    private TextView appointmentsToadyTV;
    private TextView latestAppointmentTV;

    private RelativeLayout appointmentTodayRL;
    private RelativeLayout allAppointmentsRL;
    private  RelativeLayout allOrdersRL;

    private Button arrangeBtn;
    private SwipeRefreshLayout workSRL;


    private Beautician beautician;
    private OrderStatistics orderStatistics;
    private AppointmentItem appointmentItem;

    /**
     * Beautician id read once in onCreateView and reused by every presenter request in this
     * fragment.
     */
    private int bid;

    private BeauticianPresenter beauticianPresenter;

    /**
     * Last value pushed to the ring by the animation thread; it is reset to 0 at the start of each
     * update.
     */
    private int progress = 0;
    /**
     * Ring maximum, applied in initRoundProgressBar; a growth rate is drawn against this scale of
     * 100.
     */
    private int voteMax = 100;

    private int amountGrowthRate = 0;
    private RoundProgressBar roundProgressBar;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WorkFragment.
     */
    public static WorkFragment newInstance(String param1, String param2) {
        // Packs the two strings into the arguments bundle so that onCreate can read them back
        // after the fragment is recreated.
        WorkFragment fragment = new WorkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    public WorkFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null when the fragment was built with the bare constructor rather than
        // newInstance; both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        workFragmentView = inflater.inflate(R.layout.fragment_work, container, false);
        // The views, the refresh listener and the ring must all exist before any presenter
        // callback can touch them.
        initViews(workFragmentView);



        // The presenter must be assigned here, because onResume and the refresh listener call it
        // without a null check.
        bid = MNJApplication.getToken().getId();
        beauticianPresenter = new BeauticianPresenter(this);
        beauticianPresenter.getBeauticianDetails(bid);

        return workFragmentView;

    }

    @Override
    protected void initViews(View v) {
        titleTV = (TextView)v.findViewById(R.id.activity_header_common_title);
        backLL = (LinearLayout)v.findViewById(R.id.activity_header_common_back);
        commonHeaderRL = (RelativeLayout)v.findViewById(R.id.work_header);
        finishedOrdersTV = (TextView)v.findViewById(R.id.fragment_work_tv_finishedOrders_content);
        finishedcAchievementTV = (TextView)v.findViewById(R.id.fragment_work_tv_finishedcAchievement_content);
        appointmentsToadyTV = (TextView)v.findViewById(R.id.fragment_work_tv_appointmentsToady_content);
        latestAppointmentTV = (TextView)v.findViewById(R.id.fragment_work_tv_latestAppointment_content);

        appointmentTodayRL = (RelativeLayout)v.findViewById(R.id.fragment_work_rl_appointmentToday);
        allAppointmentsRL = (RelativeLayout)v.findViewById(R.id.fragment_work_rl_allAppointments);
        allOrdersRL = (RelativeLayout)v.findViewById(R.id.fragment_work_rl_allOrders);


        arrangeBtn = (Button)v.findViewById(R.id.fragment_work_btn_arrange);
        workSRL = (SwipeRefreshLayout)v.findViewById(R.id.fragment_work_swipeRefresh);


        // Refresh repeats the two requests made in onResume; the details request is not repeated,
        // so the title is set only once per view creation.
        workSRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                beauticianPresenter.getOrderMetricsByBeautician(bid, DateUtil.getNow(DateUtil.FORMAT_SHORT));
                beauticianPresenter.getMostRecentAppointment(bid);
            }
        });


        // The shared header is tinted for this screen, and its back control is hidden with
        // INVISIBLE so the layout keeps its space.
        commonHeaderRL.setBackgroundResource(R.color.mnj_style_yellow);
        backLL.setVisibility(View.INVISIBLE);

        // The fragment itself handles these clicks; onClick tells them apart by view id.
        appointmentTodayRL.setOnClickListener(this);
        allAppointmentsRL.setOnClickListener(this);
        allOrdersRL.setOnClickListener(this);
        arrangeBtn.setOnClickListener(this);

        // This must run after inflation, because it looks up the ring inside v.
        initRoundProgressBar(v);
    }




    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from any activity opened in onClick reloads the
        // metrics. The date passed is the current day in DateUtil.FORMAT_SHORT.
        beauticianPresenter.getOrderMetricsByBeautician(bid, DateUtil.getNow(DateUtil.FORMAT_SHORT));
        beauticianPresenter.getMostRecentAppointment(bid);
    }

    @Override
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onRecyclerViewItemClick(View v, int position) {
        super.onRecyclerViewItemClick(v, position);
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
        // On failure only the spinner stops; the values shown before stay on screen.
        workSRL.setRefreshing(false);
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        // Every response stops the spinner, so the first of the two refresh answers to arrive ends
        // it.
        workSRL.setRefreshing(false);
        if (object!=null) {
            // Keys are matched ignoring case. A non-null object with any other key is ignored.
            if (dataSetType.equalsIgnoreCase("BeauticianDetails")) {
                this.beautician= (Beautician) object;
                titleTV.setText(beautician.getShopName());
            } else if (dataSetType.equalsIgnoreCase("OrderStatistics")) {
                this.orderStatistics = (OrderStatistics) object;


                // Each count is shown as the number followed by a fixed unit suffix, for example
                // 12 orders gives "12" plus the suffix.
                finishedOrdersTV.setText(orderStatistics.getMonthOrders() +"笔");
                // Float.toString keeps the decimal part, so a volume of 1500 shows as "1500.0"
                // plus the suffix.
                finishedcAchievementTV.setText(Float.toString(orderStatistics.getMonthVolume())+"元");
                appointmentsToadyTV.setText(Integer.toString(orderStatistics.getDayApps())+"笔");
                // The rate is kept in a field and animated on the ring against its maximum of 100.
                amountGrowthRate = orderStatistics.getAmountGrowthRate();
                updateRoundProgressBar(amountGrowthRate);


            } else if (dataSetType.equalsIgnoreCase("AppointmentItem")) {
                this.appointmentItem = (AppointmentItem) object;
                // Shows the hour with a fixed suffix, then the customer name and the item name,
                // separated by three spaces each.
                latestAppointmentTV.setText(appointmentItem.getHour()+"点"+"   "+appointmentItem.getCustomerName()+"   "+appointmentItem.getItemName());
            }
        }else {
            // A null answer shows a fixed placeholder only for the appointment slot; null details
            // or null statistics leave their views unchanged.
            if (dataSetType.equalsIgnoreCase("AppointmentItem")) {
                latestAppointmentTV.setText("暂无预约");
            }

        }

    }


    @Override
    public void onClick(View v) {
        // Every branch passes the id under "bid", read fresh from the token rather than from the
        // bid field. Ids not listed do nothing.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.fragment_work_btn_arrange:
                bundle.putInt("bid",MNJApplication.getToken().getId());
                getActivity().startActivity(new Intent(getContext(), ScheduleActivity.class).putExtras(bundle));
                break;
            case R.id.fragment_work_rl_appointmentToday:
                bundle.putInt("bid",MNJApplication.getToken().getId());
                getActivity().startActivity(new Intent(getContext(), AppointmentsTodayActivity.class).putExtras(bundle));
                break;
            case R.id.fragment_work_rl_allAppointments:
                bundle.putInt("bid",MNJApplication.getToken().getId());
                getActivity().startActivity(new Intent(getContext(), AllAppointmentActivity.class).putExtras(bundle));
                break;
            case R.id.fragment_work_rl_allOrders:
                bundle.putInt("bid",MNJApplication.getToken().getId());
                getActivity().startActivity(new Intent(getContext(), AllOrdersActivity.class).putExtras(bundle));
                break;
        }
    }

    @Override
    public boolean loadMore() {
        return super.loadMore();
    }

    /**
     * Implemented by activities that contain this fragment so that
     * interactions in this fragment can be passed on to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Resets the ring to empty on the calling thread, then fills it from a background thread with
     * a 100 ms pause after each step.
     */
    private void updateRoundProgressBar(final int growthRate){
        progress = 0;
        roundProgressBar.setProgress(progress);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A rate of zero or less skips the loop, so the ring stays at 0. Each pass adds
                // the full rate, so a rate of 35 goes 0 then 35 and stops.
                // The count is this thread's own, so an older thread stops at its own rate.
                int shown = 0;
                while (shown < growthRate) {
                    shown += growthRate;
                    progress = shown;
                    System.out.println(progress);
                    roundProgressBar.setProgress(progress);

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Looks up the ring and fixes its maximum at voteMax (100).
     */
    private void initRoundProgressBar(View v){
        roundProgressBar = (RoundProgressBar)v.findViewById(R.id.fragment_work_rpb_orderNumGrowth);
        roundProgressBar.setMax(voteMax);
    }

}
