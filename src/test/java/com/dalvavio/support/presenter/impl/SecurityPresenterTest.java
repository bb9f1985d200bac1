/*
 * Requests a captcha for Session.PHONE through SecurityPresenter. It tries a token with a wrong
 * captcha, then with the right one, checking the error, the server's token table, the singleton's
 * token and the MNJ_TOKEN preference. tearDown clears the session.
 */
package com.dalvavio.support.presenter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvavio.beautician.Session;
import com.dalvavio.support.MNJLibraryInitializer;
import com.dalvavio.support.common.Constants.REQUEST_TYPE;
import com.dalvavio.support.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.swagger.client.model.Token;
import io.swagger.client.model.User;
import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SecurityPresenterTest {

    @Before
    public void setUp() {
        Session.server();
    }

    @After
    public void tearDown() {
        Session.clear();
    }

    @Test
    public void tokenByCaptchaNeedsTheCaptchaSent() throws Exception {
        TestView view = new TestView();
        SecurityPresenter presenter = new SecurityPresenter(view);
        presenter.getCaptchaByPhone(Session.PHONE);
        String captcha = view.take(REQUEST_TYPE.GET_CAPTCHA_BY_PHONE.toString());
        User user = new User();
        user.setPhone(Session.PHONE);
        user.setType("2");
        // Appending "0" gives a captcha that differs from the one sent.
        user.setCaptcha(captcha + "0");
        presenter.getTokenByCaptcha(user);
        assertEquals("手机号或验证码错误", view.takeError());
        // A failed login reports the error and delivers no GET_TOKEN_BY_CAPTCHA key.
        assertFalse(view.keys.contains(REQUEST_TYPE.GET_TOKEN_BY_CAPTCHA.toString()));
        user.setCaptcha(captcha);
        // The token count before the good login must rise by exactly one.
        int tokens = ApiServer.store().tokens.size();
        presenter.getTokenByCaptcha(user);
        // Success delivers an empty string. The token itself is held by MNJLibraryInitializer and
        // saved in preferences.
        assertEquals("", view.take(REQUEST_TYPE.GET_TOKEN_BY_CAPTCHA.toString()));
        assertEquals(tokens + 1, ApiServer.store().tokens.size());
        Token held = MNJLibraryInitializer.getInstance().getToken();
        assertTrue(ApiServer.store().tokens.containsKey(held.getToken()));
        assertEquals(Integer.valueOf(1), held.getId());
        assertTrue(SharedPreferenceUtil.getPrefString("MNJ_TOKEN", "").contains(held.getToken()));
    }
}
