/*
 * Keeps one shared instance for the process, holding the app Context, the login token, the user,
 * three profile kinds and the Swagger ApiClient. Each getter for a model returns the cached field
 * and, only while that field is null, parses the JSON copy kept in shared preferences. The user
 * and profile setters write to preferences as well, while setToken changes only memory.
 * getApiClient builds the client once, using the stored token or a default key for the package.
 * resetApiClient and clearToken later swap the key on that client. initialize must run before
 * getApiClient, which calls context.getPackageName().
 */
package com.dalvavio.support;

import android.content.Context;

import com.dalvavio.support.common.Constants;
import com.dalvavio.support.utils.JsonUtil;
import com.dalvavio.support.utils.LogUtil;
import com.dalvavio.support.utils.SharedPreferenceUtil;
import com.squareup.okhttp.Interceptor;

import io.swagger.client.ApiClient;
import io.swagger.client.auth.ApiKeyAuth;
import io.swagger.client.model.BeauticianProfile;
import io.swagger.client.model.Profile;
import io.swagger.client.model.Token;
import io.swagger.client.model.User;

import java.util.Map;

public class MNJLibraryInitializer {

    private static final String TAG = MNJLibraryInitializer.class.getSimpleName();

    private static final String CUSTOMER_PROFILE_STR = "MNJ_CUSTOMER_PROFILE";
    private static final String BEAUTICIAN_PROFILE_STR = "MNJ_BEAUTICIAN_PROFILE";
    private static final String SHOPKEEPER_PROFILE_STR = "MNJ_SHOPKEEPER_PROFILE";

    private Context context;

    private static MNJLibraryInitializer instance;
    private ApiClient apiClient;

    private User user;
    private Profile profile;
    private BeauticianProfile beauticianProfile;
    private Profile shopkeeperProfile;
    private Token token;

    /**
     * The constructor
     */
    private MNJLibraryInitializer() {
    }

    /**
     * Get instance of the [MNJLibraryInitializer]
     *
     * @return [MNJLibraryInitializer]
     */
    public static MNJLibraryInitializer getInstance() {
        // Created on first use; every later caller gets the same object and the state it holds.
        if (instance == null)
            instance = new MNJLibraryInitializer();
        return instance;
    }

