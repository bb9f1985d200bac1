/*
 * Wraps the beautician endpoints for one view. Each get method starts an asynchronous API call
 * whose success callback passes the payload to the matching set method, which delivers it to the
 * view with setResultData under a key that is either a literal type name or a BEAUTICIAN_API
 * constant's string form. Only some get methods show the loading indicator, and only their
 * callbacks hide it. Failures are left to ApiCallback, built with the shared view, except for
 * comments and the most recent appointment, which override failure handling. A fetched profile is
 * also stored in the MNJLibraryInitializer singleton.
 */
package com.dalvavio.support.presenter.impl;

import android.util.Log;

import com.dalvavio.support.MNJLibraryInitializer;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.utils.ApiCallback;
import com.dalvavio.support.utils.Apis;
import com.dalvavio.support.utils.LogUtil;

import io.swagger.client.model.AppointmentItem;
import io.swagger.client.model.Beautician;
import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.BeauticianProfile;
import io.swagger.client.model.Comment;
import io.swagger.client.model.CustomerItem;
import io.swagger.client.model.OrderItem;
import io.swagger.client.model.OrderStatistics;
import io.swagger.client.model.ScheduleItem;
import io.swagger.client.model.ServiceItem;
import io.swagger.client.model.Statistics;
import io.swagger.client.model.Tag;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class BeauticianPresenter  {

    private static final String TAG=BeauticianPresenter.class.getSimpleName();

    private IView iView;

    public BeauticianPresenter(IView iView){
        this.iView=iView;
    }


    /**
     * Tags a plain string result with the constant's string form, so the view can compare the key
     * against the same BEAUTICIAN_API constants.
     */
    public void setSucceedMsg(Constants.DATASET_TYPE.BEAUTICIAN_API type, String responseStr) {
        iView.setResultData(type.toString(), responseStr);
    }

    /**
     * All filter and paging arguments go to the API unchanged; the list is delivered under the
     * literal key "List<BeauticianItem>".
     */
    public void getBeauticianListByLocation(Double longitude,
                                                   Double latitude,
                                                   String order,
                                                   int distance,
                                                   String district,
                                                   Integer city,
                                                   Integer size,
                                                   Integer page) {
        iView.showLoading();

        Apis.getBeauticianApi().getBeauticiansListByLocation(longitude, latitude, order, distance, district, city, size, page, new ApiCallback<List<BeauticianItem>>(iView) {
            @Override
            public void success(List<BeauticianItem> beauticianItems, Response response) {
                iView.hideLoading();
                setBeauticianListByLocation(beauticianItems);
            }
        });
    }

    public void setBeauticianListByLocation(List<BeauticianItem> beauticianItems) {
        iView.setResultData("List<BeauticianItem>", beauticianItems);
    }

    public void getBeauticianDetails(int id) {
        iView.showLoading();
        Apis.getBeauticianApi().getBeauticianDetails(id, new ApiCallback<Beautician>(iView) {
            @Override
            public void success(Beautician beautician, Response response) {
                iView.hideLoading();
                setBeauticianDetails(beautician);
            }
        });
    }

    public void setBeauticianDetails(Beautician beautician) {
        iView.setResultData("BeauticianDetails", beautician);
    }

    /**
     * ignoreSubAccount is final so the anonymous callback can capture it and pass it on to
     * setBeauticianAppointments once the response arrives.
     */
    public void getBeauticianAppointments(int id,
                                          String startDate,
                                          String endDate,
                                          final boolean ignoreSubAccount) {
        iView.showLoading();

        Apis.getBeauticianApi().getBeauticianAppointments(id, startDate, endDate,
                new ApiCallback<List<AppointmentItem>>(iView) {
                    @Override
                    public void success(List<AppointmentItem> appointmentItems, Response response) {
                        iView.hideLoading();
                        setBeauticianAppointments(appointmentItems,ignoreSubAccount);
                    }
                });
    }

    /**
     * Can also be called directly with a list already in hand, and the same filter applies.
     */
    public void setBeauticianAppointments(List<AppointmentItem> appointmentItems,boolean ignoreSubAccount) {
        // Filtering runs only when asked for and the list has items; a null or empty list, or
        // ignoreSubAccount false, is passed through unchanged.
        if(ignoreSubAccount && appointmentItems != null && appointmentItems.size() > 0){
            // Builds a new list instead of removing from the one passed in, so the caller's list
            // is not modified.
            List<AppointmentItem> newAppointmentItems = new ArrayList<>();
            for (AppointmentItem item : appointmentItems) {
                Boolean isSubAccountAppointment = item.getIsSub();
                // A null isSub flag counts as not a sub-account appointment. For items flagged
                // true, null and false, only the last two are kept, giving a list of two.
                if (isSubAccountAppointment == null || isSubAccountAppointment == false) {
                    newAppointmentItems.add(item);
                }
            }
            appointmentItems = newAppointmentItems;
        }
        iView.setResultData("List<AppointmentItem>", appointmentItems);
    }

    public void getCommentsByBeautician(int id) {

        iView.showLoading();

        Apis.getBeauticianApi().getCommentsByBeautician(id, new ApiCallback<List<Comment>>(iView) {
            @Override
            public void success(List<Comment> comments, Response response) {
                iView.hideLoading();
                setCommentsByBeautician(comments);
            }

            // Replaces the default failure handling so the loading indicator is hidden and the
            // server's error body is logged before the fixed error message is shown.
            @Override
            public void failure(RetrofitError error) {

                iView.hideLoading();

                // Parses the error body as the API's Response model just for the log line; the
                // view only gets the fixed message.
                LogUtil.error(TAG, "" + error.getBodyAs(io.swagger.client.model.Response.class));

                iView.showError("网络异常");
            }
        });
    }

    public void setCommentsByBeautician(List<Comment> comments) {
        iView.setResultData("List<Comment>", comments);
    }

    /**
     * limit and offset go to the API unchanged; the service list is delivered under
     * "List<ServiceItem>".
     */
    public void getItembyBeautician(int id,
                                           Integer limit,
                                           Integer offset,
                                           Boolean itemsOnly) {

        iView.showLoading();

        Apis.getBeauticianApi().getItembyBeautician(id, limit, offset, itemsOnly,
                new ApiCallback<List<ServiceItem>>(iView) {
                    @Override
                    public void success(List<ServiceItem> services, Response response) {
                        iView.hideLoading();
                        setItembyBeautician(services);
                    }
                });
    }

    public void setItembyBeautician(List<ServiceItem> services) {
        iView.setResultData("List<ServiceItem>", services);
    }


    /**
     * No loading indicator is shown or hidden for this call; the tag list is keyed by the
     * GetAppointmentMetricsByBeautician constant.
     */
    public void getAppointmentMetricsByBeautician(Integer id,
                                                         String startTime,
                                                         String endTime) {
        Apis.getBeauticianApi().getAppointmentMetricsByBeautician(id, startTime, endTime, new ApiCallback<List<Tag>>(iView) {
            @Override
            public void success(List<Tag> tags, Response response) {
                setAppointmentMetricsByBeautician(tags);
            }
        });
    }

    public void setAppointmentMetricsByBeautician(List<Tag> tags) {
        iView.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.GetAppointmentMetricsByBeautician.toString(), tags);
    }

    /**
     * Like the metrics call above, this runs without the loading indicator and delivers the
     * statistics under "OrderStatistics".
     */
    public void getOrderMetricsByBeautician(Integer id,
                                                   String date) {
        Apis.getBeauticianApi().getOrderMetricsByBeautician(id, date, new ApiCallback<OrderStatistics>(iView) {
            @Override
            public void success(OrderStatistics orderStatistics, Response response) {
                setOrderMetricsByBeautician(orderStatistics);
            }
        });
    }

    public void setOrderMetricsByBeautician(OrderStatistics orderStatistics) {
        iView.setResultData("OrderStatistics", orderStatistics);
    }

    public void getMostRecentAppointment(Integer id) {
        Apis.getBeauticianApi().getMostRecentAppointment(id, new ApiCallback<AppointmentItem>(iView) {
            @Override
            public void success(AppointmentItem appointmentItem, Response response) {
                setMostRecentAppointment(appointmentItem);
            }
            // An HTTP 404 here means the beautician has no recent appointment, so it is reported
            // as a normal null result instead of an error.
            @Override
            public void onHttpFailure(Type returnType, int httpCode, String httpMessage, io.swagger.client.model.Response errorBody) {
                switch (httpCode) {
                    // no recent appointment
                    case 404: {
                        setMostRecentAppointment(null);
                    }
                    break;
                    default: {
                        // Any status other than 404 falls back to ApiCallback's own handling.
                        super.onHttpFailure(returnType,httpCode,httpMessage, errorBody);
                    }
                    break;
                }
            }
        });
    }

    /**
     * A null item means no recent appointment, as set by the 404 branch above; the view must
     * accept null under the "AppointmentItem" key.
     */
    public void setMostRecentAppointment(AppointmentItem appointmentItem) {
        iView.setResultData("AppointmentItem", appointmentItem);
    }

    /**
     * size and page go to the API unchanged; no loading indicator is used for this or the three
     * order list calls below.
     */
    public void getCustomersByBeautician(Integer id,
                                                Integer size,
                                                Integer page) {
        Apis.getBeauticianApi().getCustomersByBeautician(id, size, page, new ApiCallback<List<CustomerItem>>(iView) {
            @Override
            public void success(List<CustomerItem> customerItems, Response response) {
                setCustomersByBeautician(customerItems);
            }
        });
    }

    public void setCustomersByBeautician(List<CustomerItem> customerItems) {

        // Logs the key string so the value the view has to match can be checked in the log.
        LogUtil.verbose(TAG, "Constants.DATASET_TYPE.BEAUTICIAN_API.CustomersByBeautician: "+Constants.DATASET_TYPE.BEAUTICIAN_API.CustomersByBeautician.toString());

        iView.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.CustomersByBeautician.toString(), customerItems);
    }

    /**
     * The all, finished and ongoing order calls differ only in endpoint and in the BEAUTICIAN_API
     * constant used as the result key.
     */
    public void getAllOrdersByBeautician(Integer id,
                                              Integer size,
                                              Integer page) {
        Apis.getBeauticianApi().getAllOrdersByBeautician(id, size, page, new ApiCallback<List<OrderItem>>(iView) {
            @Override
            public void success(List<OrderItem> orderItems, Response response) {

                setAllOrdersByBeautician(orderItems);

            }
        });
    }

    public void setAllOrdersByBeautician(List<OrderItem> orderItems) {
        iView.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.AllOrdersByBeautician.toString(), orderItems);
    }

    public void getFinishedOrdersByBeautician(Integer id,
                                                     Integer size,
                                                     Integer page) {
        Apis.getBeauticianApi().getFinishedOrdersByBeautician(id, size, page, new ApiCallback<List<OrderItem>>(iView) {
            @Override
            public void success(List<OrderItem> orderItems, Response response) {
                setFinishedOrdersByBeautician(orderItems);
            }
        });
    }

    public void setFinishedOrdersByBeautician(List<OrderItem> orderItems) {
        iView.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.FinishedOrdersByBeautician.toString(), orderItems);
    }

    public void getOngoingOrdersByBeautician(Integer id,
                                                    Integer size,
                                                    Integer page) {
        Apis.getBeauticianApi().getOngoingOrdersByBeautician(id, size, page, new ApiCallback<List<OrderItem>>(iView) {
            @Override
            public void success(List<OrderItem> orderItems, Response response) {
                setOngoingOrdersByBeautician(orderItems);
            }
        });
    }

    public void setOngoingOrdersByBeautician(List<OrderItem> orderItems) {
        iView.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.OngoingOrdersByBeautician.toString(), orderItems);
    }

    public void getBeauticianStatisticsById(int beauticianId) {
        iView.showLoading();
        Apis.getBeauticianApi().getBeauticianStatisticsById(beauticianId, new ApiCallback<Statistics>(iView) {
            @Override
            public void success(Statistics statistics, Response response) {
                iView.hideLoading();
                setBeauticianStatisticsById(statistics);
            }
        });
    }

    public void setBeauticianStatisticsById(Statistics statistics) {
        iView.setResultData("Statistics", statistics);
    }

    /**
     * No loading indicator is shown for this call; the payload, including a null one, goes to
     * setBeauticianProfile.
     */
    public void getBeauticianProfile(Integer id) {
        Apis.getBeauticianApi().getBeauticianProfile(id, new ApiCallback<BeauticianProfile>(iView) {
            @Override
            public void success(BeauticianProfile beauticianProfile, Response response) {
                Log.v(TAG, "method getBeauticianProfile onSuccess");
                setBeauticianProfile(beauticianProfile);
            }
        });
    }

    /**
     * For a non-null profile, it is logged, stored in the MNJLibraryInitializer singleton, and
     * then an empty success string is sent under the getBeauticianProfile key, so the profile data
     * itself is reached through the singleton rather than through the result.
     */
    public void setBeauticianProfile(BeauticianProfile beauticianProfile) {
        if(beauticianProfile != null){
            LogUtil.verbose(TAG, "MNJ_BEAUTICIAN_PROFILE_NAME: " + beauticianProfile.getProfile().getName());
            LogUtil.verbose(TAG, "MNJ_BEAUTICIAN_PROFILE_PHONE: " + beauticianProfile.getProfile().getPhone());
            LogUtil.verbose(TAG, "MNJ_BEAUTICIAN_PROFILE_WORKSTARTTIME: " + beauticianProfile.getWorkStartTime());
            LogUtil.verbose(TAG, "MNJ_BEAUTICIAN_PROFILE_WORKENDTIME: " + beauticianProfile.getWorkEndTime());
            MNJLibraryInitializer.getInstance().setBeauticianProfile(beauticianProfile);
            // Runs after the singleton is updated, so a view reacting to this key can already read
            // the new profile there.
            setSucceedMsg(Constants.DATASET_TYPE.BEAUTICIAN_API.getBeauticianProfile, "");
        }else{
            iView.hideLoading();
            LogUtil.error(TAG, "Returned BeauticianProfile is NULL");
            iView.showError("网络异常, 请重试");
        }
    }

    public void modifyBeauticianProfile(Integer id, BeauticianProfile beauticianProfile) {

        Apis.getBeauticianApi().modifyBeauticianProfile(id, beauticianProfile, new ApiCallback<io.swagger.client.model.Response>(iView) {
            @Override
            public void success(io.swagger.client.model.Response response, Response response2) {
                iView.hideLoading();
                // Code 1 counts as success and the server's result string is delivered under the
                // modifyBeauticianProfile key; any other code shows a fixed error message.
                if(1 == response.getCode()) {
                    setSucceedMsg(Constants.DATASET_TYPE.BEAUTICIAN_API.modifyBeauticianProfile, response.getResult());
                }else {
                    iView.showError("网络异常");
                }
            }
        });
    }

    /**
     * On success only the loading indicator is hidden; no result is delivered to the view, so the
     * upload gives no success callback of its own.
     */
    public void uploadBeauticianHeadImg(Integer id, TypedFile head) {
        Apis.getBeauticianApi().uploadBeauticianHeadImg(id, head, new ApiCallback<io.swagger.client.model.Response>(iView) {
            @Override
            public void success(io.swagger.client.model.Response response, Response response2){
                iView.hideLoading();
            }
        });
    }

    /**
     * get a list of schedule period on specific date
     */
    public void getSchedulerById(Integer id, String date) {
        Apis.getBeauticianApi().getSchedulerById(id, date, new ApiCallback<List<ScheduleItem>>(iView) {
            @Override
            public void success(List<ScheduleItem> scheduleItems, Response response) {
                setSchedulerById(scheduleItems);
            }
        });
    }

    /**
     * The schedule list is keyed by the getSchedulerById constant, not by a literal type name.
     */
    public void setSchedulerById(List<ScheduleItem> scheduleItems) {
        iView.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.getSchedulerById.toString(), scheduleItems);
    }

    /**
     * update the scheduler by the beauticianID
     */
    public void modifySchedulerById(Integer id, List<ScheduleItem> scheduleItems) {
        Apis.getBeauticianApi().modifySchedulerById(id, scheduleItems, new ApiCallback<io.swagger.client.model.Response>(iView) {

            @Override
            public void success(io.swagger.client.model.Response response, Response response2) {
                iView.hideLoading();
                // Code 1 counts as success and a fixed success message is sent under the
                // modifySchedulerById key; any other code shows a fixed error message.
                if (response.getCode() == 1) {
                    setSucceedMsg(Constants.DATASET_TYPE.BEAUTICIAN_API.modifySchedulerById, "修改排班成功");
                } else {
                    iView.showError("网络异常");
                }
            }
        });
    }



}
