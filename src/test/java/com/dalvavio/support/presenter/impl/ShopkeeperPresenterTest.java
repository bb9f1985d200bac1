/*
 * Checks that ShopkeeperPresenter delivers the shop list to the view and that fetching the profile
 * stores it in the MNJLibraryInitializer singleton instead of handing it over. The profile is
 * cleared after each test because the singleton lasts beyond one test.
 */
package com.dalvavio.support.presenter.impl;

import static org.junit.Assert.assertEquals;

import com.dalvavio.beautician.Session;
import com.dalvavio.support.MNJLibraryInitializer;
import com.dalvavio.support.common.Constants.DATASET_TYPE.SHOPKEEPER_API;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.swagger.client.model.ShopItem;

@RunWith(RobolectricTestRunner.class)
public class ShopkeeperPresenterTest {

    @Before
    public void setUp() {
        Session.server();
    }

    @After
    public void tearDown() {
        MNJLibraryInitializer.getInstance().clearShopkeeperProfile();
    }

    @Test
    public void shopsReachTheViewAndTheProfileIsStored() throws Exception {
        TestView view = new TestView();
        ShopkeeperPresenter presenter = new ShopkeeperPresenter(view);
        // Both requests go out before either take, and each answer is picked up by its own key.
        presenter.getShops(1, 1, 1);
        presenter.getShopkeeperProfile(1);
        List<ShopItem> shops = view.take(SHOPKEEPER_API.GetShops.toString());
        assertEquals(1, shops.size());
        assertEquals("悦颜美容朝阳店", shops.get(0).getName());
        // The view only receives an empty string to mark that the profile call finished. The
        // profile's values are read from the singleton.
        assertEquals("", view.take(SHOPKEEPER_API.GetShopkeeperProfile.toString()));
        assertEquals("周店长", MNJLibraryInitializer.getInstance().getShopkeeperProfile().getName());
        assertEquals("1_1", MNJLibraryInitializer.getInstance().getShopkeeperProfile().getChatId());
    }
}
