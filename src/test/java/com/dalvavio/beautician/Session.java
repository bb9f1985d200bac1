package com.dalvavio.beautician;

import com.dalvavio.beautician.app.MNJApplication;
import com.dalvavio.support.MNJLibraryInitializer;
import com.dalvavio.support.utils.JsonUtil;
import com.dalvavio.support.utils.SharedPreferenceUtil;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.DemoHelper;
import com.google.gson.Gson;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.umeng.socialize.ShareAction;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.Callable;

import io.swagger.client.model.BeauticianProfile;
import io.swagger.client.model.Profile;
import io.swagger.client.model.Token;
import io.swagger.client.model.User;
import stubserver.ApiServer;

/**
 * Test helper: the stand-in server (started once, before the first API call) and the session
 * that the app keeps after a login.
 */
public class Session {

    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    private static ApiServer server;

    /** Starts the stand-in server once and points the app's host at it. */
    public static ApiServer server() {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("mnj.host", "localhost:" + server.getPort());
        }
        return server;
    }

    /**
     * Stores a session as LoginActivity leaves it, without asking the server; the server is started
     * all the same, since the screens' first API call fixes the host for the whole run.
     */
    public static void store(String tokenValue, int uid, String name, String phone) {
        server();
        Token token = new Token();
        token.setToken(tokenValue);
        token.setId(uid);
        Profile profile = new Profile();
        profile.setName(name);
        profile.setPhone(phone);
        BeauticianProfile beauticianProfile = new BeauticianProfile();
        beauticianProfile.setProfile(profile);
        store(token, beauticianProfile, phone);
    }

    /** Logs the seed beautician in at the stand-in server and stores the session it answers. */
    public static void signIn() throws IOException {
        server();
        Gson gson = new Gson();
        User user = new User();
        user.setUsername(PHONE);
        user.setPassword(PASSWORD);
        user.setType("2");
        Token token = gson.fromJson(call("/security/token", "YOUR_BEAUTICIAN_API_TOKEN", gson.toJson(user)), Token.class);
        BeauticianProfile profile = gson.fromJson(
                call("/beauticians/" + token.getId() + "/profile", token.getToken(), null), BeauticianProfile.class);
        store(token, profile, PHONE);
    }

    private static String call(String path, String key, String body) throws IOException {
        Request.Builder request = new Request.Builder().url("http://localhost:" + server.getPort() + path).header("api_key", key);
        if (body != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), body));
        }
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    private static void store(Token token, BeauticianProfile profile, String phone) {
        MNJLibraryInitializer.getInstance().setToken(token);
        SharedPreferenceUtil.setPrefString("MNJ_TOKEN", JsonUtil.toJson(token));
        MNJLibraryInitializer.getInstance().resetApiClient(token);
        MNJLibraryInitializer.getInstance().setBeauticianProfile(profile);
        User user = new User();
        user.setUsername(phone);
        MNJApplication.setUser(user);
        EMChatManager.getInstance().login(phone, PASSWORD, new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        });
    }

    /** Clears what a test leaves behind: the session, the chat login and the shares. */
    public static void clear() {
        MNJApplication.clearToken();
        MNJApplication.clearBeauticianProfile();
        MNJApplication.clearUser();
        DemoHelper.getInstance().logout(true, null);
        ShareAction.SHARED.clear();
    }

    /** Idles the main looper until the condition holds: Retrofit hands its callbacks to it. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's answer");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
