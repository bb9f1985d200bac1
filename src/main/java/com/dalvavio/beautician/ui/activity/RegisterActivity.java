/*
 * Registers a new account from a phone number, password, captcha and optional invitation code
 * typed on screen. The send-captcha button asks SecurityPresenter for a captcha for the typed
 * phone number. The register button validates the fields, builds a User and passes it to the same
 * presenter, and both paths first check that a network connection is available. Replies arrive
 * through setResultData: a registration reply shows any message and closes the page, and a captcha
 * reply shows its text as a toast. The current* fields carry the values read from the form into
 * the requests.
 */
package com.dalvavio.beautician.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.easeui.utils.EaseCommonUtils;
import com.dalvavio.beautician.R;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.SecurityPresenter;
import com.dalvavio.support.ui.IView;

import io.swagger.client.model.User;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, IView {
    private static final String TAG = RegisterActivity.class.getSimpleName();

    /**
     * Created in initViews and shared by the captcha and registration requests.
     */
    private SecurityPresenter securityPresenter;

    private String currentPhoneNumber;
    private String currentCaptcha;
    private String currentPwd;
    private String currentInvitationCode;

    private EditText phoneNumberET;
    private EditText pwdET;
    private EditText captchaET;
    private EditText invitationCodeET;
    private Button sendCaptchaBtn;
    private Button doRegisterBtn;
    private LinearLayout backLL;
    private TextView titleTV;

    private Dialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {

        // This progress dialog is what showLoading and hideLoading show and cancel.
        loadingDialog = new ProgressDialog(this);

        backLL = (LinearLayout) findViewById(R.id.activity_header_common_back);
        titleTV = (TextView) findViewById(R.id.activity_header_common_title);

        phoneNumberET = (EditText) findViewById(R.id.register_et_phoneNumber);
        pwdET = (EditText) findViewById(R.id.register_et_pwd);
        captchaET = (EditText) findViewById(R.id.register_et_captcha);
        invitationCodeET = (EditText) findViewById(R.id.register_et_invitationCode);

        doRegisterBtn = (Button) findViewById(R.id.register_btn_doRegister);
        sendCaptchaBtn = (Button) findViewById(R.id.register_btn_sendCaptcha);

        titleTV.setText("注册");

        backLL.setOnClickListener(this);
        doRegisterBtn.setOnClickListener(this);
        sendCaptchaBtn.setOnClickListener(this);

        securityPresenter = new SecurityPresenter(this);
    }


    /**
     * Reads all four fields into the current* fields, then checks phone, password and captcha in
     * that order. The first empty one gets a toast and focus, and the method returns false. The
     * invitation code is never checked, so it may be empty. With phone and password filled but
     * captcha empty, only the captcha message appears.
     */
    public boolean isUserValidate() {
        boolean retFlag = false;

        currentPhoneNumber = String.valueOf(phoneNumberET.getText());
        currentPwd = String.valueOf(pwdET.getText());
        currentCaptcha = String.valueOf(captchaET.getText());
        currentInvitationCode = String.valueOf(invitationCodeET.getText());

        if (TextUtils.isEmpty(currentPhoneNumber)) {
            Toast.makeText(RegisterActivity.this, R.string.phone_number_cannot_be_empty, Toast.LENGTH_SHORT).show();
            phoneNumberET.requestFocus();
        } else if (TextUtils.isEmpty(currentPwd)) {
            Toast.makeText(RegisterActivity.this, R.string.password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            pwdET.requestFocus();
        } else if (TextUtils.isEmpty(currentCaptcha)) {
            Toast.makeText(RegisterActivity.this, R.string.captcha_cannot_be_empty, Toast.LENGTH_SHORT).show();
            captchaET.requestFocus();
        } else {
            retFlag = true;
        }
        return retFlag;
    }

    public void doRegister() {
        // The network is checked before validation, so with no connection no field messages
        // appear.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(RegisterActivity.this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
        } else if (isUserValidate()) {
            User user = new User();
            user.setPhone(currentPhoneNumber);
            user.setCaptcha(currentCaptcha);
            user.setPassword(currentPwd);
            // An empty invitation code leaves that User field unset instead of sending an empty
            // string.
            if (!TextUtils.isEmpty(currentInvitationCode)) {
                user.setInvitationCode(currentInvitationCode);
            }
            // The account type is read from the user_type string resource, not from the form.
            user.setType(getResources().getString(R.string.user_type));
            securityPresenter.registerUser(user);
        }
    }

    public void getCaptcha() {
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(RegisterActivity.this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
        } else {
            // Only the phone number is needed for a captcha; reading it here also refreshes
            // currentPhoneNumber.
            currentPhoneNumber = String.valueOf(phoneNumberET.getText());
            if (TextUtils.isEmpty(currentPhoneNumber)) {
                Toast.makeText(RegisterActivity.this, R.string.phone_number_cannot_be_empty, Toast.LENGTH_SHORT).show();
                phoneNumberET.requestFocus();
            } else {
                securityPresenter.getCaptchaByPhone(currentPhoneNumber);
            }

        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_register, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action; every other item goes to the
            // default handling.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        // A registration reply always closes the page, whatever message it carries; an empty or
        // null message only skips the toast.
        if (dataSetType.equalsIgnoreCase(Constants.REQUEST_TYPE.REGISTER.toString())) {
            String s = (String) object;
            if (!TextUtils.isEmpty(s)) {
                Toast.makeText(RegisterActivity.this, s, Toast.LENGTH_SHORT).show();
            }
            RegisterActivity.this.finish();


        } else if (dataSetType.equalsIgnoreCase(Constants.REQUEST_TYPE.GET_CAPTCHA_BY_PHONE.toString())) {
            // The captcha reply text is shown as a toast when it is not empty; nothing is copied
            // into the captcha field.
            String captcha = (String) object;
            if (!TextUtils.isEmpty(captcha)) {
                Toast.makeText(RegisterActivity.this, captcha, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Routes the back row and the two buttons by view id; any other id is ignored.
        switch (v.getId()) {
            case R.id.activity_header_common_back:
                finish();
                break;
            case R.id.register_btn_sendCaptcha:
                getCaptcha();
                break;
            case R.id.register_btn_doRegister:
                doRegister();
                break;

            default:
                break;
        }
    }
}
