/*
 * Lets the user type free-text feedback and submit it after a confirmation dialog. The commit
 * listener rejects empty text. The dialog's confirm button calls postFeedback, which wraps the
 * token's uid and the typed text in a Feedback model and hands it to a new GlobalPresenter.
 * MainActivity is then started without waiting for a reply. The presenter answers through the
 * IView callbacks, where setResultData turns a numeric reply into a success or failure toast.
 */
package com.dalvavio.beautician.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.app.MNJApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.GlobalPresenter;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.utils.LogUtil;

import io.swagger.client.model.Feedback;

/**
 * 意见反馈页面。
 */
public class OpinionFeedbackActivity extends BaseActivity implements IView {

    private static final String TAG = OpinionFeedbackActivity.class.getSimpleName();
    private String strOpinionFeedbackContent;
    private GlobalPresenter globalPresenter;
    private ImageButton opinionFeedbackBack;
    private TextView opinionFeedbackCommit;
    private EditText opinionFeedbackContent;// 反馈内容

    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_feedback);
        LogUtil.verbose(TAG, "onCreate");

        // initView must run after setContentView, because it looks its views up in that layout.
        initView();
    }

    /**
     * 初始化控件及onClick事件。
     */
    private void initView() {
        opinionFeedbackBack = (ImageButton) findViewById(R.id.ib_opinion_feedback_back);
        opinionFeedbackCommit = (TextView) findViewById(R.id.tv_opinion_feedback_commit);
        opinionFeedbackContent = (EditText) findViewById(R.id.et_opinion_feedback_context);

        // 返回
        opinionFeedbackBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the page without asking, so any typed text is discarded.
                finish();
            }
        });

        // 提交
        opinionFeedbackCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.verbose(TAG, "opinionFeedbackCommit");
                // Only a zero-length string is refused; text made only of spaces passes this check
                // and is submitted as it is.
                if (!opinionFeedbackContent.getText().toString().isEmpty()) {
                    new AlertDialog.Builder(OpinionFeedbackActivity.this).setCancelable(true).setIcon(R.mipmap.mnj_logo).setTitle("请确认").setMessage("是否提交建议?").setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The request is started before MainActivity is launched, and
                                    // this activity is not finished here, so it stays on the back
                                    // stack beneath MainActivity.
                                    postFeedback();// 提交建议
                                    LogUtil.verbose(TAG, "postFeedback();");
                                    Toast.makeText(OpinionFeedbackActivity.this, "建议提交中...", Toast.LENGTH_SHORT).show();
                                    Intent i = new Intent(OpinionFeedbackActivity.this, MainActivity.class);
                                    startActivity(i);
                                }
                            }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                        // Empty handler: cancelling only closes the dialog and keeps the typed
                        // text.
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                } else {
                    Toast.makeText(OpinionFeedbackActivity.this, "请输入你想说的话或退出本页面", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * 提交建议。
     */
    private void postFeedback() {

        // The id comes from the application's stored token, so a token must be available by the
        // time the user confirms.
        int bid = MNJApplication.getToken().getUid();// 获取ID
        LogUtil.verbose(TAG, "BID: " + bid);
        // The text is read again at confirm time rather than taken from the click listener's
        // check.
        strOpinionFeedbackContent = opinionFeedbackContent.getText().toString();// 获取建议内容
        // 使用Mode 封装信息
        Feedback data = new Feedback();// 定义Mode
        data.setId(bid);// 设置ID
        LogUtil.verbose(TAG, "data.setId() + " + bid);
        data.setContent(strOpinionFeedbackContent);// 设置内容
        LogUtil.verbose(TAG, "data.setContent() + " + strOpinionFeedbackContent);
        // 推送Mode
        globalPresenter = new GlobalPresenter(this);
        globalPresenter.postFeedback(data);
        LogUtil.verbose(TAG, "globalPresenter.postFeedback(data)");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without any action; every other item goes to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showLoading() {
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
        // The presenter's message is not shown; every error produces the same fixed failure text.
        Toast.makeText(OpinionFeedbackActivity.this, "建议提交失败,请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        LogUtil.verbose(TAG, "setResultData");
        // Only replies tagged with the feedback request type are handled; any other type is
        // ignored.
        if (dataSetType.equalsIgnoreCase(Constants.REQUEST_TYPE.OPINION_FEED_BACK.toString())) {
            String msg = (String) object;
            // The reply is a numeric string: "1" shows the success toast, "2" shows the failure
            // toast, and any other number shows nothing.
            switch (Integer.valueOf(msg)) {
                case 1:
                    Toast.makeText(OpinionFeedbackActivity.this, "建议提交成功", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(OpinionFeedbackActivity.this, "建议提交失败,请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    }

    @Override
    public Context getContext() {
        return null;
    }
}
