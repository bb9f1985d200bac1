/*
 * Turns view requests about a shop into calls on the shop endpoint from Apis.getShopApi(), and
 * routes each reply back to the single IView given to the constructor. Each request method passes
 * an ApiCallback built around that view. Its success override hides the loading indicator, then
 * either hands the payload to the matching public set method or, for writes, checks the reply
 * code. Results reach the view through iView.setResultData under a SHOP_API constant's string, so
 * the view tells replies apart by key, not by which method it called. Only three reads show the
 * loading indicator themselves; the rest leave that to the caller.
 */
package com.dalvavio.support.presenter.impl;

import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.utils.ApiCallback;
import com.dalvavio.support.utils.Apis;
import com.dalvavio.support.utils.LogUtil;

import io.swagger.client.model.AppointmentItem;
import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.BeauticianSimpleItem;
import io.swagger.client.model.Bonus;
import io.swagger.client.model.Card;
import io.swagger.client.model.CardHistory;
import io.swagger.client.model.Customer;
import io.swagger.client.model.CustomerItem;
import io.swagger.client.model.OrderItem;
import io.swagger.client.model.ScheduleItem;
import io.swagger.client.model.ServiceItem;
import io.swagger.client.model.Shop;
import io.swagger.client.model.ShopBonus;
import io.swagger.client.model.ShopStatistics;
import io.swagger.client.model.Statistics;
import io.swagger.client.model.Tag;
import io.swagger.client.model.Worksummary;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

public class ShopPresenter {
    /**
     * Log tag used only by the error branches of the write methods, so failed writes are logged
     * under this class's simple name.
     */
    private static final String TAG = ShopPresenter.class.getSimpleName();

    /**
     * The one view every result, error and loading change goes to. It is also handed to each
     * ApiCallback, and it is set only in the constructor.
     */
    private IView iView;

    public ShopPresenter(IView iV) {
        iView = iV;
    }

    /**
     * Fetches one shop by sid. No showLoading happens here, but success still calls hideLoading
     * before the shop is forwarded, so a caller that showed the indicator gets it cleared even
     * when the shop is null.
     */
    public void getShopDetails(Integer sid) {
        Apis.getShopApi().getShopDetails(sid, new ApiCallback<Shop>(iView) {

            @Override
            public void success(Shop shop, Response response) {
                iView.hideLoading();
                setShopDetails(shop);
            }
        });
    }

