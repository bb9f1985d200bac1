/*
 * Checks that MNJLibraryInitializer's session (token, beautician profile, user) survives in shared
 * preferences. It does this by nulling the private static instance field and initializing a new
 * singleton, as a fresh process would. The first restart keeps the prior singleton in original,
 * and the After method puts it back. One test also checks that the API key interceptor sends the
 * stored token, and sends the default key once the token is cleared.
 */
package com.dalvavio.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalvavio.support.utils.JsonUtil;
import com.dalvavio.support.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import com.squareup.okhttp.Connection;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import io.swagger.client.auth.ApiKeyAuth;
import io.swagger.client.model.BeauticianProfile;
import io.swagger.client.model.Token;
import io.swagger.client.model.User;

@RunWith(RobolectricTestRunner.class)
public class MNJLibraryInitializerTest {

    /**
     * Captured only at the first restart, so a second restart within one test does not replace it
     * with a singleton this test built.
     */
    private Object original;

    /** Drops the in-memory singleton, as a new process would, and initializes a fresh one. */
    private MNJLibraryInitializer restart() throws Exception {
        Field instance = MNJLibraryInitializer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (original == null) {
            original = instance.get(null);
        }
        // Setting the static field to null forces getInstance to build a new object. That object
        // must then read the session from preferences.
        instance.set(null, null);
        MNJLibraryInitializer.getInstance().initialize(RuntimeEnvironment.getApplication());
        return MNJLibraryInitializer.getInstance();
    }

    /** Clears the session and puts back the singleton that the other tests' API services use. */
    @After
    public void clearSession() throws Exception {
        // These clears run on whichever singleton is current, removing the preferences this test
        // wrote before the earlier instance is put back.
        MNJLibraryInitializer.getInstance().clearToken();
        MNJLibraryInitializer.getInstance().clearBeauticianProfile();
        MNJLibraryInitializer.getInstance().clearUser();
        Field instance = MNJLibraryInitializer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, original);
    }

    @Test
    public void sessionSurvivesClearedMemoryThroughPreferences() throws Exception {
        Token token = new Token();
        token.setToken("tok-1");
        token.setId(7);
        // The token is written straight to preferences under MNJ_TOKEN as JSON, not through the
        // singleton. This shows that a restart loads it from there.
        SharedPreferenceUtil.setPrefString("MNJ_TOKEN", JsonUtil.toJson(token));
        BeauticianProfile profile = new BeauticianProfile();
        profile.setShopName("美柠家一店");
        MNJLibraryInitializer.getInstance().setBeauticianProfile(profile);
        User user = new User();
        user.setUsername("13800000001");
        MNJLibraryInitializer.getInstance().setUser(user);

        MNJLibraryInitializer fresh = restart();
        assertEquals("tok-1", fresh.getToken().getToken());
        assertEquals(Integer.valueOf(7), fresh.getToken().getId());
        assertEquals("美柠家一店", fresh.getBeauticianProfile().getShopName());
        assertEquals("13800000001", fresh.getUser().getUsername());

        // Once profile and user are cleared, a second restart must find neither in preferences. A
        // leftover entry would come back as non-null.
        fresh.clearBeauticianProfile();
        fresh.clearUser();
        fresh = restart();
        assertNull(fresh.getBeauticianProfile());
        assertNull(fresh.getUser());
    }

    @Test
    public void clearTokenPutsTheDefaultKeyBack() throws Exception {
        MNJLibraryInitializer initializer = restart();
        Token token = new Token();
        token.setToken("tok-2");
        SharedPreferenceUtil.setPrefString("MNJ_TOKEN", JsonUtil.toJson(token));
        // Takes the first registered authorization as an ApiKeyAuth. The token was stored after
        // initialization, yet the test expects "tok-2" to be sent.
        ApiKeyAuth auth = (ApiKeyAuth) initializer.getApiClient().getApiAuthorizations().values().iterator().next();
        assertEquals("tok-2", sentKey(auth));

        // After clearToken, getToken returns null and the header falls back to the default key
        // string.
        initializer.clearToken();
        assertNull(initializer.getToken());
        assertEquals("YOUR_BEAUTICIAN_API_TOKEN", sentKey(auth));
    }

    /** The key header that the interceptor puts on a request. */
    private static String sentKey(ApiKeyAuth auth) throws Exception {
        // A one-slot array lets the anonymous Chain hand back the request it received.
        final Request[] sent = new Request[1];
        // A chain that supplies a bare localhost request and, on proceed, records the request the
        // interceptor built and returns null. No network call is made.
        auth.intercept(new Interceptor.Chain() {
            public Request request() {
                return new Request.Builder().url("http://localhost/").build();
            }

            public Response proceed(Request request) {
                sent[0] = request;
                return null;
            }

            public Connection connection() {
                return null;
            }
        });
        return sent[0].header("api_key");
    }
}
