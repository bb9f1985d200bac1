/*
 * Shows the logged-in beautician's profile, read from MNJApplication, as an avatar plus name,
 * phone, gender and location. onCreate reads the profile and token, then initInformation loads the
 * avatar and copies the text values into fields, which initView then writes to the screen. The
 * avatar is taken from a PNG on external storage if one can be decoded; otherwise Picasso loads it
 * from the profile's head image URL. setProfile copies the displayed values back into the profile
 * object, and uploadCustomerHeadImg sends the same local PNG through CustomerPresenter under the
 * beautician id.
 */
package com.dalvavio.beautician.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.app.MNJApplication;
import com.dalvavio.support.presenter.impl.CustomerPresenter;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.utils.ImageUtil;
import com.dalvavio.support.utils.LogUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.swagger.client.model.Profile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.mime.TypedFile;

/**
 * Registers itself as the IView for CustomerPresenter; only the back button has a working click
 * handler.
 */
public class UserInformationActivity extends BaseActivity implements IView, View.OnClickListener {
    private static final String TAG = UserInformationActivity.class.getSimpleName();
    private final String IMAGE_TYPE = "image/*";
    private static final String IMAGE_FILE_LOCATION = "file:///sdcard/Meiningjiatemp.jpg";
    //临时图片的存储地址
    Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);
    private final int IMAGE_CODE = 0;

    private final int TAKE_PHOTO = 0;
    private final int PICK_PHOTO = 1;
    private final int CROP_TAKE_PHOTO = 2;
    private final int NAME_CODE = 0;

    private String userIconId;
    private String userIconPath;
    private TypedFile typedFile;
    /**
     * Taken from the application-held beautician profile in onCreate; setProfile() later writes
     * the edited screen values into it.
     */
    private Profile setProfile;
    private Button takePhoto;
    private Button pickphoto;
    private Button photoCancel;

    private PopupWindow popupWindow;

    private List<String> spinnerList = new ArrayList<String>();
    /**
     * Stays null until setProfile() maps the displayed gender text to a number.
     */
    private Integer genderId = null;
    private Spinner mySpinner;
    private ArrayAdapter<String> arrayAdapter;

    private CustomerPresenter customerPresenter;
    private Dialog loadingDialog;

    /**
     * Beautician id from the stored token, used as the target of the head image upload.
     */
    private int bid;
    private Integer IntUserGender;
    private String strUserLocation;
    private String strUserPhone;
    private String strUserName;
    private int ActType;

    private ImageView userIcon;
    private ImageButton userInfBack;
    private LinearLayout userInfChangeImg;
    private LinearLayout userInfChangeName;
    private LinearLayout userInfChangePhoneNumber;
    private LinearLayout userInfChangeGender;
    private LinearLayout userInfChangeLocation;

    private TextView userNameTextView;
    private TextView userPhoneNumberTextView;
    private TextView userLocationTextView;
    private TextView userGenderTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_information);
        // The profile and the id must be read before initInformation and initView, which depend on
        // MNJApplication holding both.
        setProfile = MNJApplication.getBeauticianProfile().getProfile();
        bid = MNJApplication.getToken().getId();
        customerPresenter = new CustomerPresenter(this);
        LogUtil.verbose(TAG, MNJApplication.getBeauticianProfile().getProfile().getName());
        LogUtil.verbose(TAG, MNJApplication.getBeauticianProfile().getProfile().getPhone());
        LogUtil.verbose(TAG, MNJApplication.getBeauticianProfile().getProfile().getGender().toString());
        // initInformation fills the str/Int fields that initView displays, so the two calls must
        // stay in this order.
        initInformation();
        initView();
    }

    private void initInformation() {
        userIcon = (CircleImageView) findViewById(R.id.iv_user_information_user_icon);
        // A locally saved avatar takes priority over the remote image.
        Bitmap bitmap = getLocalBitmap(Environment.getExternalStorageDirectory() + "/Meiningjia/" + "beauticianIcon.png");
        if (bitmap != null) {
            userIcon.setImageBitmap(bitmap);
        } else {
            if (Picasso.with(getContext())
                    .load(ImageUtil.getImgURL(MNJApplication.getBeauticianProfile().getProfile().getHead(), 1, 1)) != null) {
                // The remote image is requested at 200x200, resized and center-cropped to fill the
                // view, with the default head shown while loading and on error.
                Picasso
                        .with(getContext())
                        .load(ImageUtil.getImgURL(MNJApplication.getBeauticianProfile().getProfile()
                                .getHead(), 200, 200))
                        .placeholder(R.drawable.default_head)
                        .resize(200, 200)
                        .centerCrop()
                        .error(R.drawable.default_head)
                        .into(userIcon);
            }

        }
        // This local variable shadows the field bid and is used only for the log line.
        int bid = MNJApplication.getToken().getId();
        LogUtil.verbose(TAG, "BID: " + bid);

        // These values are cached so that initView can fill its TextViews without going back to
        // the application.
        strUserName=MNJApplication.getBeauticianProfile().getProfile().getName();
        strUserPhone=MNJApplication.getBeauticianProfile().getProfile().getPhone();
        IntUserGender=MNJApplication.getBeauticianProfile().getProfile().getGender();
        strUserLocation=MNJApplication.getBeauticianProfile().getProfile().getLocation();
    }
    /**
     * 加载本地图片
     */
    public static Bitmap getLocalBitmap(String url) {
        // Returns null when the file is missing or unreadable, since FileNotFoundException is an
        // IOException, and also when BitmapFactory cannot decode the bytes; try-with-resources
        // closes the stream either way.
        Bitmap bitmap = null;
        try (FileInputStream fis = new FileInputStream(url)) {
            bitmap = BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (IOException e) {
            e.printStackTrace();

        }
        return bitmap;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        userInfBack = (ImageButton) findViewById(R.id.ib_user_information_back);
        userInfChangeImg = (LinearLayout) findViewById(R.id.LL_user_information_change_icon);
        userInfChangeName = (LinearLayout) findViewById(R.id.LL_user_information_change_name);
        userInfChangePhoneNumber = (LinearLayout) findViewById(R.id.LL_user_information_change_phone_number);
        userInfChangeGender = (LinearLayout) findViewById(R.id.LL_user_information_change_gender);
        userInfChangeLocation = (LinearLayout) findViewById(R.id.LL_user_information_change_location);

        userNameTextView = (TextView) findViewById(R.id.tv_user_information_change_name);
        userPhoneNumberTextView = (TextView) findViewById(R.id.tv_user_information_phone_number);
        userLocationTextView = (TextView) findViewById(R.id.tv_user_information_location);
        userGenderTextView = (TextView) findViewById(R.id.tv_user_information_gender);

        userNameTextView.setText(strUserName);
        userPhoneNumberTextView.setText(strUserPhone);
        // A gender of 1 is shown as female (女); any other value is shown as male (男).
        if (IntUserGender == 1) {
            userGenderTextView.setText("女");
        } else {
            userGenderTextView.setText("男");
        }
        userLocationTextView.setText(strUserLocation);
        // The back button has its own anonymous listener, so it does not go through the activity's
        // empty onClick.
        userInfBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    private void setProfile() {
        // Reverses the mapping used in initView: 男 gives 0 and 女 gives 1, while any other text
        // leaves genderId unchanged, which is null if it was never set.
        switch (userGenderTextView.getText().toString()) {
            case "男":
                genderId = 0;
                break;
            case "女":
                genderId = 1;
                break;
            default:

                break;
        }
        setProfile.setHead(userIcon.toString());
        setProfile.setName(userNameTextView.getText().toString());
        setProfile.setPhone(userPhoneNumberTextView.getText().toString());
        setProfile.setGender(genderId);
        LogUtil.verbose(TAG,"setProfile.setGender");
        setProfile.setLocation(userLocationTextView.getText().toString());
    }

    /**
     * 将 Uri 图片转换成Bitmap
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        // Returns null when the content resolver cannot open the Uri, so callers must check for
        // null.
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    private void uploadCustomerHeadImg() {
        // Uploads the same file that initInformation reads as the local avatar, labeled as
        // image/png.
        TypedFile typedFile = new TypedFile("image/png", new File(Environment.getExternalStorageDirectory() + "/Meiningjia/" + "beauticianIcon.png"));
        customerPresenter.uploadCustomerHeadImg(bid, typedFile);
    }

    @Override
    public void showLoading() {
        // Shows the dialog only when it exists and is not already visible.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        // Results from the presenter are only logged here; nothing on screen changes.
        LogUtil.verbose(TAG, "setResultData");
    }

    @Override
    public Context getContext() {
        return this;
    }
}
