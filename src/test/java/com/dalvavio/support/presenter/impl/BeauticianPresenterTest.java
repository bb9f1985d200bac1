/*
 * Runs BeauticianPresenter calls against the stub server and reads each result the TestView holds
 * under its key. A head-image upload is checked by polling the server store. A rejected token is
 * swapped in to check that an error message is reported, and is reset in a finally block. A
 * schedule with a bad hour must leave the stored schedule unchanged.
 */
package com.dalvavio.support.presenter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvavio.beautician.Session;
import com.dalvavio.support.MNJLibraryInitializer;
import com.dalvavio.support.common.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.Comment;
import io.swagger.client.model.ScheduleItem;
import io.swagger.client.model.Statistics;
import io.swagger.client.model.Tag;
import io.swagger.client.model.Token;
import retrofit.mime.TypedFile;
import stubserver.ApiServer;

/** The beautician calls the app's screens do not make, and the no-recent-appointment rule. */
@RunWith(RobolectricTestRunner.class)
public class BeauticianPresenterTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own view and presenter.
     */
    private final TestView view = new TestView();
    private final BeauticianPresenter presenter = new BeauticianPresenter(view);

    @Before
    public void setUp() {
        Session.server();
    }

    @Test
    public void callsBeyondTheScreensReachTheView() throws Exception {
        presenter.getCommentsByBeautician(1);
        presenter.getItembyBeautician(1, 3, 2, true);
        // The range runs from yesterday to two days ahead and yields three per-day entries. The
        // first is named with yesterday's date and has count 1.
        presenter.getAppointmentMetricsByBeautician(1, LocalDate.now().minusDays(1).toString(), LocalDate.now().plusDays(2).toString());
        presenter.getBeauticianStatisticsById(1);
        presenter.getBeauticianListByLocation(null, null, null, 0, null, 2, 10, 0);
        boolean found = false;
        // Any comment with that text passes, so the order of the comments does not matter.
        for (Comment c : view.<List<Comment>>take("List<Comment>")) found |= "手法很好，下次还来".equals(c.getComment());
        assertTrue(found);
        assertEquals(2, view.<List<?>>take("List<ServiceItem>").size());
        List<Tag> perDay = view.take(Constants.DATASET_TYPE.BEAUTICIAN_API.GetAppointmentMetricsByBeautician.toString());
        assertEquals(3, perDay.size());
        assertEquals(LocalDate.now().minusDays(1).toString(), perDay.get(0).getName());
        assertEquals(Integer.valueOf(1), perDay.get(0).getCount());
        Statistics statistics = view.take("Statistics");
        assertEquals(Integer.valueOf(20000), statistics.getVolumn());
        // Turnover is checked only against a lower bound of 198, while volume must equal 20000
        // exactly.
        assertTrue(statistics.getTurnover() >= 198);
        List<BeauticianItem> inCity = view.take("List<BeauticianItem>");
        assertEquals("悦颜美容朝阳店", inCity.get(0).getShopName());

        File head = File.createTempFile("head", ".png");
        Files.write(head.toPath(), new byte[]{7, 8});
        presenter.uploadBeauticianHeadImg(2, new TypedFile("image/png", head));
        // The upload is polled until beautician 2 has a head field. The image stored under that id
        // must hold the 2 bytes written.
        Session.await(() -> ApiServer.store().field("beauticians", 2, "head") != null);
        assertEquals(2, ApiServer.store().images.get(ApiServer.store().field("beauticians", 2, "head")).bytes.length);
    }

    @Test
    public void noRecentAppointmentGivesNullAnyOtherStatusTheMessage() throws Exception {
        // Beautician 2 has no recent appointment. The view still gets the "AppointmentItem" key,
        // with null data, instead of an error.
        presenter.getMostRecentAppointment(2);
        Session.await(() -> view.keys.contains("AppointmentItem"));
        assertNull(view.data.get("AppointmentItem"));
        Token revoked = new Token();
        revoked.setToken("revoked");
        // The client now carries a token the server rejects, so the call reports "API key 无效". The
        // finally block resets it with null so later tests are not left with it.
        MNJLibraryInitializer.getInstance().resetApiClient(revoked);
        try {
            presenter.getMostRecentAppointment(1);
            assertEquals("API key 无效", view.takeError());
        } finally {
            MNJLibraryInitializer.getInstance().resetApiClient(null);
        }
        // Only the "AppointmentItem" key was recorded. The failed call adds an error but no key.
        assertEquals(1, view.keys.size());
    }

    @Test
    public void aScheduleWithABadDateChangesNoDay() throws Exception {
        // A string snapshot of beautician 1's schedule rows, compared afterwards to show nothing
        // changed.
        String stored = ApiServer.store().where("schedule", "beautician_id", 1).toString();
        ScheduleItem off = new ScheduleItem();
        off.setDate(LocalDate.now().plusDays(1).toString());
        off.setHour(-1);
        // One day with hour -1 and one empty item. The whole list is refused with "排班日期错误", and no
        // day is written.
        presenter.modifySchedulerById(1, Arrays.asList(off, new ScheduleItem()));
        assertEquals("排班日期错误", view.takeError());
        assertEquals(stored, ApiServer.store().where("schedule", "beautician_id", 1).toString());
    }
}
