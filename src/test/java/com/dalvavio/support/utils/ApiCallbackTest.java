/*
 * Checks both failure paths of ApiCallback. An HTTP error shows the message taken from the
 * response body. A request that cannot connect shows the generic network error. Neither path sets
 * any result.
 */
package com.dalvavio.support.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dalvavio.beautician.Session;
import com.dalvavio.support.presenter.impl.ItemPresenter;
import com.dalvavio.support.presenter.impl.TestView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.swagger.client.ApiClient;
import io.swagger.client.api.ItemApi;
import io.swagger.client.model.ServiceDetails;
import retrofit.client.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {

    @Before
    public void setUp() {
        Session.server();
    }

    @Test
    public void httpErrorShowsTheBodysMessageAnUnreachableServerTheNetworkError() throws Exception {
        TestView view = new TestView();
        new ItemPresenter(view).getItemDetails(999);
        assertEquals("项目不存在", view.takeError());

        // The client points at port 1 on localhost, where nothing listens, so the call fails to
        // connect and never reaches success.
        ApiClient client = new ApiClient("defaultAccess", "YOUR_BEAUTICIAN_API_TOKEN");
        client.getAdapterBuilder().setEndpoint("http://127.0.0.1:1");
        client.createService(ItemApi.class).getItemDetails(1, new ApiCallback<ServiceDetails>(view) {
            @Override
            public void success(ServiceDetails details, Response response) {
                fail();
            }
        });
        assertEquals("网络异常", view.takeError());
        // One hideLoading for each failed request: item 999 and the refused connection.
        assertEquals(2, view.hidden);
        assertEquals(0, view.keys.size());
    }
}
