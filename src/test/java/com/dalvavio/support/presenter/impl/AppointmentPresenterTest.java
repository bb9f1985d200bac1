package com.dalvavio.support.presenter.impl;

import static org.junit.Assert.assertEquals;

import com.dalvavio.beautician.Session;
import com.dalvavio.support.common.Constants.REQUEST_TYPE;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import io.swagger.client.model.Appointment;
import io.swagger.client.model.AppointmentRequest;
import io.swagger.client.model.Response;

@RunWith(RobolectricTestRunner.class)
public class AppointmentPresenterTest {

    /** AppointmentRequest has no fields of its own (nothing in this app fills one): a caller's are sent through a subclass. */
    static class Request extends AppointmentRequest {
        int beautician_id = 2, customer_id = 6, item_id = 5, hour = 11;
        String date = LocalDate.now().plusDays(1).toString();
    }

    @Before
    public void setUp() {
        Session.server();
    }

    @Test
    public void createdAppointmentReadsBackThenCancelled() throws Exception {
        TestView view = new TestView();
        AppointmentPresenter presenter = new AppointmentPresenter(view);
        presenter.createAppointment(new Request());
        String id = view.take(REQUEST_TYPE.CREATE_APPOINTMENT.toString());
        presenter.getAppointmentDetailsById(id);
        Appointment appointment = view.take("AppointmentDetails");
        assertEquals("精油SPA", appointment.getItemName());
        assertEquals("王芳", appointment.getBeauticianName());
        assertEquals(new Request().date, appointment.getDate());
        assertEquals(Integer.valueOf(11), appointment.getHour());
        assertEquals("0", appointment.getState());

        presenter.cancelById(id);
        assertEquals("预约已取消", view.take(REQUEST_TYPE.CANCEL_APPOINTMENT.toString()));
        assertEquals(Integer.valueOf(1), view.<Response>take("AppointmentCancel").getCode());
        presenter.getAppointmentDetailsById(id);
        assertEquals("4", view.<Appointment>take("AppointmentDetails").getState());
    }
}
