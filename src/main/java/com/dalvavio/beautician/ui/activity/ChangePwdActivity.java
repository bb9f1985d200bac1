/*
 * Lets the user stored in MNJApplication change their password. Pressing save reads both fields
 * and shows a toast if either is empty. Otherwise it builds a User request carrying the stored
 * username, the old and new passwords and type "2", and hands it to a new UserPresenter. The reply
 * arrives in setResultData as an UPDATE_PWD result: "1" shows success and closes the screen, and
 * "2" shows a failure message. The forgot-password link opens ResetPwdPhoneActivity.
 */
package com.dalvavio.beautician.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.app.MNJApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.UserPresenter;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.utils.LogUtil;

import io.swagger.client.model.User;

public class ChangePwdActivity extends BaseActivity implements IView {
    private static final String TAG = ChangePwdActivity.class.getSimpleName();
    private ImageButton changeBack;
    private TextView changeSave;
    private EditText editOldPwd,editNewPwd;
    private LinearLayout forgetPwd;
    private Dialog loadingDialog;
    /**
     * Filled from the fields on each save press, then read by updatePwd.
     */
    private String strOldPwd,strNewPwd,strUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // Uses its own initView rather than overriding BaseActivity's initViews.
        initView();
    }

    private void initView() {
        changeBack=(ImageButton)findViewById(R.id.ib_change_pwd_back);
        changeSave=(TextView)findViewById(R.id.tv_change_pwd_save);
        editOldPwd=(EditText)findViewById(R.id.et_change_pwd_old_pwd);
        editNewPwd=(EditText)findViewById(R.id.et_change_pwd_new_pwd);
        forgetPwd=(LinearLayout)findViewById(R.id.LL_change_pwd_forget_pwd);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("密码修改中");
        changeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        changeSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strOldPwd=editOldPwd.getText().toString();
                strNewPwd=editNewPwd.getText().toString();
                // isEmpty does not trim, so a password made only of spaces passes this check.
                if (strOldPwd.isEmpty() || strNewPwd.isEmpty()) {

                    Toast.makeText(ChangePwdActivity.this,"密码不能为空",Toast.LENGTH_SHORT).show();
                } else{

                    updatePwd();
                    LogUtil.verbose(TAG, "!!!updatePwd()!!!");
                    // The screen stays open until the result arrives, so a refused change can be
                    // corrected.
                }
            }
        });
        forgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ChangePwdActivity.this,ResetPwdPhoneActivity.class);
                startActivity(i);
            }
        });

    }


                private void updatePwd(){
                    // bid is only logged; the request itself carries no id.
                    int bid = MNJApplication.getToken().getId();
                    LogUtil.verbose(TAG, "BID: " + bid);

                    User data = new User();
                    // getUser_2 must return a non-null User here, or getUsername throws.
                    User user = MNJApplication.getUser_2();
                    strUserName=user.getUsername();
                    data.setUsername(strUserName);
                    LogUtil.verbose(TAG, "setUsername: " + strUserName);

                    data.setOldPassword(strOldPwd);
                    LogUtil.verbose(TAG, "setOldPassword");

                    data.setPassword(strNewPwd);
                    LogUtil.verbose(TAG, "setPassword");

                    data.setType("2");
                    // A fresh presenter is made for each save, with this activity as its view for
                    // the loading, error and result callbacks.
                    UserPresenter userPresenter=new UserPresenter(this);

                    userPresenter.updatePwd(data);

                }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showLoading() {
        // The isShowing checks here and in hideLoading make repeated calls do nothing.
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.cancel();
    }

    @Override
    public void showError(String errorMsg) {
        // The given message is not shown; every error produces the same fixed failure text.
        Toast.makeText(this, "密码修改失败,请确认", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        LogUtil.verbose(TAG, "setResultData");

        if (dataSetType.equalsIgnoreCase(Constants.REQUEST_TYPE.UPDATE_PWD.toString())) {

            String msg = (String) object;

            // Integer.valueOf throws on a null or non-numeric reply, and codes other than 1 and 2
            // pass with no feedback.
            switch (Integer.valueOf(msg)) {
                case 1:
                    Toast.makeText(this, "密码修改成功"  ,Toast.LENGTH_SHORT).show();
                    // Only success closes the screen; code 2 leaves the entered passwords in place
                    // for another try.
                    finish();
                    break;

                case 2:
                    Toast.makeText(this, "密码修改失败,请确认" , Toast.LENGTH_SHORT).show();
                    break;

            }

        }


    }

    @Override
    public Context getContext() {
        return null;
    }
}
