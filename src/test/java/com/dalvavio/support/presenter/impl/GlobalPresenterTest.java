/*
 * Fetches comment tags through GlobalPresenter. It checks the count of four, the first tag's name
 * and count, and that the view's loading was hidden once.
 */
package com.dalvavio.support.presenter.impl;

import static org.junit.Assert.assertEquals;

import com.dalvavio.beautician.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.swagger.client.model.Tag;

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
        List<Tag> tags = view.take("List<tag>");
        assertEquals(4, tags.size());
        assertEquals("手法专业", tags.get(0).getName());
        assertEquals(Integer.valueOf(1), tags.get(0).getCount());
        // A single call must hide the loading exactly once.
        assertEquals(1, view.hidden);
    }
}