    /**
     * Public so a shop already in hand can be pushed to the view without a request. A null shop
     * produces no setResultData call at all.
     */
    public void setShopDetails(Shop shop) {
        if (shop != null) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetShopDetails.toString(), shop);
        }
    }

    /**
     * Fetches one page of a shop's service items, with size and page passed through unchanged to
     * the endpoint.
     */
    public void getItemsByShop(Integer sid, Integer size, Integer page) {
        Apis.getShopApi().getItemsByShop(sid, size, page,
                new ApiCallback<List<ServiceItem>>(iView) {
                    @Override
                    public void success(List<ServiceItem> serviceItems, Response response) {
                        iView.hideLoading();
                        setItemByShop(serviceItems);
                    }
                });
    }

    /**
     * Null and empty lists are dropped, so an empty page reaches the view only as the hidden
     * loading indicator, with no setResultData call. For example, a last page of zero items leaves
     * whatever the view showed before.
     */
    public void setItemByShop(List<ServiceItem> serviceItemList) {
        if (serviceItemList != null && serviceItemList.size() > 0) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetItemsByShop.toString(), serviceItemList);
        }
    }

    /**
     * Fetches a page of the shop's beauticians. The coordinates are passed in lng, lat order,
     * longitude first, matching the endpoint signature; swapping them would send a wrong position
     * without any error here.
     */
    public void getBeauticiansByShop(Integer sid, Double lng, Double lat, Integer size, Integer page){
        Apis.getShopApi().getBeauticiansByShop(sid, lng, lat, size, page,
                new ApiCallback<List<BeauticianItem>>(iView) {
                    @Override
                    public void success(List<BeauticianItem> beauticianItems, Response response) {
                        iView.hideLoading();
                        setBeauticiansByShop(beauticianItems);
                    }
                });
    }

    /**
     * Same rule as the other list setters: only a non-null list with at least one element is
     * forwarded under GetBeauticiansByShop.
     */
    public void setBeauticiansByShop(List<BeauticianItem> beauticianItemList) {
        if (beauticianItemList != null && beauticianItemList.size() > 0) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetBeauticiansByShop.toString(), beauticianItemList);
        }
    }

    /**
     * One of the three reads that calls showLoading itself; the hideLoading in the success
     * override is its matching half. The view does not need to show the indicator before calling
     * this.
     */
    public void getCustomersByShop(Integer sid, Integer size, Integer page){
        iView.showLoading();
        Apis.getShopApi().getCustomersByShop(sid, size, page,
                new ApiCallback<List<CustomerItem>>(iView) {
                    @Override
                    public void success(List<CustomerItem> customerItems, Response response) {
                        iView.hideLoading();
                        setCustomersByShop(customerItems);
                    }
                });
    }

    /**
     * A shop with no customers produces no setResultData call, only the hidden indicator.
     */
    public void setCustomersByShop(List<CustomerItem> customerItemList) {
        if (customerItemList != null && customerItemList.size() > 0) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetCustomersByShop.toString(), customerItemList);
        }
    }

    /**
     * Fetches a page of one user's appointments in the given shop, showing the loading indicator
     * first like getCustomersByShop.
     */
    public void getAppointmentsByUid(Integer sid, Integer uid, Integer size, Integer page){
        iView.showLoading();
        Apis.getShopApi().getAppointmentsByUid(sid, uid, size, page,
                new ApiCallback<List<AppointmentItem>>(iView) {
                    @Override
                    public void success(List<AppointmentItem> appointmentItems, Response response) {
                        iView.hideLoading();
                        setAppointmentsByUid(appointmentItems);
                    }
                });
    }

    /**
     * Forwards only non-empty lists under GetAppointmentsByUid.
     */
    public void setAppointmentsByUid(List<AppointmentItem> appointmentItemList) {
        if (appointmentItemList != null && appointmentItemList.size() > 0) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetAppointmentsByUid.toString(), appointmentItemList);
        }
    }

    /**
     * Fetches a page of one user's orders in the shop, with its own showLoading paired with the
     * hideLoading on success.
     */
    public void getOrdersByUid(Integer sid, Integer uid, Integer size, Integer page){
        iView.showLoading();
        Apis.getShopApi().getOrdersByUid(sid, uid, size, page,
                new ApiCallback<List<OrderItem>>(iView) {
                    @Override
                    public void success(List<OrderItem> orderItems, Response response) {
                        iView.hideLoading();
                        setOrdersByUid(orderItems);
                    }
                });
    }

    /**
     * Empty or null order pages are dropped before reaching the view.
     */
    public void setOrdersByUid(List<OrderItem> orderItems) {
        if (orderItems != null && orderItems.size() > 0) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetOrdersByUid.toString(), orderItems);
        }
    }

    /**
     * Writes the given shop data for sid. Success with reply code 1 posts an empty string under
     * ModifyById, so the payload carries no data and acts only as a completion signal. Any other
     * code logs under TAG and shows the fixed error text instead, so the view gets exactly one of
     * the two calls.
     */
    public void modifyById(Shop shop, Integer sid) {
        Apis.getShopApi().modifyById(shop, sid, new ApiCallback<io.swagger.client.model.Response>(iView) {
            @Override
            public void success(io.swagger.client.model.Response rp, Response response) {
                iView.hideLoading();// 不管结果是什么都先hide
                // The reply code, not the HTTP status, decides success here. A reply that arrives
                // normally with a code other than 1 still takes the error branch.
                if (rp.getCode() == 1) {
                    iView.setResultData(Constants.DATASET_TYPE.SHOP_API.ModifyById.toString(), "");
                } else {
                    LogUtil.error(TAG, "modifyById response.getCode() != 1");
                    iView.showError("网络异常");
                }
            }
        });
    }

    /**
     * begin and end are passed through as strings with no format or order check here, so the
     * endpoint alone decides what range they mean.
     */
    public void getAppointmentsByShop(Integer sid, String begin, String end, Integer size, Integer page){
        Apis.getShopApi().getAppointmentsByShop(sid, begin, end, size, page,
                new ApiCallback<List<AppointmentItem>>(iView) {
                    @Override
                    public void success(List<AppointmentItem> appointmentItems, Response response) {
                        iView.hideLoading();
                        setAppointmentsByShop(appointmentItems);
                    }
                });
    }

    /**
     * Unlike most setters, this one has no null or empty check. The view is called even with an
     * empty or null list, so a range with no appointments still clears or updates its display.
     */
    public void setAppointmentsByShop(List<AppointmentItem> appointmentItems) {
        iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetAppointmentsByShop.toString(), appointmentItems);
    }

    /**
     * Fetches appointment metrics for the shop over the begin and end range; the reply is a list
     * of Tag values.
     */
    public void getAppointmentMetricsByShop(Integer sid, String begin, String end) {
        Apis.getShopApi().getAppointmentMetricsByShop(sid, begin, end,
                new ApiCallback<List<Tag>>(iView) {
                    @Override
                    public void success(List<Tag> tags, Response response) {
                        iView.hideLoading();
                        setAppointmentMetricsByShop(tags);
                    }
                });
    }

    /**
     * Empty metric lists are dropped, so a range with no metrics sends nothing to the view.
     */
    public void setAppointmentMetricsByShop(List<Tag> tags) {
        if (tags != null && tags.size() > 0) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetAppointmentMetricsByShop.toString(), tags);
        }
    }

    /**
     * The today flag is passed straight to the endpoint, which decides how it narrows the
     * beautician list.
     */
    public void getBeauticianAppListByShop(Integer sid, boolean today, Integer size, Integer page) {
        Apis.getShopApi().getBeauticianAppListByShop(sid, today, size, page,
                new ApiCallback<List<BeauticianSimpleItem>>(iView) {
                    @Override
                    public void success(List<BeauticianSimpleItem> beauticianSimpleItems, Response response) {
                        iView.hideLoading();
                        setBeauticianAppListByShop(beauticianSimpleItems);
                    }
                });
    }

    public void setBeauticianAppListByShop(List<BeauticianSimpleItem> beauticianSimpleItems) {
        if (beauticianSimpleItems != null && beauticianSimpleItems.size() > 0) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetBeauticianAppListByShop.toString(), beauticianSimpleItems);
        }
    }

    /**
     * Fetches a page of one beautician's appointments in the shop over a date range. The reply
     * goes through a filter in setAppointmentsByBeauticianid before reaching the view.
     */
    public void getAppointmentsByBeauticianid(Integer sid, Integer bid,
                                              String begin, String end,
                                              Integer size, Integer page) {
        Apis.getShopApi().getAppointmentsByBeauticianid(sid, bid, begin, end, size, page,
                new ApiCallback<List<AppointmentItem>>(iView) {
                    @Override
                    public void success(List<AppointmentItem> appointmentItems, Response response) {
                        iView.hideLoading();
                        setAppointmentsByBeauticianid(appointmentItems);
                    }
                });
    }

    /**
     * Keeps only items not marked as sub-appointments and always calls the view, even with null or
     * an empty result. For example, items whose isSub values are null, true and false yield a
     * two-item list of the first and third, in their original order.
     */
    public void setAppointmentsByBeauticianid(List<AppointmentItem> appointmentItems) {
        if (appointmentItems != null && appointmentItems.size() > 0) {
            // A new list is built instead of removing from the argument, so the list passed in
            // keeps every item.
            List<AppointmentItem> appointmentItemsNotIsSub = new ArrayList<>();
            for(AppointmentItem item: appointmentItems){
                Boolean isSub = item.getIsSub();
                // A null isSub counts as not a sub-appointment, so items missing the flag are kept
                // rather than dropped.
                if(isSub == null || !isSub){
                    appointmentItemsNotIsSub.add(item);
                }
            }
            // Only the local parameter is reassigned; when the input was null or empty this branch
            // is skipped and that value is forwarded unchanged.
            appointmentItems = appointmentItemsNotIsSub;
        }
        // Runs outside the if, so a null input reaches the view as null and an all-sub input as an
        // empty list.
        iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetAppointmentsByBeauticianid.toString(), appointmentItems);
    }

    /**
     * Fetches a page of finished orders for one beautician in the shop; ongoing ones come from the
     * sibling method below.
     */
    public void getFinishedOrdersByShopAndBeautician(Integer sid, Integer bid, Integer size, Integer page) {
        Apis.getShopApi().getFinishedOrdersByShopAndBeautician(sid, bid, size, page,
                new ApiCallback<List<OrderItem>>(iView) {
                    @Override
                    public void success(List<OrderItem> orderItems, Response response) {
                        iView.hideLoading();
                        setFinishedOrdersByShopAndBeautician(orderItems);
                    }
                });
    }

    /**
     * Forwards only non-empty pages under GetFinishedOrdersByShopAndBeautician.
     */
    public void setFinishedOrdersByShopAndBeautician(List<OrderItem> orderItems) {
        if (orderItems != null && orderItems.size() > 0) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetFinishedOrdersByShopAndBeautician.toString(), orderItems);
        }
    }

    /**
     * Same call shape as the finished-orders request, but hits the ongoing-orders endpoint and
     * reports under its own key.
     */
    public void getOngoingOrdersByShopAndBeautician(Integer sid, Integer bid, Integer size, Integer page) {
        Apis.getShopApi().getOngoingOrdersByShopAndBeautician(sid, bid, size, page,
                new ApiCallback<List<OrderItem>>(iView) {
                    @Override
                    public void success(List<OrderItem> orderItems, Response response) {
                        iView.hideLoading();
                        setOngoingOrdersByShopAndBeautician(orderItems);
                    }
                });
    }

    /**
     * Empty or null pages are dropped here as well.
     */
    public void setOngoingOrdersByShopAndBeautician(List<OrderItem> orderItems) {
        if (orderItems != null && orderItems.size() > 0) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetOngoingOrdersByShopAndBeautician.toString(), orderItems);
        }
    }

    /**
     * Fetches a beautician's schedule in the shop for one date string, passed through unchanged.
     */
    public void getSchedulerByIdAndShop(Integer sid, Integer bid, String date) {
        Apis.getShopApi().getSchedulerByIdAndShop(sid, bid, date,
                new ApiCallback<List<ScheduleItem>>(iView) {
                    @Override
                    public void success(List<ScheduleItem> scheduleItemList, Response response) {
                        iView.hideLoading();
                        setSchedulerByIdAndShop(scheduleItemList);
                    }
                });
    }

    /**
     * A day with no schedule entries produces no setResultData call.
     */
    public void setSchedulerByIdAndShop(List<ScheduleItem> scheduleItems) {
        if (scheduleItems != null && scheduleItems.size() > 0) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetSchedulerByIdAndShop.toString(), scheduleItems);
        }
    }

    /**
     * Fetches the shop's bonus settings as a single ShopBonus object rather than a list.
     */
    public void getBonusInShop(Integer sid){
        Apis.getShopApi().getBonusInShop(sid, new ApiCallback<ShopBonus>(iView) {
            @Override
            public void success(ShopBonus shopBonus, Response response) {
                iView.hideLoading();
                setBonusInShop(shopBonus);
            }
        });
    }

    /**
     * A null ShopBonus is dropped; any non-null one is forwarded, whatever its contents.
     */
    public void setBonusInShop(ShopBonus shopBonus){
        if (shopBonus != null) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetBonusInShop.toString(), shopBonus);
        }
    }

    /**
     * Adds a bonus type to the shop. Only reply code 1 counts as success, reported with an empty
     * string payload under AddBonusTypeInShop.
     */
    public void addBonusTypeInShop(Integer sid, Bonus bonus){
        Apis.getShopApi().addBonusTypeInShop(sid, bonus, new ApiCallback<io.swagger.client.model.Response>(iView) {
            @Override
            public void success(io.swagger.client.model.Response rp, Response response) {
                iView.hideLoading();// 不管结果是什么都先hide
                if (rp.getCode() == 1) {
                    iView.setResultData(Constants.DATASET_TYPE.SHOP_API.AddBonusTypeInShop.toString(), "");
                } else {
                    LogUtil.error(TAG, "addBonusTypeInShop response.getCode() != 1");
                    iView.showError("网络异常");
                }
            }
        });
    }

    /**
     * Changes the bonus identified by mid within shop sid. It follows the same code-1 rule and
     * empty-string completion payload as the other writes.
     */
    public void modifyBonusBySeqId(Integer sid, Integer mid, Bonus bonus) {
        Apis.getShopApi().modifyBonusBySeqId(sid, mid, bonus, new ApiCallback<io.swagger.client.model.Response>(iView) {
            @Override
            public void success(io.swagger.client.model.Response rp, Response response) {
                iView.hideLoading();// 不管结果是什么都先hide
                if (rp.getCode() == 1) {
                    iView.setResultData(Constants.DATASET_TYPE.SHOP_API.ModifyBonusBySeqId.toString(), "");
                } else {
                    LogUtil.error(TAG, "modifyBonusBySeqId response.getCode() != 1");
                    iView.showError("网络异常");
                }
            }
        });
    }

    /**
     * Adds a customer to the shop, reporting success under AddCustomerInShop or showing the fixed
     * error text for any other reply code.
     */
    public void addCustomerInShop(Integer sid, Customer customer) {
        Apis.getShopApi().addCustomerInShop(sid, customer, new ApiCallback<io.swagger.client.model.Response>(iView) {
            @Override
            public void success(io.swagger.client.model.Response rp, Response response) {
                iView.hideLoading();// 不管结果是什么都先hide
                if (rp.getCode() == 1) {
                    iView.setResultData(Constants.DATASET_TYPE.SHOP_API.AddCustomerInShop.toString(), "");
                } else {
                    LogUtil.error(TAG, "addCustomerInShop response.getCode() != 1");
                    iView.showError("网络异常");
                }
            }
        });
    }

    /**
     * Fetches the shop's starred customers in one unpaged call.
     */
    public void getStarCustomersByShop(Integer sid) {
        Apis.getShopApi().getStarCustomersByShop(sid, new ApiCallback<List<CustomerItem>>(iView) {
            @Override
            public void success(List<CustomerItem> customerItems, Response response) {
                iView.hideLoading();
                setStarCustomersByShop(customerItems);
            }
        });
    }

    /**
     * Forwards only a non-empty list under GetStarCustomersByShop.
     */
    public void setStarCustomersByShop(List<CustomerItem> customerItems){
        if (customerItems != null && customerItems.size() > 0) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetStarCustomersByShop.toString(), customerItems);
        }
    }

    /**
     * uid is a String here, while the other card methods take an Integer uid. It is handed to the
     * endpoint unchanged.
     */
    public void getCardsByUid(Integer sid, String uid) {
        Apis.getShopApi().getCardsByUid(sid, uid, new ApiCallback<List<Card>>(iView) {
            @Override
            public void success(List<Card> cards, Response response) {
                iView.hideLoading();
                setCardsByUid(cards);
            }
        });
    }

    /**
     * A user with no cards produces no setResultData call.
     */
    public void setCardsByUid(List<Card> cards) {
        if (cards != null && cards.size() > 0) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetCardsByUid.toString(), cards);
        }
    }

    /**
     * Sets the given value on card cid of user uid in shop sid. The result is only the code-1
     * check, with no updated card returned to the view.
     */
    public void modifyCardByUid(Integer sid, Integer uid, Integer cid, Integer value) {
        Apis.getShopApi().modifyCardByUid(sid, uid, cid, value, new ApiCallback<io.swagger.client.model.Response>(iView) {
            @Override
            public void success(io.swagger.client.model.Response rp, Response response) {
                iView.hideLoading();// 不管结果是什么都先hide
                if (rp.getCode() == 1) {
                    iView.setResultData(Constants.DATASET_TYPE.SHOP_API.ModifyCardByUid.toString(), "");
                } else {
                    LogUtil.error(TAG, "modifyCardByUid response.getCode() != 1");
                    iView.showError("网络异常");
                }
            }
        });
    }

    /**
     * Sends a whole list of cards for the user in one request. The single reply code covers the
     * entire list, so there is no per-card success report.
     */
    public void addCardByUid(Integer sid, Integer uid, List<Card> cards) {
        Apis.getShopApi().addCardByUid(sid, uid, cards, new ApiCallback<io.swagger.client.model.Response>(iView) {
            @Override
            public void success(io.swagger.client.model.Response rp, Response response) {
                iView.hideLoading();// 不管结果是什么都先hide
                if (rp.getCode() == 1) {
                    iView.setResultData(Constants.DATASET_TYPE.SHOP_API.AddCardByUid.toString(), "");
                } else {
                    LogUtil.error(TAG, "addCardByUid response.getCode() != 1");
                    iView.showError("网络异常");
                }
            }
        });
    }

    /**
     * Uses the same parameters as modifyCardByUid but calls the consume endpoint and reports under
     * ConsumeCardByUid. What value means to the server differs by endpoint, not by anything done
     * here.
     */
    public void consumeCardByUid(Integer sid, Integer uid, Integer cid, Integer value) {
        Apis.getShopApi().consumeCardByUid(sid, uid, cid, value, new ApiCallback<io.swagger.client.model.Response>(iView) {
            @Override
            public void success(io.swagger.client.model.Response rp, Response response) {
                iView.hideLoading();// 不管结果是什么都先hide
                if (rp.getCode() == 1) {
                    iView.setResultData(Constants.DATASET_TYPE.SHOP_API.ConsumeCardByUid.toString(), "");
                } else {
                    LogUtil.error(TAG, "consumeCardByUid response.getCode() != 1");
                    iView.showError("网络异常");
                }
            }
        });
    }

    /**
     * Fetches the card history for one user in the shop, without paging.
     */
    public void getCardsHistoryByUid(Integer sid, Integer uid) {
        Apis.getShopApi().getCardsHistoryByUid(sid, uid, new ApiCallback<List<CardHistory>>(iView) {
            @Override
            public void success(List<CardHistory> cardHistories, Response response) {
                iView.hideLoading();
                setCardsHistoryByUid(cardHistories);
            }
        });
    }

    /**
     * Empty or null history lists are dropped before reaching the view.
     */
    public void setCardsHistoryByUid(List<CardHistory> cardHistories) {
        if (cardHistories != null && cardHistories.size() > 0) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetCardsHistoryByUid.toString(), cardHistories);
        }
    }

    /**
     * Fetches a page of the user's items in the shop, returned as Tag values like the appointment
     * metrics.
     */
    public void getUserItemsWithInShop(Integer sid, Integer uid, Integer size, Integer page) {
        Apis.getShopApi().getUserItemsWithInShop(sid, uid, size, page, new ApiCallback<List<Tag>>(iView) {
            @Override
            public void success(List<Tag> tags, Response response) {
                iView.hideLoading();
                setUserItemsWithInShop(tags);
            }
        });
    }

    /**
     * Forwards only non-empty pages under GetUserItemsWithInShop.
     */
    public void setUserItemsWithInShop(List<Tag> tags) {
        if (tags != null && tags.size() > 0) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetUserItemsWithInShop.toString(), tags);
        }
    }

    /**
     * Disables bonus mid in shop sid. As with the other writes, hideLoading runs before the code
     * check so both outcomes clear the indicator.
     */
    public void disableBonusInShop(Integer sid, Integer mid){
        Apis.getShopApi().disableBonusInShop(sid, mid, new ApiCallback<io.swagger.client.model.Response>(iView) {
            @Override
            public void success(io.swagger.client.model.Response rp, Response response) {
                iView.hideLoading();
                if (rp.getCode() == 1) {
                    iView.setResultData(Constants.DATASET_TYPE.SHOP_API.DisableBonusInShop.toString(), "");
                } else {
                    LogUtil.error(TAG, "disableBonusInShop response.getCode() != 1");
                    iView.showError("网络异常");
                }
            }
        });
    }

    /**
     * Mirror of disableBonusInShop on the enable endpoint, reporting under EnableBonusInShop.
     */
    public void enableBonusInShop(Integer sid, Integer mid){
        Apis.getShopApi().enableBonusInShop(sid, mid, new ApiCallback<io.swagger.client.model.Response>(iView) {
            @Override
            public void success(io.swagger.client.model.Response rp, Response response) {
                iView.hideLoading();
                if (rp.getCode() == 1) {
                    iView.setResultData(Constants.DATASET_TYPE.SHOP_API.EnableBonusInShop.toString(), "");
                } else {
                    LogUtil.error(TAG, "enableBonusInShop response.getCode() != 1");
                    iView.showError("网络异常");
                }
            }
        });
    }

    /**
     * Fetches a page of all orders in the shop; the finished and ongoing variants below narrow
     * this by state.
     */
    public void getAllOrdersByShop(Integer sid, Integer size, Integer page) {
        Apis.getShopApi().getAllOrdersByShop(sid, size, page,
                new ApiCallback<List<OrderItem>>(iView) {
                    @Override
                    public void success(List<OrderItem> orderItems, Response response) {
                        iView.hideLoading();
                        setAllOrdersByShop(orderItems);
                    }
                });
    }

    /**
     * An empty page sends nothing to the view, only the hidden loading indicator.
     */
    public void setAllOrdersByShop(List<OrderItem> orderItems) {
        if (orderItems != null && orderItems.size() > 0) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetAllOrdersByShop.toString(), orderItems);
        }
    }

    /**
     * Fetches a page of the shop's finished orders.
     */
    public void getFinishedOrdersByShop(Integer sid, Integer size, Integer page) {
        Apis.getShopApi().getFinishedOrdersByShop(sid, size, page,
                new ApiCallback<List<OrderItem>>(iView) {
                    @Override
                    public void success(List<OrderItem> orderItems, Response response) {
                        iView.hideLoading();
                        setFinishedOrdersByShop(orderItems);
                    }
                });
    }

    /**
     * Forwards only non-empty pages under GetFinishedOrdersByShop.
     */
    public void setFinishedOrdersByShop(List<OrderItem> orderItems) {
        if (orderItems != null && orderItems.size() > 0) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetFinishedOrdersByShop.toString(), orderItems);
        }
    }

    /**
     * Fetches order metrics for the shop on one date, passed as a string, returned as a single
     * ShopStatistics object.
     */
    public void getOrderMetricsByShop(Integer sid, String date) {
        Apis.getShopApi().getOrderMetricsByShop(sid, date,
                new ApiCallback<ShopStatistics>(iView) {
                    @Override
                    public void success(ShopStatistics shopStatistics, Response response) {
                        iView.hideLoading();
                        setOrderMetricsByShop(shopStatistics);
                    }
                });
    }

    /**
     * A null statistics object is dropped; any other is forwarded as is.
     */
    public void setOrderMetricsByShop(ShopStatistics shopStatistics) {
        if (shopStatistics != null) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetOrderMetricsByShop.toString(), shopStatistics);
        }
    }

    /**
     * Fetches a page of the shop's ongoing orders.
     */
    public void getOngoingOrdersByShop(Integer sid, Integer size, Integer page) {
        Apis.getShopApi().getOngoingOrdersByShop(sid, size, page,
                new ApiCallback<List<OrderItem>>(iView) {
                    @Override
                    public void success(List<OrderItem> orderItems, Response response) {
                        iView.hideLoading();
                        setOngoingOrdersByShop(orderItems);
                    }
                });
    }

    /**
     * Empty or null pages are not forwarded.
     */
    public void setOngoingOrdersByShop(List<OrderItem> orderItems) {
        if (orderItems != null && orderItems.size() > 0) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetOngoingOrdersByShop.toString(), orderItems);
        }
    }

    /**
     * Fetches overall statistics for the shop by sid, a different model type from the per-date
     * ShopStatistics above.
     */
    public void getShopStatisticsById(Integer sid) {
        Apis.getShopApi().getShopStatisticsById(sid, new ApiCallback<Statistics>(iView) {
            @Override
            public void success(Statistics statistics, Response response) {
                iView.hideLoading();
                setShopStatisticsById(statistics);
            }
        });
    }

    /**
     * Forwards only a non-null Statistics object under GetShopStatisticsById.
     */
    public void setShopStatisticsById(Statistics statistics) {
        if (statistics != null) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetShopStatisticsById.toString(), statistics);
        }
    }

    /**
     * Fetches the shop's work summaries in one unpaged call.
     */
    public void getWorkSummaryByShopId(Integer sid){
        Apis.getShopApi().getWorkSummaryByShopId(sid, new ApiCallback<List<Worksummary>>(iView) {
            @Override
            public void success(List<Worksummary> worksummaries, Response response) {
                iView.hideLoading();// 不管结果是什么都先hide
                setWorkSummaryByShopId(worksummaries);
            }
        });
    }

    /**
     * Forwards only a non-empty summary list, so a shop with no summaries produces no
     * setResultData call.
     */
    public void setWorkSummaryByShopId(List<Worksummary> worksummaries) {
        if (worksummaries != null && worksummaries.size() > 0) {
            iView.setResultData(Constants.DATASET_TYPE.SHOP_API.GetWorkSummaryByShopId.toString(), worksummaries);
        }
    }
}