    /**
     * Initialize the [MNJLibraryInitializer]
     *
     * @param context
     */
    public void initialize(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    public Token getToken() {

        // Preferences are read only while the field is null, so if parsing yields null the next
        // call reads them again.
        if (token == null) {
            LogUtil.verbose(TAG, "TOKEN is NULL, use the copy of SharedPref ");
            token = JsonUtil.fromJson(SharedPreferenceUtil.getPrefString("MNJ_TOKEN", ""), Token.class);
        }
        return token;
    }

    public void setToken(Token token) {

        // Only the in-memory value changes: the "MNJ_TOKEN" preference and the ApiClient key stay
        // as they were, so resetApiClient must be called separately.
        this.token = token;
    }

    public void clearToken() {
        // Blanking the preference makes a later getApiClient fall back to the default key, and
        // resetApiClient(null) applies that key to a client that already exists.
        token = null;
        SharedPreferenceUtil.setPrefString("MNJ_TOKEN", "");
        resetApiClient(null);
    }



    /**
     * Get a [CustomerProfile] of MNJ library
     *
     * @return [CustomerProfile]
     */
    public Profile getCustomerProfile() {
        if (profile == null) {
            LogUtil.verbose(TAG, "CustomerProfile is NULL, use the copy of SharedPref ");
            profile = JsonUtil.fromJson(
                    SharedPreferenceUtil.getPrefString(CUSTOMER_PROFILE_STR, ""), Profile.class);
        }
        return profile;
    }

    /**
     * Set a [CustomerProfile] of MNJ library
     *
     * @param profile [CustomerProfile]
     */
    public void setCustomerProfile(Profile profile) {
        this.profile = profile;
        // Writing through to preferences lets a later process restore the value via
        // getCustomerProfile.
        SharedPreferenceUtil.setPrefString(CUSTOMER_PROFILE_STR, JsonUtil.toJson(profile));
    }

    public void clearCustomerProfile() {
        // The preference is blanked too, otherwise the next get would reload the old profile.
        this.profile = null;
        SharedPreferenceUtil.setPrefString(CUSTOMER_PROFILE_STR, "");
    }




    /**
     * Get a [BeauticianProfile] of MNJ library
     *
     * @return [BeauticianProfile]
     */
    public BeauticianProfile getBeauticianProfile() {
        if (beauticianProfile == null) {
            LogUtil.verbose(TAG, "BeauticianProfile is NULL, use the copy of SharedPref ");
            beauticianProfile = JsonUtil.fromJson(
                    SharedPreferenceUtil.getPrefString(BEAUTICIAN_PROFILE_STR, ""), BeauticianProfile.class);
        }
        return beauticianProfile;
    }

    /**
     * Set a [BeauticianProfile] of MNJ library
     *
     * @param beauticianProfile [BeauticianProfile]
     */
    public void setBeauticianProfile(BeauticianProfile beauticianProfile) {
        this.beauticianProfile = beauticianProfile;
        SharedPreferenceUtil.setPrefString(BEAUTICIAN_PROFILE_STR, JsonUtil.toJson(beauticianProfile));
    }

    public void clearBeauticianProfile() {
        this.beauticianProfile = null;
        SharedPreferenceUtil.setPrefString(BEAUTICIAN_PROFILE_STR, "");
    }

    /**
     * Get a [ShopkeeperProfile] of MNJ library
     *
     * @return [ShopkeeperProfile]
     */
    public Profile getShopkeeperProfile() {
        if (shopkeeperProfile == null) {
            LogUtil.verbose(TAG, "ShopkeeperProfile is NULL, use the copy of SharedPref ");
            shopkeeperProfile = JsonUtil.fromJson(
                    SharedPreferenceUtil.getPrefString(SHOPKEEPER_PROFILE_STR, ""), Profile.class);
        }
        return shopkeeperProfile;
    }

    /**
     * Set a [ShopkeeperProfile] of MNJ library
     *
     * @param profile [ShopkeeperProfile]
     */
    public void setShopkeeperProfile(Profile profile) {
        this.shopkeeperProfile = profile;
        SharedPreferenceUtil.setPrefString(SHOPKEEPER_PROFILE_STR, JsonUtil.toJson(profile));
    }

    public void clearShopkeeperProfile() {
        this.shopkeeperProfile = null;
        SharedPreferenceUtil.setPrefString(SHOPKEEPER_PROFILE_STR, "");
    }

    /**
     * Get a [User] of MNJ library
     *
     * @return [User]
     */
    public User getUser() {
        if (user == null) {
            LogUtil.verbose(TAG, "USER is NULL, use the copy of SharedPref ");
            user = JsonUtil.fromJson(SharedPreferenceUtil.getPrefString("MNJ_USER", ""), User.class);
        }
        return user;
    }

    /**
     * Set a [User] of MNJ library
     *
     * @param user [User]
     */
    public void setUser(User user) {
        this.user = user;
        SharedPreferenceUtil.setPrefString("MNJ_USER", JsonUtil.toJson(user));
    }



    public void clearUser() {
        this.user = null;
        SharedPreferenceUtil.setPrefString("MNJ_USER", "");
    }


    /**
     * Built once; a token change reaches this client afterwards only through resetApiClient.
     */
    public ApiClient getApiClient() {
        if (apiClient == null) {
            LogUtil.debug("get api from:" + context.getPackageName());
            String token = getDefaultToken();
            String jtoken = SharedPreferenceUtil.getPrefString("MNJ_TOKEN", null);
            // A non-empty stored token replaces the package default; a missing or empty preference
            // keeps the default.
            if (jtoken != null && jtoken.length() > 0) {
                token = JsonUtil.fromJson(jtoken, Token.class).getToken();
            }
            LogUtil.debug("init token");
            apiClient = new ApiClient("defaultAccess", token);
            apiClient.getAdapterBuilder().setEndpoint(Constants.getEndpoint());
        }
        return apiClient;
    }


    public String getDefaultToken() {

        // The key depends on the running package: beautician and shopkeeper packages get their own
        // key, and any other package, or a null context, gets the customer key.
        if (context != null) {
            String packageName = context.getPackageName();
            if ("com.dalvavio.beautician".equals(packageName)) {
                return "YOUR_BEAUTICIAN_API_TOKEN";
            } else if ("com.dalvavio.shopkeeper".equals(packageName)) {
                return "YOUR_SHOPKEEPER_API_TOKEN";
            }
        }
        return "YOUR_CUSTOMER_API_TOKEN";
    }

    public void resetApiClient(Token t){
        // Does nothing when the client has not been built yet; getApiClient will then read the
        // stored token when it builds it.
        if(apiClient!=null) {
            Map<String, Interceptor> auths = apiClient.getApiAuthorizations();
            for (Interceptor auth : auths.values()) {
                if (auth instanceof ApiKeyAuth) {
                    ApiKeyAuth apiKeyAuth = (ApiKeyAuth) auth;
                    // A null token means the default key for the package is applied.
                    String token = t == null ? getDefaultToken() : t.getToken();
                    apiKeyAuth.setApiKey(token);
                    // Only the first ApiKeyAuth found among the authorizations is updated.
                    return;
                }
            }
        }
    }
}
