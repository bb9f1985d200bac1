/*
 * Checks ShopPresenter against the ApiServer store through a TestView. Each presenter call answers
 * asynchronously into the view under its SHOP_API key, and take waits for that entry and removes
 * it. The first test fires every read before taking any result. The second drives writes and then
 * reads the store's rows directly to see the change, including that a refused consume leaves the
 * balance and the view's data as they were. The third checks which empty lists still reach the
 * view and which appointment lists carry appointment 1004.
 */
package com.dalvavio.support.presenter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvavio.beautician.Session;
import com.dalvavio.support.common.Constants.DATASET_TYPE.SHOP_API;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.swagger.client.model.AppointmentItem;
import io.swagger.client.model.Bonus;
import io.swagger.client.model.Card;
import io.swagger.client.model.Customer;
import io.swagger.client.model.Shop;
import io.swagger.client.model.ShopBonus;
import io.swagger.client.model.ShopStatistics;
import io.swagger.client.model.Statistics;
import io.swagger.client.model.Tag;
import stubserver.ApiServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ShopPresenterTest {
    /**
     * JUnit 4 builds a new instance of this class for each test method, so every test starts with
     * a fresh TestView whose counters begin at zero.
     */
    private final TestView view = new TestView();
    private final ShopPresenter presenter = new ShopPresenter(view);
    /**
     * Computed once when the instance is built. The queries for today's appointments and order
     * metrics all use this same string.
     */
    private final String today = LocalDate.now().toString();

    @Before
    public void setUp() {
        // Runs before each test. The names, counts and ids asserted below rely on what the
        // ApiServer store holds once this has run.
        Session.server();
    }

    /**
     * Because take removes the entry, a key can be sized only once for each result delivered under
     * it.
     */
    private int size(SHOP_API key) throws Exception {
        return view.<List<?>>take(key.toString()).size();
    }

    @Test
    public void shopReadsReachTheView() throws Exception {
        // All thirteen reads go out before any take. Each take waits on its own key, so the order
        // in which the answers arrive does not matter.
        presenter.getShopDetails(1);
        presenter.getItemsByShop(1, 3, 0);
        presenter.getBeauticiansByShop(1, null, null, 10, 0);
        presenter.getCustomersByShop(1, 10, 0);
        presenter.getCardsByUid(1, "1");
        presenter.getUserItemsWithInShop(1, 1, 10, 0);
        // The window runs from yesterday to two days ahead. The first Tag in the answer is
        // expected to be yesterday, with a count of one.
        presenter.getAppointmentMetricsByShop(1, LocalDate.now().minusDays(1).toString(), LocalDate.now().plusDays(2).toString());
        presenter.getBeauticianAppListByShop(1, true, 10, 0);
        presenter.getSchedulerByIdAndShop(1, 1, LocalDate.now().plusDays(1).toString());
        presenter.getAllOrdersByShop(1, 5, 1);
        presenter.getOrderMetricsByShop(1, today);
        presenter.getShopStatisticsById(1);
        presenter.getBonusInShop(1);
        assertEquals("悦颜美容徐汇店", view.<Shop>take(SHOP_API.GetShopDetails.toString()).getName());
        assertEquals(3, size(SHOP_API.GetItemsByShop));
        assertEquals(1, size(SHOP_API.GetBeauticiansByShop));
        assertEquals(10, size(SHOP_API.GetCustomersByShop));
        assertEquals(2, size(SHOP_API.GetCardsByUid));
        assertEquals(2, size(SHOP_API.GetUserItemsWithInShop));
        Tag yesterday = view.<List<Tag>>take(SHOP_API.GetAppointmentMetricsByShop.toString()).get(0);
        assertEquals(LocalDate.now().minusDays(1).toString(), yesterday.getName());
        assertEquals(Integer.valueOf(1), yesterday.getCount());
        assertEquals(1, size(SHOP_API.GetBeauticianAppListByShop));
        assertTrue(size(SHOP_API.GetSchedulerByIdAndShop) >= 2);
        assertEquals(5, size(SHOP_API.GetAllOrdersByShop));
        ShopStatistics metrics = view.take(SHOP_API.GetOrderMetricsByShop.toString());
        assertEquals(Integer.valueOf(4), metrics.getSumItem());
        assertTrue(metrics.getOrderStat().getDayApps() >= 3);
        assertEquals(Integer.valueOf(20000), view.<Statistics>take(SHOP_API.GetShopStatisticsById.toString()).getVolumn());
        assertEquals("新客立减50", view.<ShopBonus>take(SHOP_API.GetBonusInShop.toString()).getBonuses().get(0).getName());
    }

    @Test
    public void writesChangeTheStoreAndOnlyCodeOneSucceeds() throws Exception {
        Card sent = new Card();
        sent.setName("储值卡");
        sent.setValue(300);
        // This write delivers an empty string rather than the card, so the new card's id is read
        // back from the store's cards for customer 6.
        presenter.addCardByUid(1, 6, Collections.singletonList(sent));
        assertEquals("", view.take(SHOP_API.AddCardByUid.toString()));
        JsonObject card = ApiServer.store().where("cards", "customer_id", 6).get(0);
        assertEquals("储值卡", Store.s(card, "name"));
        int cid = card.get("id").getAsInt();
        presenter.modifyCardByUid(1, 6, cid, 500);
        // Taking the result waits for the write to finish. Without it, the consume below, and the
        // store check, could run before the modify lands.
        view.take(SHOP_API.ModifyCardByUid.toString());
        presenter.consumeCardByUid(1, 6, cid, 100);
        view.take(SHOP_API.ConsumeCardByUid.toString());
        // The card was set to 500 and then 100 was consumed, giving 400. This reads the JsonObject
        // fetched before both writes, so it expects the store to update its rows in place.
        assertEquals(400, Store.i(card, "value", 0));
        // 1000 is more than the 400 left on the card. The presenter reports the error and sets no
        // result, and the balance stays at 400.
        presenter.consumeCardByUid(1, 6, cid, 1000);
        assertEquals("网络异常", view.takeError());
        // This is checked right after the error arrives, with no wait, so it only shows that no
        // result came before the error.
        assertFalse(view.data.containsKey(SHOP_API.ConsumeCardByUid.toString()));
        assertEquals(400, Store.i(card, "value", 0));

        Bonus bonus = new Bonus();
        bonus.setName("满500减80");
        bonus.setValue(80);
        bonus.setMin(500);
        presenter.addBonusTypeInShop(1, bonus);
        view.take(SHOP_API.AddBonusTypeInShop.toString());
        // Takes the id of the bonus just added as one less than the next free id. This holds only
        // if nothing else was inserted into bonuses in between.
        int mid = ApiServer.store().nextId("bonuses") - 1;
        assertEquals(500, Store.i(ApiServer.store().get("bonuses", mid), "min", 0));
        // The snapshot is taken after the add's answer was taken, so the disable and enable below
        // should raise the count by exactly 2.
        int hidden = view.hidden;
        presenter.disableBonusInShop(1, mid);
        view.take(SHOP_API.DisableBonusInShop.toString());
        // The enabled flag is read back as a string through Store.s, so it is compared with
        // "false" and "true".
        assertEquals("false", Store.s(ApiServer.store().get("bonuses", mid), "enabled"));
        presenter.enableBonusInShop(1, mid);
        view.take(SHOP_API.EnableBonusInShop.toString());
        assertEquals("true", Store.s(ApiServer.store().get("bonuses", mid), "enabled"));
        // The caller's loading is hidden on each answer.
        assertEquals(hidden + 2, view.hidden);

        Customer customer = new Customer();
        customer.setName("周小姐");
        customer.setPhone("13900000088");
        presenter.addCustomerInShop(2, customer);
        view.take(SHOP_API.AddCustomerInShop.toString());
        assertEquals("周小姐", Store.s(ApiServer.store().where("customers", "phone", "13900000088").get(0), "name"));
        Shop shop = new Shop();
        shop.setPhone("010-60000009");
        // The Shop sent has only its phone set, and only the phone field of shop 2 is checked
        // afterwards.
        presenter.modifyById(shop, 2);
        view.take(SHOP_API.ModifyById.toString());
        assertEquals("010-60000009", ApiServer.store().field("shops", 2, "phone"));
    }

    /** Most list setters skip an empty list; some deliver it; the sub-account appointments are left out. */
    @Test
    public void listSettersAndSubAccountFilter() throws Exception {
        // This page is expected to be empty, so no result is set. The test therefore waits on the
        // hideLoading count instead of on a key, and then checks that no key was recorded.
        presenter.getItemsByShop(1, 10, 5);
        Session.await(() -> view.hidden == 1);
        assertTrue(view.keys.isEmpty());
        // No appointments fall in these dates in 2000, yet this setter still delivers the empty
        // list.
        presenter.getAppointmentsByShop(1, "2000-01-01", "2000-01-02", 10, 0);
        assertTrue(view.<List<?>>take(SHOP_API.GetAppointmentsByShop.toString()).isEmpty());
        // Customer 124 has no ongoing orders, and the empty list is delivered. The keys are then
        // cleared so that the frequency check below counts only the next request.
        new CustomerPresenter(view).getOngoingOrdersByCustomer(124, 10, 0);
        assertTrue(view.<List<?>>take("GetOngoingOrdersByCustomer").isEmpty());
        view.keys.clear();
        new CustomerPresenter(view).getOngoingOrdersByCustomer(1, 10, 0);
        assertFalse(view.<List<?>>take("GetOngoingOrdersByCustomer").isEmpty());
        // The setter is called once for the whole request, not once per order.
        assertEquals(1, Collections.frequency(view.keys, "GetOngoingOrdersByCustomer"));

        presenter.getAppointmentsByBeauticianid(1, 1, today, today, 50, 0);
        assertFalse(ids(view.take(SHOP_API.GetAppointmentsByBeauticianid.toString())).contains("1004"));
        BeauticianPresenter beautician = new BeauticianPresenter(view);
        // The boolean decides whether appointment 1004 appears: true leaves it out and false keeps
        // it. The result is keyed by the literal string "List<AppointmentItem>".
        beautician.getBeauticianAppointments(1, today, today, true);
        List<String> own = ids(view.take("List<AppointmentItem>"));
        assertTrue(own.contains("1001") && !own.contains("1004"));
        beautician.getBeauticianAppointments(1, today, today, false);
        assertTrue(ids(view.take("List<AppointmentItem>")).contains("1004"));
    }

    /**
     * Collects the ids in list order, so the checks above can use contains on plain strings.
     */
    private static List<String> ids(List<AppointmentItem> items) {
        List<String> ids = new ArrayList<>();
        for (AppointmentItem item : items) ids.add(item.getId());
        return ids;
    }
}
