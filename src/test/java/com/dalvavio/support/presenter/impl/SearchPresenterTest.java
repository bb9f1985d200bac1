/*
 * Searches beauticians, shops and items by keyword through SearchPresenter. It then repeats the
 * item search with a page size of 1 to check paging.
 */
package com.dalvavio.support.presenter.impl;

import static org.junit.Assert.assertEquals;

import com.dalvavio.beautician.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.swagger.client.model.ShopItem;

@RunWith(RobolectricTestRunner.class)
public class SearchPresenterTest {

    @Before
    public void setUp() {
        Session.server();
    }

    @Test
    public void searchesByNameCityAndPage() throws Exception {
        TestView view = new TestView();
        SearchPresenter presenter = new SearchPresenter(view);
        presenter.getSearchBeautician("王", 2, null, null, 10, 0);
        presenter.getSearchShop("悦颜", 2, null, null, 10, 0);
        presenter.getSearchItem("护理", 1, null, null, 10, 0);
        assertEquals(1, view.<List<?>>take("List<BeauticianItem>").size());
        // Shops arrive under "List<Shop>", and the one match for 悦颜 in city 2 is in 朝阳区.
        List<ShopItem> shops = view.take("List<Shop>");
        assertEquals(1, shops.size());
        assertEquals("朝阳区", shops.get(0).getDistrict());
        assertEquals(2, view.<List<?>>take("List<ServiceItem>").size());
        // Two items match "护理". With a limit of 1, offset 1 returns the second item and offset 2
        // returns none.
        presenter.getSearchItem("护理", 1, null, null, 1, 1);
        assertEquals(1, view.<List<?>>take("List<ServiceItem>").size());
        presenter.getSearchItem("护理", 1, null, null, 1, 2);
        assertEquals(0, view.<List<?>>take("List<ServiceItem>").size());
    }
}
