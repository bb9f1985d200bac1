/*
 * Fetches customer data through the customer API and hands each result to the IView given to the
 * constructor. The data covers appointments, nearby beauticians, bonuses, cards, items, orders and
 * the profile. Most request methods follow one path: show the view's loading state, start an
 * asynchronous call with an ApiCallback built on the same view, then on success hide loading and
 * pass the payload to a matching public setter. The setters call setResultData with a string key,
 * either a literal such as "List<Card>" or the toString of a Constants enum value, so the view
 * tells results apart by key rather than by type. The profile setter also stores the profile in
 * the MNJLibraryInitializer singleton before it notifies the view.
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
import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.Bonus;
import io.swagger.client.model.Card;
import io.swagger.client.model.CardHistory;
import io.swagger.client.model.OrderItem;
import io.swagger.client.model.Profile;
import io.swagger.client.model.ServiceItem;
import io.swagger.client.model.Tag;

import java.util.List;

import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class CustomerPresenter {
    private static final String TAG = CustomerPresenter.class.getSimpleName();

    /**
     * The single view every request reports to; it is set once at construction and is also handed
     * to each ApiCallback created below.
     */
    private IView iView;

    public CustomerPresenter(IView iView) {
        this.iView = iView;
    }

    /**
     * Sends a plain message keyed by the request type's toString, for example MODIFY_PROFILE's
     * name, and modifyCustomerProfile uses it this way.
     */
    public void setSucceedMsg(Constants.REQUEST_TYPE requestType, String msg) {
        iView.setResultData(requestType.toString(), msg);
    }
    /**
     * @param id
     * @param limit
     * @param offset
     */
    public void getAppointmentsByCustomer(int id, Integer limit, Integer offset) {
        // Loading is shown before the asynchronous call starts, so the hideLoading in success
        // pairs with it.
        iView.showLoading ();

        // limit and offset are boxed Integers, so callers may pass null for either one.
        Apis.getCustomerApi().getAppointmentsByCustomer(id, limit, offset,
            new ApiCallback<List<AppointmentItem>>(iView) {
                @Override
                public void success(List<AppointmentItem> appointmentItems, Response response) {
                    iView.hideLoading ();
                    // Because results go through the public setter, a caller can push the same
                    // kind of list into the view without making a network call.
                    setAppointmentsByCustomer(appointmentItems);
                }
            }
        );
    }

    public void setAppointmentsByCustomer(List<AppointmentItem> appointmentItemList) {
        // The key is a literal string, so the view has to match "List<AppointmentItem>" exactly.
        iView.setResultData ("List<AppointmentItem>", appointmentItemList);
    }

    public void getBeauticianList(Integer id, Double longitude, Double latitude, Integer size, Integer page) {
        iView.showLoading ();

        // Longitude is passed before latitude, and every argument is boxed, so any of them may be
        // null.
        Apis.getCustomerApi ().getBeauticianList(id, longitude, latitude,
            size, page,new ApiCallback<List<BeauticianItem>>(iView) {
                @Override
                public void success(List<BeauticianItem> beauticianItemList, Response response) {
                    iView.hideLoading ();
                    setBeauticianList(beauticianItemList);
                }
            }
        );
    }

    /**
     * This uses the same "List<BeauticianItem>" key as ItemPresenter.setBeauticianByItem, so the
     * key alone does not show which request produced the list.
     */
    public void setBeauticianList(List<BeauticianItem> beauticianItemList) {
        iView.setResultData ("List<BeauticianItem>", beauticianItemList);
    }

    /**
     * @param id
     * @param oid
     * @param size
     * @param page
     */
    public void getAvailableBonusList(int id, String oid, Integer size, Integer page) {
        iView.showLoading ();

        // oid is passed through as a String next to the int id, and neither value is checked here.
        Apis.getCustomerApi ().getAvailableBonusList(id, oid, size, page,
                new ApiCallback<List<Bonus>>(iView) {
                    @Override
                    public void success(List<Bonus> bonuses, Response response) {
                        iView.hideLoading ();
                        setAvailableBonusList(bonuses);
                    }
                }
        );
    }

    public void setAvailableBonusList(List<Bonus> bonuses) {
        // Available and history bonuses are both List<Bonus>. Only the two different BONUS_TYPE
        // keys keep them apart in the view.
        iView.setResultData (Constants.BONUS_TYPE.BONUS_BY_AVAILABLE.toString(), bonuses);
    }

    /**
     * @param id
     */
    public void getHistoryBonusList(int id, Integer size, Integer page) {
        iView.showLoading ();

        Apis.getCustomerApi ().getHistoryBonusList(id, size, page,
                new ApiCallback<List<Bonus>>(iView) {
                    @Override
                    public void success(List<Bonus> bonuses, Response response) {
                        iView.hideLoading ();
                        setHistoryBonusList(bonuses);
                    }
                }
        );
    }

    public void setHistoryBonusList(List<Bonus> bonuses) {
        // The BONUS_BY_HISTORY key is the counterpart of BONUS_BY_AVAILABLE above.
        iView.setResultData (Constants.BONUS_TYPE.BONUS_BY_HISTORY.toString(), bonuses);
    }

    public void getCradList(int id, Integer limit,Integer offset) {
        iView.showLoading ();

        Apis.getCustomerApi ().getCardList(id, limit, offset,
                new ApiCallback<List<Card>>(iView) {
                    @Override
                    public void success(List<Card> cards, Response response) {
                        iView.hideLoading ();
                        setCradList(cards);
                    }
                }
        );
    }

    public void setCradList(List<Card> cardList) {
        iView.setResultData ("List<Card>", cardList);
    }

    public void getCardsHistory(int id) {
        iView.showLoading();

        // This request takes no paging arguments, so whatever list the API returns is delivered as
        // a whole.
        Apis.getCustomerApi().getCardsHistory(id, new ApiCallback<List<CardHistory>>(iView) {
            @Override
            public void success(List<CardHistory> cardsHistories, Response response) {
                iView.hideLoading ();
                setCardsHistory(cardsHistories);
            }
        });
    }

    public void setCardsHistory(List<CardHistory> cardsHistoryList) {
        iView.setResultData("List<CardHistory>", cardsHistoryList);
    }

    public void getItemsByCustomer(Integer id, Integer size, Integer page) {
        iView.showLoading();
        Apis.getCustomerApi().getItemsByCustomer(id, size, page,
            new ApiCallback<List<ServiceItem>>(iView) {
                @Override
                public void success(List<ServiceItem> serviceItems, Response response) {
                    iView.hideLoading ();
                    setItemsByCustomer(serviceItems);
                }
            }
        );
    }

    public void setItemsByCustomer(List<ServiceItem> serviceItemList) {
        // This is the same "List<ServiceItem>" key that ItemPresenter uses for its three item
        // lists.
        iView.setResultData("List<ServiceItem>", serviceItemList);
    }

    public void getRecentItemCounter(int id) {
        iView.showLoading ();

        Apis.getCustomerApi().getRecentItemCounter(id,new ApiCallback<List<Tag>>(iView) {
            @Override
            public void success(List<Tag> tags, Response response) {
                iView.hideLoading ();
                setRecentItemCounter(tags);
            }
        });
    }

    public void setRecentItemCounter(List<Tag> tagList) {
        // The key "List<tag>" has a lowercase tag and is shared with
        // GlobalPresenter.setCommentTags.
        iView.setResultData ("List<tag>", tagList);
    }

    /**
     *获取订单列表
     * @param id
     * @param limit
     * @param offset
     */
    public void getOrderList(int id, Integer limit, Integer offset) {
        iView.showLoading ();

        Apis.getCustomerApi ().getOrderList(id, limit, offset,
                new ApiCallback<List<OrderItem>>(iView) {
                    @Override
                    public void success(List<OrderItem> orderItems, Response response) {
                        iView.hideLoading ();
                        setOrderList(orderItems);
                    }
                }
        );
    }

    public void setOrderList(List<OrderItem> orderItemList) {
        // The general order list uses a literal key, while the finished and ongoing lists below
        // use DATASET_TYPE.CUSTOMER_API constants, so all three stay distinct.
        iView.setResultData("List<OrderItem>", orderItemList);
    }

    /**
     * 获取完成订单列表
     * @param id
     * @param limit
     * @param offset
     */
    public void getFinishedOrdersByCustomer (int id, Integer limit, Integer offset) {
        iView.showLoading ();

        Apis.getCustomerApi ().getFinishedOrdersByCustomer(id, limit, offset,
                new ApiCallback<List<OrderItem>>(iView) {
                    @Override
                    public void success(List<OrderItem> orderItems, Response response) {
                        iView.hideLoading();
                        setFinishedOrdersByCustomer(orderItems);
                    }
                }
        );
    }

    public void setFinishedOrdersByCustomer(List<OrderItem> orderItemList) {
        // Keyed by the GetFinishedOrdersByCustomer constant's toString and not by the
        // "List<OrderItem>" literal.
        iView.setResultData(Constants.DATASET_TYPE.CUSTOMER_API.GetFinishedOrdersByCustomer.toString(),
                orderItemList);
    }

    /**
     * 获取未完成的订单信息
     * @param id
     * @param limit
     * @param offset
     */
    public void getOngoingOrdersByCustomer (int id, Integer limit, Integer offset) {
        iView.showLoading ();

        Apis.getCustomerApi().getOngoingOrdersByCustomer(id, limit, offset,
                new ApiCallback<List<OrderItem>>(iView) {
                    @Override
                    public void success(List<OrderItem> orderItems, Response response) {
                        iView.hideLoading();
                        setOngoingOrderByCustomer(orderItems);
                    }
                }
        );
    }

    public void setOngoingOrderByCustomer(List<OrderItem> orderItemList) {
        // Both branches send the same key and list, so null and empty lists reach the view exactly
        // like non-empty ones.
        if (null != orderItemList && !orderItemList.isEmpty()) {
            iView.setResultData(Constants.DATASET_TYPE.CUSTOMER_API.GetOngoingOrdersByCustomer.toString(),
                    orderItemList);
            return;
        }
        iView.setResultData(Constants.DATASET_TYPE.CUSTOMER_API.GetOngoingOrdersByCustomer.toString(),
                orderItemList);
    }

    /**
     * 个人信息
     * @param id
     */
    public void getCustomerProfile (int id) {
        // No showLoading is called before this request. On success it logs at verbose level and
        // forwards the body to setCustomerProfile.
        Apis.getCustomerApi().getCustomerProfile(id, new ApiCallback<Profile>(iView) {
            @Override
            public void success(Profile profile, Response response) {
                Log.v(TAG, "method getCustomerProfile onSuccess");
                setCustomerProfile(profile);

            }
        });
    }

    public void setCustomerProfile(Profile profile) {
        // A null body takes the else branch. There the view's loading is hidden, an error is
        // logged and a fixed error message is shown in place of any result data.
        if (null != profile) {
            // The name, phone and head fields are written to the log at verbose level before the
            // profile is stored.
            LogUtil.verbose (TAG, "MNJ_CUSTOMER_PROFILE_NAME: " + profile.getName ());
            LogUtil.verbose (TAG, "MNJ_CUSTOMER_PROFILE_PHONE: " + profile.getPhone ());
            LogUtil.verbose (TAG, "MNJ_CUSTOMER_PROFILE_HEAD: " + profile.getHead ());

            // The profile is stored in the library-wide singleton first, so anything that reads it
            // from MNJLibraryInitializer while handling setResultData already sees the new
            // profile.
            MNJLibraryInitializer.getInstance().setCustomerProfile(profile);
            iView.setResultData(Constants.REQUEST_TYPE.PROFILE.toString(), profile);
        } else {
            iView.hideLoading ();
            LogUtil.error (TAG, "Returned PROFILE is NULL");
            iView.showError("网络异常, 请重试");
        }
    }

    /**
     * @param id
     * @param data
     */
    public void modifyCustomerProfile(int id, Profile data) {
        iView.showLoading();
        Apis.getCustomerApi().modifyCustomerProfile(id, data,
            new ApiCallback<io.swagger.client.model.Response>(iView) {
                @Override
                public void success(io.swagger.client.model.Response response, Response response2) {
                    iView.hideLoading ();

                    // Only the body's result string goes to the view, under MODIFY_PROFILE. The
                    // body's code is not checked here.
                    setSucceedMsg(Constants.REQUEST_TYPE.MODIFY_PROFILE, response.getResult());
                }
            }
        );
    }

    /**
     * @param id
     * @param head
     */
    public void uploadCustomerHeadImg (int id, TypedFile head) {
        iView.showLoading ();
        // head is a retrofit TypedFile that is passed unchanged to the API call along with the
        // customer id.
        Apis.getCustomerApi ().uploadCustomerHeadImg(id, head,
            new ApiCallback<io.swagger.client.model.Response>(iView) {
                @Override
                public void success(io.swagger.client.model.Response response, Response response2) {
                    iView.hideLoading ();
                    // A result code of 1 sends the body's result under the UploadCustomerHeadImg
                    // key. Any other code shows a fixed error message and sends no result data.
                    if (1 == response.getCode ()) {
                        iView.setResultData(Constants.DATASET_TYPE.CUSTOMER_API.UploadCustomerHeadImg.toString(),
                                response.getResult());
                    } else {
                        iView.showError("网络异常");
                    }
                }
            }
        );
    }
}
