/*
 * Drives the login, register, change-password, reset-password, feedback and logout screens under
 * Robolectric by typing into their EditTexts and clicking their views, then checks toasts, started
 * intents, the session state in MNJApplication and DemoHelper, and the records in
 * ApiServer.store(). Replies arrive after the click returns, so results are polled with
 * Session.await instead of being read at once. Each test starts with Session.server() and ends
 * with Session.clear() and a rewrite of the seeded user's password, so a test that changes that
 * password cannot break the tests after it.
 */
package com.dalvavio.beautician.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.Session;
import com.dalvavio.beautician.app.MNJApplication;
import com.easemob.chatuidemo.DemoHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** Log in, register, change and reset the password, feedback and log out, through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs before every test; tests that need a signed-in user also call Session.signIn()
     * themselves.
     */
    @Before
    public void setUp() {
        Session.server();
    }

    @After
    public void tearDown() {
        // Runs after every test, even a failed one.
        Session.clear();
        // The password of the Session.PHONE user is put back because the change and reset tests
        // rewrite it in the store; without this, later logins with Session.PASSWORD would be
        // refused. The edit holds the store's lock, as the other store edits in these tests do,
        // and get(0) needs that user to exist.
        synchronized (ApiServer.store()) {
            ApiServer.store().where("users", "username", Session.PHONE).get(0).addProperty("password", Session.PASSWORD);
        }
    }

    /**
     * Replaces the whole text of the view with the given id; that view must be an EditText on the
     * activity's layout, or the cast or call throws.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Passes as soon as any toast exists, so callers reset ShadowToast first; otherwise a toast
     * from an earlier step satisfies the wait at once.
     */
    private static void awaitToast() throws Exception {
        Session.await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /**
     * Gives the class name of the next activity this activity started, or null if none. Each call
     * takes that intent off the shadow's queue, so a second call sees the one after it.
     */
    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Logs in from the login screen as a user would; answers the screen. */
    private static LoginActivity logIn(String phone, String password) {
        // setup() creates, starts and resumes a fresh screen before anything is typed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_phoneNumber, phone);
        type(login, R.id.login_et_pwd, password);
        // Cleared before the click so that a following awaitToast waits for this attempt's toast
        // rather than an older one.
        ShadowToast.reset();
        // Returns right after the click; the reply comes later, so callers wait on isFinishing or
        // a toast.
        login.findViewById(R.id.login_btn_doLogin).performClick();
        return login;
    }

    @Test
    public void logInStoresTheSessionAndOpensMain() throws Exception {
        // The controller is kept so the test can pause and resume the screen while the login is
        // pending.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        type(login, R.id.login_et_phoneNumber, Session.PHONE);
        type(login, R.id.login_et_pwd, Session.PASSWORD);
        login.findViewById(R.id.login_btn_doLogin).performClick();
        // The user leaves the screen and comes back while the login is on its way.
        controller.pause().resume();
        // The screen finishes only once the reply has been handled, so this wait shows the pause
        // and resume did not lose it.
        Session.await(login::isFinishing);
        // No progress dialog or other dialog may still be showing after the screen closes.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), nextStarted(login));
        // The session is filled from the seeded account: token id 1, profile name and username,
        // and both the chat helper and the app report the user as logged in.
        assertEquals(Integer.valueOf(1), MNJApplication.getToken().getId());
        assertEquals("李美美", MNJApplication.getBeauticianProfile().getProfile().getName());
        assertEquals(Session.PHONE, MNJApplication.getUser_2().getUsername());
        assertTrue(DemoHelper.getInstance().isLoggedIn());
        assertTrue(MNJApplication.isMNJLoggedIn());
    }

    @Test
    public void logInRefusesEmptyPhoneAndWrongPassword() throws Exception {
        // The empty phone is refused without a wait: the toast already exists when the click
        // returns.
        logIn("", Session.PASSWORD);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        // A wrong password goes out as a request; afterwards the screen must stay open and no
        // token may be stored.
        LoginActivity login = logIn(Session.PHONE, "wrong");
        awaitToast();
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(MNJApplication.getToken());
    }

    @Test
    public void registerWithTheSentCaptchaThenLogIn() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The wrong-captcha step expects no user with this phone afterwards, so the number must
        // not belong to a seeded user.
        String phone = "13900000077";
        type(register, R.id.register_et_phoneNumber, phone);
        type(register, R.id.register_et_pwd, "secret");
        ShadowToast.reset();
        register.findViewById(R.id.register_btn_sendCaptcha).performClick();
        awaitToast();
        // The sent captcha is shown as a toast; the test reads it there and checks it equals the
        // code the store recorded for this phone.
        String captcha = ShadowToast.getTextOfLatestToast();
        assertEquals(ApiServer.store().captchas.get(phone), captcha);

        // Picks a code sure to differ from the sent one: 111111 if the captcha is 000000,
        // otherwise 000000.
        type(register, R.id.register_et_captcha, "000000".equals(captcha) ? "111111" : "000000");
        register.findViewById(R.id.register_btn_doRegister).performClick();
        // The fixed sleep lets the rejected request reach the server first; the emptiness check
        // alone would pass at once, since no such user exists before the request.
        Thread.sleep(500);
        Session.await(() -> ApiServer.store().where("users", "phone", phone).isEmpty());
        assertFalse(register.isFinishing());

        // Retrying on the same screen with the right code must register the user and close the
        // screen.
        type(register, R.id.register_et_captcha, captcha);
        register.findViewById(R.id.register_btn_doRegister).performClick();
        Session.await(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // The new account must log in, and its phone must show both in the stored profile and on
        // the user information screen.
        LoginActivity login = logIn(phone, "secret");
        Session.await(login::isFinishing);
        assertEquals(phone, MNJApplication.getBeauticianProfile().getProfile().getPhone());
        UserInformationActivity info = Robolectric.buildActivity(UserInformationActivity.class).setup().get();
        assertEquals(phone, ((TextView) info.findViewById(R.id.tv_user_information_phone_number)).getText().toString());
    }

    @Test
    public void changePasswordThenOnlyTheNewOneLogsIn() throws Exception {
        Session.signIn();
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        // Saving with both fields empty is refused at once with the empty-password toast.
        change.findViewById(R.id.tv_change_pwd_save).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        type(change, R.id.et_change_pwd_old_pwd, Session.PASSWORD);
        type(change, R.id.et_change_pwd_new_pwd, "654321");
        change.findViewById(R.id.tv_change_pwd_save).performClick();
        // Waits for the exact success text, because the earlier refusal toast is still the latest
        // one and a plain awaitToast would pass at once.
        Session.await(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        Session.clear();

        // The old password must now be refused and only 654321 accepted; tearDown puts the old
        // password back.
        logIn(Session.PHONE, Session.PASSWORD);
        awaitToast();
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        LoginActivity login = logIn(Session.PHONE, "654321");
        Session.await(login::isFinishing);
    }

    @Test
    public void resetPasswordFromTheForgotLinks() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both the login screen's forgot link and the change-password screen's link must start
        // ResetPwdPhoneActivity.
        login.findViewById(R.id.login_tv_forgetPwd).performClick();
        assertEquals(ResetPwdPhoneActivity.class.getName(), nextStarted(login));
        Session.signIn();
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        change.findViewById(R.id.LL_change_pwd_forget_pwd).performClick();
        Intent next = shadowOf(change).getNextStartedActivity();
        assertEquals(ResetPwdPhoneActivity.class.getName(), next.getComponent().getClassName());
        // The reset screen is built from the very intent the link started, so whatever extras it
        // carries reach the screen.
        ResetPwdPhoneActivity reset = Robolectric.buildActivity(ResetPwdPhoneActivity.class, next).setup().get();

        type(reset, R.id.reset_pwd_et_phoneNumber, Session.PHONE);
        ShadowToast.reset();
        reset.findViewById(R.id.reset_pwd_btn_sendCaptcha).performClick();
        awaitToast();
        // The captcha shown by the send step is typed back as the code.
        type(reset, R.id.reset_pwd_et_captcha, ShadowToast.getTextOfLatestToast());
        type(reset, R.id.reset_pwd_et_pwd, "777777");
        reset.findViewById(R.id.reset_pwd_btn_reset).performClick();
        Session.await(reset::isFinishing);
        // Checks the stored password directly rather than by logging in; tearDown restores it.
        assertEquals("777777", ApiServer.store().where("users", "username", Session.PHONE).get(0).get("password").getAsString());
    }

    @Test
    public void feedbackReachesTheServerUnderTheUid() throws Exception {
        Session.signIn();
        OpinionFeedbackActivity feedback = Robolectric.buildActivity(OpinionFeedbackActivity.class).setup().get();
        // Committing with no text is refused with a toast before any dialog appears.
        feedback.findViewById(R.id.tv_opinion_feedback_commit).performClick();
        assertEquals("请输入你想说的话或退出本页面", ShadowToast.getTextOfLatestToast());

        type(feedback, R.id.et_opinion_feedback_context, "希望增加夜间预约");
        feedback.findViewById(R.id.tv_opinion_feedback_commit).performClick();
        // Committing text first asks for confirmation; only the positive button sends it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Session.await(() -> "建议提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Expects this commit as the newest record at the end of the feedback list, carrying the
        // text and uid 1 of the signed-in user.
        JsonObject stored = ApiServer.store().list("feedback").get(ApiServer.store().list("feedback").size() - 1);
        assertEquals("希望增加夜间预约", stored.get("content").getAsString());
        assertEquals(1, stored.get("uid").getAsInt());
    }

    @Test
    public void logOutFromMyPageRestartsAtTheLoginGate() throws Exception {
        Session.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to the My tab; executePendingTransactions attaches its fragment at once so the
        // logout row can be found.
        main.findViewById(R.id.main_tv_my).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        main.findViewById(R.id.LL_fragment_my_log_out).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main thread by the confirmed logout before anything is
        // checked.
        ShadowLooper.idleMainLooper();

        // All session state must be gone and the chat helper must report logged out.
        assertNull(MNJApplication.getToken());
        assertNull(MNJApplication.getBeauticianProfile());
        assertNull(MNJApplication.getUser_2());
        assertFalse(DemoHelper.getInstance().isLoggedIn());
        assertTrue(main.isFinishing());
        // The restart intent is read from the application, not from the finished activity.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // A MainActivity opened from that intent with no session must finish itself at once and
        // start another activity.
        MainActivity gate = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertTrue(gate.isFinishing());
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
