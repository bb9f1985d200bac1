/*
 * Creates an appointment for tomorrow at hour 11 through AppointmentPresenter against the stub
 * server. It reads the appointment back by the id the view received, cancels it and reads it
 * again. The state is expected to be "0" when created and "4" after cancelling.
 */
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

    @Before
    public void setUp() {
        Session.server();
    }

    @Test
    public void createdAppointmentReadsBackThenCancelled() throws Exception {
        TestView view = new TestView();
        AppointmentPresenter presenter = new AppointmentPresenter(view);
        AppointmentRequest request = new AppointmentRequest();
        // Beautician 2, customer 6 and item 5 are seed ids. The expected names 精油SPA and 王芳 are
        // the seed's entries for them.
        request.setBeauticianId(2);
        request.setCustomerId(6);
        request.setItemId(5);
        request.setDate(LocalDate.now().plusDays(1).toString());
        request.setHour(11);
        presenter.createAppointment(request);
        // The new id arrives under the CREATE_APPOINTMENT key and feeds every later call in this
        // test.
        String id = view.take(REQUEST_TYPE.CREATE_APPOINTMENT.toString());
        presenter.getAppointmentDetailsById(id);
        Appointment appointment = view.take("AppointmentDetails");
        assertEquals("精油SPA", appointment.getItemName());
        assertEquals("王芳", appointment.getBeauticianName());
        assertEquals(request.getDate(), appointment.getDate());
        assertEquals(Integer.valueOf(11), appointment.getHour());
        assertEquals("0", appointment.getState());

        // Cancelling delivers a message under CANCEL_APPOINTMENT and the response object, with
        // code 1, under "AppointmentCancel".
        presenter.cancelById(id);
        assertEquals("预约已取消", view.take(REQUEST_TYPE.CANCEL_APPOINTMENT.toString()));
        assertEquals(Integer.valueOf(1), view.<Response>take("AppointmentCancel").getCode());
        presenter.getAppointmentDetailsById(id);
        assertEquals("4", view.<Appointment>take("AppointmentDetails").getState());
    }
}
