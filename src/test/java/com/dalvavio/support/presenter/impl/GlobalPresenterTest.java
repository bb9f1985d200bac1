package com.dalvavio.support.presenter.impl;

import static org.junit.Assert.assertEquals;

import com.dalvavio.beautician.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlobalPresenterTest {

    @Before
    public void setUp() {
        Session.server();
    }

    @Test
    public void commentTagsReachTheView() throws Exception {
        TestView view = new TestView();
        new GlobalPresenter(view).getCommentTags();
        assertEquals(4, view.<List<?>>take("List<tag>").size());
        assertEquals(1, view.hidden);
    }
}
