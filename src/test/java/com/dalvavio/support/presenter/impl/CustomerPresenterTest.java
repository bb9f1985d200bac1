/*
 * Runs CustomerPresenter's read calls against the stub server and checks each result by the key
 * the view stores it under. It then changes customer 6's name and uploads a head image, verifying
 * both in the server store. getCustomerProfile also keeps the profile in the MNJLibraryInitializer
 * singleton, so tearDown clears it.
 */
package com.dalvavio.support.presenter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvavio.beautician.Session;
import com.dalvavio.support.MNJLibraryInitializer;
import com.dalvavio.support.common.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.swagger.client.model.AppointmentItem;
import io.swagger.client.model.Card;
import io.swagger.client.model.OrderItem;
import io.swagger.client.model.Profile;
import retrofit.mime.TypedFile;
import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CustomerPresenterTest {
    private final TestView view = new TestView();
    private final CustomerPresenter presenter = new CustomerPresenter(view);

    @Before
    public void setUp() {
        Session.server();
    }

    @After
    public void tearDown() {
        MNJLibraryInitializer.getInstance().clearCustomerProfile();
    }

    @Test
    public void customerCallsReachTheViewAndWritesChangeTheStore() throws Exception {
        // All reads are issued first. Each result is then looked up by its key.
        presenter.getAppointmentsByCustomer(1, 10, 0);
        presenter.getBeauticianList(1, null, null, 10, 0);
        presenter.getAvailableBonusList(1, "1006", 10, 0);
        presenter.getHistoryBonusList(1, 10, 0);
        presenter.getCradList(1, 10, 0);
        presenter.getCardsHistory(1);
        presenter.getRecentItemCounter(1);
        presenter.getOrderList(1, 1, 1);
        presenter.getFinishedOrdersByCustomer(1, 10, 0);
        presenter.getCustomerProfile(1);
        List<String> ids = new ArrayList<>();
        for (AppointmentItem item : view.<List<AppointmentItem>>take("List<AppointmentItem>")) ids.add(item.getId());
        // containsAll lets the check pass whatever the order and whether other appointments are
        // present.
        assertTrue(ids.containsAll(java.util.Arrays.asList("1001", "1006")));
        assertEquals(1, view.<List<?>>take("List<BeauticianItem>").size());
        assertEquals(1, view.<List<?>>take(Constants.BONUS_TYPE.BONUS_BY_AVAILABLE.toString()).size());
        assertEquals(1, view.<List<?>>take(Constants.BONUS_TYPE.BONUS_BY_HISTORY.toString()).size());
        List<Card> cards = view.take("List<Card>");
        assertEquals(2, cards.size());
        assertEquals("悦颜美容徐汇店", cards.get(0).getShopName());
        assertEquals(1, view.<List<?>>take("List<CardHistory>").size());
        // The recent item counter arrives under "List<tag>", the same key GlobalPresenter uses for
        // comment tags.
        assertEquals(2, view.<List<?>>take("List<tag>").size());
        assertEquals(1, view.<List<?>>take("List<OrderItem>").size());
        // Every finished order must be in a completed or a commented state, as
        // Constants.ORDER_STATE defines them.
        for (OrderItem o : view.<List<OrderItem>>take(Constants.DATASET_TYPE.CUSTOMER_API.GetFinishedOrdersByCustomer.toString())) {
            assertTrue(Constants.ORDER_STATE.isCompleted(o.getState()) || Constants.ORDER_STATE.isDoneComment(o.getState()));
        }
        assertEquals("王小姐", view.<Profile>take(Constants.REQUEST_TYPE.PROFILE.toString()).getName());
        // The profile fetched for the view is also the one held by the singleton.
        assertEquals("王小姐", MNJLibraryInitializer.getInstance().getCustomerProfile().getName());

        Profile changed = new Profile();
        changed.setName("孙小姐");
        presenter.modifyCustomerProfile(6, changed);
        // The modify result is a string expected to contain the new name, and the store must hold
        // it too.
        assertTrue(view.<String>take(Constants.REQUEST_TYPE.MODIFY_PROFILE.toString()).contains("孙小姐"));
        assertEquals("孙小姐", ApiServer.store().field("customers", 6, "name"));
        File head = File.createTempFile("head", ".png");
        Files.write(head.toPath(), new byte[]{1, 2, 3});
        presenter.uploadCustomerHeadImg(6, new TypedFile("image/png", head));
        String image = view.take(Constants.DATASET_TYPE.CUSTOMER_API.UploadCustomerHeadImg.toString());
        // The id the view gets must equal customer 6's img_id, and the stored image must hold the
        // 3 bytes written.
        assertEquals(image, ApiServer.store().field("customers", 6, "img_id"));
        assertEquals(3, ApiServer.store().images.get(image).bytes.length);
    }
}
