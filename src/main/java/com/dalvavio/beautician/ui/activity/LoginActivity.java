/*
 * Logs a beautician in through two servers in sequence, first the business server and then the
 * Easemob chat server, and opens MainActivity when both succeed. A button tap validates the phone
 * number and password into a User and asks SecurityPresenter for a token. setResultData receives
 * the LOGIN result and requests the beautician profile; on the profile result it derives chat
 * credentials from the token id and calls doEMLogin. The progress dialog and the progressShow flag
 * are shared across these steps: cancelling the dialog clears progressShow, which silences the
 * chat-login error toast. Views are built on the first onResume, not in onCreate.
 */
package com.dalvavio.beautician.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.DemoHelper;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.dalvavio.beautician.R;
import com.dalvavio.beautician.app.MNJApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.BeauticianPresenter;
import com.dalvavio.support.presenter.impl.SecurityPresenter;
import com.dalvavio.support.ui.IView;
import com.umeng.analytics.MobclickAgent;

import io.swagger.client.model.User;

public class LoginActivity extends BaseActivity implements View.OnClickListener, IView {

    private static final String TAG = LoginActivity.class.getSimpleName();
    private TextView titleTV, forgetPwdTV, switchToRegisterTV;
    private Button doLoginBtn;
    private EditText phoneNumberET, pwdET;
    private LinearLayout activity_header_common_back;
    /**
     * Created in initViews, so it is null until the first onResume; showLoading and hideLoading
     * check for that.
     */
    private Dialog loadingDialog;

    private SecurityPresenter securityPresenter;
    private BeauticianPresenter beauticianPresenter;
    private User user;

    /**
     * Set when a business login starts. It is cleared by the dialog's cancel listener, which
     * hideLoading also triggers because it cancels the dialog.
     */
    private boolean progressShow = false;
    private boolean autoLogin = false;

    // 用户名
    private String currentUsername;
    // 密码
    private String currentPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initViews() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("登录中");
        user = new User();

        titleTV = (TextView) findViewById(R.id.activity_header_common_title);
        forgetPwdTV = (TextView) findViewById(R.id.login_tv_forgetPwd);
        switchToRegisterTV = (TextView) findViewById(R.id.activity_header_common_right_tv);
        activity_header_common_back = (LinearLayout) findViewById(R.id.activity_header_common_back);
        activity_header_common_back.setOnClickListener(this);

        doLoginBtn = (Button) findViewById(R.id.login_btn_doLogin);
        phoneNumberET = (EditText) findViewById(R.id.login_et_phoneNumber);
        pwdET = (EditText) findViewById(R.id.login_et_pwd);

        titleTV.setText("登录");
        switchToRegisterTV.setVisibility(View.VISIBLE);
        switchToRegisterTV.setText("注册");
        switchToRegisterTV.setTextColor(getResources().getColor(R.color.mnj_style_yellow));

        forgetPwdTV.setOnClickListener(this);
        switchToRegisterTV.setOnClickListener(this);
        doLoginBtn.setOnClickListener(this);

