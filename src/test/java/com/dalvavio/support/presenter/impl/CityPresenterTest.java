/*
 * Gets the online cities, city 2's activities and the nearest place for two coordinate pairs
 * through CityPresenter and LocationPresenter, which share one TestView.
 */
package com.dalvavio.support.presenter.impl;

import static org.junit.Assert.assertEquals;

import com.dalvavio.beautician.Session;
import com.dalvavio.support.common.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.swagger.client.model.Activity;
import io.swagger.client.model.GeneralItem;
import io.swagger.client.model.Location;

/** CityPresenter with LocationPresenter. */
@RunWith(RobolectricTestRunner.class)
public class CityPresenterTest {

    @Before
    public void setUp() {
        Session.server();
    }

    @Test
    public void citiesActivitiesAndTheNearestPlace() throws Exception {
        TestView view = new TestView();
        new CityPresenter(view).getOnlineCity();
        LocationPresenter location = new LocationPresenter(view);
        location.getActivities(2);
        // With 116.4 then 39.9 the place is 朝阳区. The second lookup, with 121.5 and 31.2, must give
        // 徐汇区.
        location.whereami(116.4, 39.9);
        // The city list is stored under a null key, and its second entry is 北京.
        assertEquals("北京", view.<List<GeneralItem>>take(null).get(1).getName());
        // Activities are keyed by the LOCATION_API GetActivities name; city 2 has exactly one,
        // SPA体验周.
        List<Activity> activities = view.take(Constants.DATASET_TYPE.LOCATION_API.GetActivities.toString());
        assertEquals(1, activities.size());
        assertEquals("SPA体验周", activities.get(0).getTitle());
        assertEquals("朝阳区", view.<Location>take("Location").getName());
        location.whereami(121.5, 31.2);
        assertEquals("徐汇区", view.<Location>take("Location").getName());
    }
}
