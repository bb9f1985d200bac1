package com.dalvavio.support.common;

import android.content.Context;

/**
 * Host of the API and the keys and codes shared by the presenters and the screens.
 */
public class Constants {

    /**
     * @return host and port of the API server: system property mnj.host, else localhost:8080
     */
    public static String getHost() {
        return System.getProperty("mnj.host", "localhost:8080");
    }

    public static String getEndpoint() {
        return "http://" + getHost();
    }

    /**
     * Keys of the request results a presenter hands to its view.
     */
    public enum REQUEST_TYPE {
        LOGIN, REGISTER, GET_CAPTCHA_BY_PHONE, GET_TOKEN_BY_CAPTCHA, RESET_PWD, UPDATE_PWD,
        PROFILE, MODIFY_PROFILE, CREATE_APPOINTMENT, CANCEL_APPOINTMENT, COMPLETE_ORDER, COMMENT,
        ADD_WORKSUMMARY, OPINION_FEED_BACK
    }

    /**
     * Keys of the data sets a presenter hands to its view, one enum per API.
     */
    public interface DATASET_TYPE {
        enum BEAUTICIAN_API {
            getBeauticianProfile, modifyBeauticianProfile, getSchedulerById, modifySchedulerById,
            CustomersByBeautician, AllOrdersByBeautician, OngoingOrdersByBeautician,
            FinishedOrdersByBeautician, GetAppointmentMetricsByBeautician
        }

        enum CUSTOMER_API {
            GetOngoingOrdersByCustomer, GetFinishedOrdersByCustomer, UploadCustomerHeadImg
        }

        enum LOCATION_API {
            GetActivities
        }

        enum SHOPKEEPER_API {
            GetShopkeeperProfile, GetShops
        }

        enum SHOP_API {
            GetShopDetails, ModifyById, GetItemsByShop, GetBeauticiansByShop, GetCustomersByShop,
            GetStarCustomersByShop, AddCustomerInShop, GetAppointmentsByShop, GetAppointmentsByUid,
            GetAppointmentsByBeauticianid, GetAppointmentMetricsByShop, GetBeauticianAppListByShop,
            GetSchedulerByIdAndShop, GetOrdersByUid, GetAllOrdersByShop, GetOngoingOrdersByShop,
            GetFinishedOrdersByShop, GetOngoingOrdersByShopAndBeautician,
            GetFinishedOrdersByShopAndBeautician, GetOrderMetricsByShop, GetShopStatisticsById,
            GetWorkSummaryByShopId, GetBonusInShop, AddBonusTypeInShop, ModifyBonusBySeqId,
            DisableBonusInShop, EnableBonusInShop, GetCardsByUid, ModifyCardByUid, AddCardByUid,
            ConsumeCardByUid, GetCardsHistoryByUid, GetUserItemsWithInShop
        }
    }

    public enum BONUS_TYPE {
        BONUS_BY_AVAILABLE, BONUS_BY_HISTORY
    }

    /**
     * Payment methods by the number an order carries.
     */
    public enum PAY_METHOD {
        NONE(0, "未支付"), ALIPAY(1, "支付宝"), WECHAT(2, "微信支付"), CASH(3, "现金"), CARD(4, "会员卡");

        public final int value;
        private final String payName;

        PAY_METHOD(int value, String name) {
            this.value = value;
            this.payName = name;
        }

        public static String getPayMethodName(Integer payment) {
            for (PAY_METHOD method : values()) {
                if (payment != null && method.value == payment) {
                    return method.payName;
                }
            }
            return NONE.payName;
        }
    }

    /**
     * Order states by the number an order carries as text. Each has a description for an order
     * and one for an appointment.
     */
    public enum ORDER_STATE {
        WAIT_FOR_PAY("0", "待支付", "待服务"), PAYED("1", "已支付", "待服务"), COMPLETED("2", "已完成", "已完成"),
        DONE_COMMENT("3", "已评价", "已完成"), CANCELLED("4", "已取消", "已取消");

        public final String value;
        private final String orderDescription;
        private final String appointmentDescription;

        ORDER_STATE(String value, String orderDescription, String appointmentDescription) {
            this.value = value;
            this.orderDescription = orderDescription;
            this.appointmentDescription = appointmentDescription;
        }

        /**
         * @param isOrder true for an order's description, false for an appointment's
         * @return the description of state, empty for an unknown state
         */
        public static String getStateDescription(Context context, String state, boolean isOrder) {
            for (ORDER_STATE s : values()) {
                if (s.value.equals(state)) {
                    return isOrder ? s.orderDescription : s.appointmentDescription;
                }
            }
            return "";
        }

        public static boolean isWaitForPay(String state) {
            return WAIT_FOR_PAY.value.equals(state);
        }

        public static boolean isPayed(String state) {
            return PAYED.value.equals(state);
        }

        public static boolean isCompleted(String state) {
            return COMPLETED.value.equals(state);
        }

        public static boolean isDoneComment(String state) {
            return DONE_COMMENT.value.equals(state);
        }

        public static boolean isCancelled(String state) {
            return CANCELLED.value.equals(state);
        }
    }
}