        securityPresenter = new SecurityPresenter(LoginActivity.this);
        beauticianPresenter = new BeauticianPresenter(LoginActivity.this);
        // Touches outside the dialog do not dismiss it, but back-key cancellation still runs the
        // listener below.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                progressShow = false;
            }
        });
    }

    /**
     * 判断电话号码和密码是否为空，不为空时填充用户信息
     *
     * @return 是否通过校验
     */
    public boolean isUserValidate() {
        // Only the first empty field is reported and focused. The User is filled in only when both
        // fields are non-empty, and its type comes from the user_type string resource.
        boolean toSubmit = false;
        if (TextUtils.isEmpty(phoneNumberET.getText().toString())) {
            Toast.makeText(this, R.string.phone_number_cannot_be_empty, Toast.LENGTH_SHORT).show();
            phoneNumberET.requestFocus();
        } else if (TextUtils.isEmpty(pwdET.getText().toString())) {
            Toast.makeText(this, R.string.password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            pwdET.requestFocus();
        } else {
            user.setUsername(phoneNumberET.getText().toString());
            user.setPassword(pwdET.getText().toString());
            user.setType(getResources().getString(R.string.user_type));
            toSubmit = true;
        }
        return toSubmit;
    }

    /**
     * 登录业务服务器
     */
    public void doMNJLogin() {
        // Without a network connection nothing is validated or sent.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isUserValidate()) {
            // progressShow is raised before the token request so that a later chat-login error is
            // shown to the user.
            progressShow = true;
            securityPresenter.getTokenByUser(user);
        }
    }

    /**
     * 登录环信服务器
     *
     * @param EMUsername 用户名
     * @param EMPwd      密码
     */
    public void doEMLogin(String EMUsername, String EMPwd) {
        final long start = System.currentTimeMillis();
        // Stored in a field so the callback can hand it to DemoHelper on success.
        currentUsername = EMUsername;
        // 调用sdk登陆方法登陆聊天服务器
        EMChatManager.getInstance().login(EMUsername, EMPwd, new EMCallBack() {

            @Override
            public void onSuccess() {
                // On success, the helper, listeners, groups and conversations are set up before
                // navigating; a failed nickname update is only logged and does not stop the login.
                // The validated User is then stored in the application, and this activity finishes
                // so that Back does not return to it.
                DemoHelper.getInstance().setCurrentUserName(currentUsername);
                // 注册群组和联系人监听
                DemoHelper.getInstance().registerGroupAndContactListener();
                // 加载所有群组和会话
                EMGroupManager.getInstance().loadAllGroups();
                EMChatManager.getInstance().loadAllConversations();
                boolean updatenick = EMChatManager.getInstance()
                        .updateCurrentUserNick(MNJApplication.currentUserNick.trim());
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                hideLoading();
                MNJApplication.setUser(LoginActivity.this.user);
                // 登录成功跳转界面
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int code, final String message) {
                // Errors are shown only while progressShow is set, so a login the user cancelled
                // fails without a message. The toast is posted to the UI thread.
                if (progressShow) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            hideLoading();
                            Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // initViews runs on the first resume only. Afterwards loadingDialog is non-null, so later
        // resumes do not rebuild listeners or presenters.
        if (autoLogin == false && loadingDialog == null) {
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        // The guards skip dialog calls while the activity is finishing or before initViews has
        // created the dialog. They also avoid showing the dialog twice.
        if (!isFinishing() && loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            // The dialog is cancelled rather than dismissed, so the cancel listener also resets
            // progressShow.
            loadingDialog.cancel();
        }
    }

    @Override
    public void showError(String errorMsg) {
        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        // Two presenter results drive the chain. The token result triggers the profile request and
        // an analytics sign-in keyed by the token id; the profile result starts the chat login.
        if (dataSetType.equalsIgnoreCase(Constants.REQUEST_TYPE.LOGIN.toString())) {
            beauticianPresenter.getBeauticianProfile(MNJApplication.getToken().getId());
            MobclickAgent.onProfileSignIn("" + MNJApplication.getToken().getId());
        } else if (dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.BEAUTICIAN_API.getBeauticianProfile.toString())) {
            // Username and password are the same string: the token id, an underscore, then the
            // user_type resource. For example, id 42 yields "42_" followed by that resource value.
            String emUsername = Integer.toString(MNJApplication.getToken().getId()) + "_" + getResources().getString(R.string.user_type);
            String emPwd = Integer.toString(MNJApplication.getToken().getId()) + "_" + getResources().getString(R.string.user_type);
            doEMLogin(emUsername, emPwd);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_header_common_back:
                finish();
                break;
            case R.id.activity_header_common_right_tv:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.login_btn_doLogin:
                // The soft keyboard is hidden from the focused view, if there is one, before the
                // login starts.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusedView = getCurrentFocus();
                if (focusedView != null) {
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                doMNJLogin();
                break;
            case R.id.login_tv_forgetPwd:
                startActivity(new Intent(LoginActivity.this, ResetPwdPhoneActivity.class));
                break;
        }
    }
}
