/*
 * Builds the "my" page for the logged-in beautician, showing head image, name, phone, work hours
 * and app version from the profile that MNJApplication holds. Its rows open other screens, share
 * an invite, edit work hours or log out. onCreateView inflates the layout, then initView finds
 * views and sets listeners, then initInformation fills in name, phone and head image; the
 * presenter is created last but is used only from callbacks. Editing work hours builds a new
 * profile and sends it through the presenter, and setResultData refreshes the hours label when a
 * non-null modify result returns.
 */
package com.dalvavio.beautician.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.app.MNJApplication;
import com.dalvavio.beautician.ui.activity.AboutActivity;
import com.dalvavio.beautician.ui.activity.ChangePwdActivity;
import com.dalvavio.beautician.ui.activity.OpinionFeedbackActivity;
import com.dalvavio.beautician.ui.activity.UserInformationActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.BeauticianPresenter;
import com.dalvavio.support.ui.widget.DateTime2PickerDialog;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.ImageUtil;
import com.dalvavio.support.utils.LogUtil;
import com.dalvavio.support.utils.ShareUtils;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import io.swagger.client.model.BeauticianProfile;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;

/**
 * "我的" page fragment.
 * Use the {@link MyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = MyFragment.class.getSimpleName();

    private String mParam1;
    private String mParam2;

    /**
     * Set in onCreateView before initView runs; every findViewById in this class reads from it.
     */
    private View MyFragmentView;
    /**
     * Kept as a field because it is built in the work-time dialog but handed to the presenter only
     * later in setResultData; a second edit before the reply arrives replaces it.
     */
    private BeauticianProfile modifiedBeauticianProfile;

    private ImageView beauticianHeadImg;
    private TextView beauticianName;
    private TextView beauticianPhone;
    private LinearLayout workTime;
    private TextView workTimeTV;
    private LinearLayout changePwd;
    private LinearLayout about;
    private LinearLayout opinionFeedback;
    private LinearLayout logOut;
    private LinearLayout gesturePwd;
    private LinearLayout contextName;


    private String strBeauticianName;
    private String strBeauticianPhone;

    private BeauticianPresenter beauticianPresenter;

    private int bid;
    /**
     * "HH:mm" strings, either from the profile or the 09:00/22:00 defaults; the work-time click
     * handler reparses them on every click.
     */
    private String workStartTimeStr;
    private String workEndTimeStr;

    /**
     * Milliseconds since midnight from switchStringTime2LongTime, or the current epoch time when
     * the profile had no hours.
     */
    private long workStartTimeLong;
    private long workEndTimeLong;

    private OnFragmentInteractionListener mListener;

    public MyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyFragment.
     */
    public static MyFragment newInstance(String param1, String param2) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.verbose(TAG, "onCreateView");
        MyFragmentView = inflater.inflate(R.layout.fragment_my, container, false);
        // Must run before initInformation, which writes into the text and image views that
        // initView looks up.
        initView();
        LogUtil.verbose(TAG, "MyFragment: initView()");

        //更新技师信息
        initInformation();
        LogUtil.verbose(TAG, "MyFragment: initInformation()");

        LogUtil.verbose(TAG, "workStartTime: " + MNJApplication.getBeauticianProfile().getWorkStartTime());
        LogUtil.verbose(TAG, "workEndTime: " + MNJApplication.getBeauticianProfile().getWorkEndTime());

        // Created after initView, which is safe because the listeners and setResultData that use
        // it run only after user input.
        beauticianPresenter = new BeauticianPresenter(this);

        return MyFragmentView;

    }

    /**
     * 初始化技师信息
     */
    private  void initInformation()
    {
        // Loads the head image first, from a local file if present, else from the network.
        getImage();

        LogUtil.verbose(TAG, MNJApplication.getBeauticianProfile().getProfile().getName());
        LogUtil.verbose(TAG, MNJApplication.getBeauticianProfile().getProfile().getPhone());

        //设置技师信息
        strBeauticianName = MNJApplication.getBeauticianProfile().getProfile().getName();
        strBeauticianPhone = MNJApplication.getBeauticianProfile().getProfile().getPhone();

        beauticianName.setText(strBeauticianName);
        beauticianPhone.setText(strBeauticianPhone);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        beauticianHeadImg = (CircleImageView)MyFragmentView.findViewById(R.id.iv_fragment_my_head_img);

        beauticianName = (TextView)MyFragmentView.findViewById(R.id.tv_fragment_my_name);

        beauticianPhone = (TextView)MyFragmentView.findViewById(R.id.tv_fragment_my_phone_num);

        workTime = (LinearLayout)MyFragmentView.findViewById(R.id.LL_fragment_my_work_time);
        workTimeTV = (TextView)MyFragmentView.findViewById(R.id.tv_fragment_my_work_time);

        changePwd = (LinearLayout)MyFragmentView.findViewById(R.id.LL_fragment_my_change_pwd);
        gesturePwd = (LinearLayout)MyFragmentView.findViewById(R.id.LL_fragment_my_gesture_pwd);
        about = (LinearLayout)MyFragmentView.findViewById(R.id.LL_fragment_my_about);
        opinionFeedback = (LinearLayout)MyFragmentView.findViewById(R.id.LL_fragment_my_opinion_feedback);
        logOut = (LinearLayout)MyFragmentView.findViewById(R.id.LL_fragment_my_log_out) ;
        contextName=(LinearLayout)MyFragmentView.findViewById(R.id.LL_fragment_my_context_name) ;
        // Opens the invite share board with the app logo and four share targets.
        View inviteView = MyFragmentView.findViewById(R.id.LL_fragment_my_invite);


        inviteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.openInviteShareBoard(getActivity(),null, R.mipmap.mnj_logo, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.SINA,SHARE_MEDIA.QQ);

            }
        });

        contextName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user reaches the details screen; otherwise forceLogin is called
                // instead.
                if(MNJApplication.isMNJLoggedIn()) {
                    Intent intent = new Intent(getActivity(), UserInformationActivity.class);
                    getActivity().startActivity(intent);
                }
                else
                {
                    MNJApplication.forceLogin();
                }
            }
        });

        workStartTimeStr = MNJApplication.getBeauticianProfile().getWorkStartTime();
        workEndTimeStr = MNJApplication.getBeauticianProfile().getWorkEndTime();

        // If either time is missing, both strings fall back to 09:00 and 22:00 but the label keeps
        // its layout text. The longs are set to now, yet the click handler reparses the strings,
        // so the dialog still opens on the defaults.
        if(workStartTimeStr == null || workEndTimeStr == null)
        {
            workStartTimeLong = (new Date()).getTime();
            workEndTimeLong = workStartTimeLong;
            workStartTimeStr = "09:00";
            workEndTimeStr = "22:00";
        }
        else{
            workTimeTV.setText(workStartTimeStr + "-" + workEndTimeStr);
            // For example, "09:00" becomes 32,400,000 ms and "22:00" becomes 79,200,000 ms.
            workStartTimeLong = switchStringTime2LongTime(workStartTimeStr);
            workEndTimeLong = switchStringTime2LongTime(workEndTimeStr);
        }

        workTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Recomputed from the strings on each click so the dialog starts from hours
                // refreshed by setResultData.
                workStartTimeLong = switchStringTime2LongTime(workStartTimeStr);
                // The picker gets both values with 28800000 ms subtracted: 09:00 gives 32,400,000
                // − 28,800,000 = 3,600,000.
                workEndTimeLong = switchStringTime2LongTime(workEndTimeStr);

                // 28800000ms = 8小时时区偏移
                DateTime2PickerDialog dialog = new DateTime2PickerDialog(getActivity(), new DateTime2PickerDialog.DateTimeAcceptor() {
                    @Override
                    public void accept(long startWorkTime, long endWorkTime) {
                        // Equal or reversed times only show a toast; no request is sent.
                        if(startWorkTime >= endWorkTime)
                        {
                            Toast.makeText(getActivity(),"结束工作时间不能在开始工作时间之前",Toast.LENGTH_SHORT).show();
                        }
                        else {
                            // The same offset is taken off the picked values before DateUtil
                            // formats them as HH:mm.
                            final String tmpWorkStartTime = DateUtil.format(new Date(startWorkTime - 28800000), DateUtil.FORMAT_HHmm);
                            final String tmpWorkEndTime = DateUtil.format(new Date(endWorkTime - 28800000),DateUtil.FORMAT_HHmm);

                            // Profile and shop name are carried over from the current profile so
                            // that only the work times change in the request; other fields stay
                            // unset on the new object.
                            modifiedBeauticianProfile = new BeauticianProfile();
                            modifiedBeauticianProfile.setProfile(MNJApplication.getBeauticianProfile().getProfile());
                            modifiedBeauticianProfile.setShopName(MNJApplication.getBeauticianProfile().getShopName());
                            modifiedBeauticianProfile.setWorkStartTime(tmpWorkStartTime);
                            modifiedBeauticianProfile.setWorkEndTime(tmpWorkEndTime);

                            // Sent with the current token id; the outcome arrives through
                            // setResultData or showError.
                            beauticianPresenter.modifyBeauticianProfile(MNJApplication.getToken().getId(),modifiedBeauticianProfile);
                        }

                    }
                }, "", workStartTimeLong - 28800000, workEndTimeLong - 28800000);
                dialog.show();


            }
        });

        changePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChangePwdActivity.class);
                getActivity().startActivity(intent);
            }
        });

        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                getActivity().startActivity(intent);
            }
        });

        opinionFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OpinionFeedbackActivity.class);
                getActivity().startActivity(intent);
            }
        });

        TextView versionTV = (TextView)MyFragmentView.findViewById(R.id.TV_version_name);
        // The label shows whatever version name the application reports.
        String versionName = MNJApplication.getVersionName();
        versionTV.setText(versionName);

        logOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.verbose(TAG, "logOut()");
                new AlertDialog.Builder(getActivity())
                        .setCancelable(true)
                        .setIcon(R.mipmap.mnj_logo)
                        .setTitle("提示")
                        .setMessage("您确定要注销当前用户吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Logs out before restarting the app; the cancel button has no
                                // action of its own beyond the dialog closing.
                                MNJApplication.LogOut();
                                MNJApplication.RestartApp();
                            }
                        })
                        .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();

            }
        });
    }

    /**
     * 将"HH:mm"格式的时间转换为毫秒数
     */
    private long switchStringTime2LongTime(String stringTime)
    {
        // Split on ":"; any parts after the second are ignored, so "09:30:15" uses only 9 and 30.
        // A non-numeric part makes Long.valueOf throw NumberFormatException.
        String[] timeGroup = stringTime.split(":");

        // Input without a colon, such as "0930", yields the current epoch time rather than an
        // offset from midnight.
        if(timeGroup.length < 2)
            return (new Date()).getTime();
        else
        {

            // Hours and minutes become milliseconds: "09:30" gives (9·3600 + 30·60)·1000 =
            // 34,200,000.
            return (Long.valueOf(timeGroup[0]) * 60L * 60L + Long.valueOf(timeGroup[1]) * 60L) * 1000L;
        }

    }


    @Override
    public void onButtonPressed(Uri uri) {
        // Forwards only when a listener has been set; otherwise the press is ignored.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    /**
     * 获取本地图片
     */
    public static Bitmap getLocalBitmap(String url) {
        // Returns null when the file does not exist or cannot be decoded, since decodeStream
        // returns null for undecodable data. The stream is closed in finally on every path.
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);

        } catch (FileNotFoundException e) {
            bitmap = null;
        } finally {
            try {
                if(fis != null)
                    fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;  //把流转化为Bitmap图片

    }

    public void getImage() {
        // Fixed file under the external storage root; when it exists it takes precedence over the
        // profile's head image.
        String filePath = Environment.getExternalStorageDirectory() + "/Meiningjia/beauticianIcon.png";
        Bitmap bitmap = getLocalBitmap(filePath);
        if(bitmap != null){
            beauticianHeadImg.setImageBitmap(bitmap);
        }else {
            // Falls back to the profile's head image URL from ImageUtil at 200×200,
            // center-cropped, showing default_head while loading and on error.
            if (Picasso.with(this.getContext()).load(ImageUtil.getImgURL(MNJApplication.getBeauticianProfile().getProfile().getHead(), 1, 1)) != null) {
                Picasso.with(this.getContext())
                        .load(ImageUtil.getImgURL(MNJApplication.getBeauticianProfile().getProfile().getHead(), 200, 200))
                        .placeholder(R.drawable.default_head)
                        .resize(200, 200)
                        .centerCrop()
                        .error(R.drawable.default_head)
                        .into(beauticianHeadImg);
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Errors, including a failed profile update, are handled only by the base class, so the
        // hours label keeps its previous text.
        super.showError(errorMsg);
    }

    @Override
    public void setResultData(String dataSetType, Object object) {


        // Null results are ignored, and only the modifyBeauticianProfile result type, matched
        // case-insensitively, is handled.
        if (object != null) {
            if (dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.BEAUTICIAN_API.modifyBeauticianProfile.toString())) {
                // The edited profile goes to the presenter before the times are read back, so the
                // label shows what MNJApplication's profile holds after that call.
                beauticianPresenter.setBeauticianProfile(modifiedBeauticianProfile);

                workStartTimeStr = MNJApplication.getBeauticianProfile().getWorkStartTime();
                workEndTimeStr = MNJApplication.getBeauticianProfile().getWorkEndTime();

                workTimeTV.setText(workStartTimeStr + "-" + workEndTimeStr);
            }
        }
    }


    /**
     * Callback for interaction events of this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }

}
