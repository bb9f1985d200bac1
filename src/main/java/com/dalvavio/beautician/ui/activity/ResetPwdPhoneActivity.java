/*
 * Resets a forgotten password in two steps that share one form. The send button checks the network
 * and the phone field, then asks SecurityPresenter for a captcha. The reset button checks the
 * network, validates phone, password and captcha, and passes a User carrying them and the user
 * type resource to UserPresenter.resetPwd. Both presenters report through the same callbacks:
 * showLoading and hideLoading toggle one progress dialog, showError shows a toast, and
 * setResultData tells the two results apart by their request type key. A successful reset closes
 * the screen.
 */
package com.dalvavio.beautician.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.easeui.utils.EaseCommonUtils;
import com.dalvavio.beautician.R;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.SecurityPresenter;
import com.dalvavio.support.presenter.impl.UserPresenter;

import io.swagger.client.model.User;

/**
 * Forgotten password: a captcha sent to the phone proves the owner, who then sets a new password.
 */
public class ResetPwdPhoneActivity extends BaseActivity {

    private SecurityPresenter securityPresenter;
    private UserPresenter userPresenter;

    private EditText phoneNumberET;
    private EditText captchaET;
    private EditText pwdET;

    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd_phone);
        initViews();
    }

    @Override
    protected void initViews() {
        // The dialog is created once here. showLoading and hideLoading only show or cancel it, so
        // they need initViews to have run first.
        loadingDialog = new ProgressDialog(this);

        LinearLayout backLL = (LinearLayout) findViewById(R.id.activity_header_common_back);
        TextView titleTV = (TextView) findViewById(R.id.activity_header_common_title);

        phoneNumberET = (EditText) findViewById(R.id.reset_pwd_et_phoneNumber);
        captchaET = (EditText) findViewById(R.id.reset_pwd_et_captcha);
        pwdET = (EditText) findViewById(R.id.reset_pwd_et_pwd);

        titleTV.setText("重置密码");

        backLL.setOnClickListener(this);
        findViewById(R.id.reset_pwd_btn_sendCaptcha).setOnClickListener(this);
        findViewById(R.id.reset_pwd_btn_reset).setOnClickListener(this);

        // Both presenters are given this activity, and the callbacks below are where their results
        // are handled.
        securityPresenter = new SecurityPresenter(this);
        userPresenter = new UserPresenter(this);
    }

    /**
     * Checks phone, password and captcha in that order, as RegisterActivity does. It stops at the
     * first empty one, shows a toast and focuses that field.
     */
    private boolean isUserValidate(String phone, String pwd, String captcha) {
        // Example: with the phone filled and both password and captcha empty, only the password
        // toast appears and the password field gets focus. The captcha is not checked until a
        // password is entered.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.phone_number_cannot_be_empty, Toast.LENGTH_SHORT).show();
            phoneNumberET.requestFocus();
        } else if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, R.string.password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            pwdET.requestFocus();
        } else if (TextUtils.isEmpty(captcha)) {
            Toast.makeText(this, R.string.captcha_cannot_be_empty, Toast.LENGTH_SHORT).show();
            captchaET.requestFocus();
        } else {
            return true;
        }
        return false;
    }

    private void doReset() {
        String phone = String.valueOf(phoneNumberET.getText());
        String pwd = String.valueOf(pwdET.getText());
        String captcha = String.valueOf(captchaET.getText());
        // The network is checked first. Without a connection no field is validated and no
        // empty-field toast appears.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
        } else if (isUserValidate(phone, pwd, captcha)) {
            User user = new User();
            user.setPhone(phone);
            user.setCaptcha(captcha);
            user.setPassword(pwd);
            // The user type is read from a string resource rather than fixed in code.
            user.setType(getResources().getString(R.string.user_type));
            userPresenter.resetPwd(user);
        }
    }

    private void getCaptcha() {
        String phone = String.valueOf(phoneNumberET.getText());
        // A captcha request needs only the phone, so the password and captcha fields are ignored
        // here.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.phone_number_cannot_be_empty, Toast.LENGTH_SHORT).show();
            phoneNumberET.requestFocus();
        } else {
            securityPresenter.getCaptchaByPhone(phone);
        }
    }

    @Override
    public void showLoading() {
        // The isShowing checks make repeated show or hide calls harmless: two show calls in a row
        // open a single dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showError(String errorMsg) {
        // showError does not know which request failed, so a null or empty message always falls
        // back to the reset failure text.
        Toast.makeText(this, TextUtils.isEmpty(errorMsg) ? "密码重置失败" : errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        // dataSetType is compared with the enum constant name, for example RESET_PWD, ignoring
        // case. It must not be null, because the method is called on it.
        if (dataSetType.equalsIgnoreCase(Constants.REQUEST_TYPE.RESET_PWD.toString())) {
            // The payload is the server's result code; "1" is success.
            if ("1".equals(object)) {
                Toast.makeText(this, "密码重置成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // Any other payload lands here, including an Integer 1, because "1".equals matches
                // only the string.
                Toast.makeText(this, "密码重置失败", Toast.LENGTH_SHORT).show();
            }
        } else if (dataSetType.equalsIgnoreCase(Constants.REQUEST_TYPE.GET_CAPTCHA_BY_PHONE.toString())) {
            // The returned message is shown as it is.
            String msg = (String) object;
            // The cast expects the captcha result to be a String. A null or empty message shows no
            // toast.
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_header_common_back:
                finish();
                break;
            case R.id.reset_pwd_btn_sendCaptcha:
                getCaptcha();
                break;
            case R.id.reset_pwd_btn_reset:
                doReset();
                break;
        }
    }
}
