/*
 * Calls ItemPresenter's category, beautician-by-item and service-item list methods against the
 * stub server, checking list sizes and one sale cost. Every service-item list goes to the same
 * "List<ServiceItem>" key, so each is taken before the next call.
 */
package com.dalvavio.support.presenter.impl;

import static org.junit.Assert.assertEquals;

import com.dalvavio.beautician.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.swagger.client.model.Category;
import io.swagger.client.model.ServiceItem;

@RunWith(RobolectricTestRunner.class)
public class ItemPresenterTest {

    @Before
    public void setUp() {
        Session.server();
    }

    @Test
    public void itemListsReachTheView() throws Exception {
        TestView view = new TestView();
        ItemPresenter presenter = new ItemPresenter(view);
        presenter.getItemCategory(0, 1);
        presenter.getBeauticiansByItem(5, null);
        List<Category> categories = view.take("List<Category>");
        assertEquals(2, categories.size());
        assertEquals("身体护理", categories.get(1).getName());
        assertEquals(1, view.<List<?>>take("List<BeauticianItem>").size());
        // After the first two calls, every show on the view must have a matching hide.
        assertEquals(view.shown, view.hidden);
        presenter.getRecommendedItems(1, 3, 0);
        assertEquals(3, view.<List<?>>take("List<ServiceItem>").size());
        // Series 21 holds a single item with a sale cost of 128.
        presenter.getItemListBySeries(21, null, null, null, null, 1, null, 10, 0);
        List<ServiceItem> series = view.take("List<ServiceItem>");
        assertEquals(1, series.size());
        assertEquals(Float.valueOf(128), series.get(0).getSaleCost());
        // Parent 1 filtered to 徐汇区 gives three items.
        presenter.getItemListByParent(1, null, null, null, null, "徐汇区", null, 10, 0);
        assertEquals(3, view.<List<?>>take("List<ServiceItem>").size());
    }
}
