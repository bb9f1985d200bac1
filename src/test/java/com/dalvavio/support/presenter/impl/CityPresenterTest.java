package com.dalvavio.support.presenter.impl;

import static org.junit.Assert.assertEquals;

import com.dalvavio.beautician.Session;
import com.dalvavio.support.common.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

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
        location.whereami(116.4, 39.9);
        assertEquals(2, view.<List<?>>take(null).size());
        assertEquals(1, view.<List<?>>take(Constants.DATASET_TYPE.LOCATION_API.GetActivities.toString()).size());
        assertEquals("朝阳区", view.<Location>take("Location").getName());
        location.whereami(121.5, 31.2);
        assertEquals("徐汇区", view.<Location>take("Location").getName());
    }
}
