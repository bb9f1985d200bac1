/*
 * Shared service proxies for each generated swagger API interface, built lazily. Each getter reads
 * the static field of its own nested holder class; the JVM initializes that class, and so calls
 * createService on the ApiClient from MNJLibraryInitializer, only when the getter first touches
 * it, and class initialization is thread-safe, so each proxy is built once per process.
 * MNJLibraryInitializer must already hold its ApiClient before any getter runs; if initialization
 * throws, that holder class stays unusable for the rest of the process.
 */
package com.dalvavio.support.utils;

import com.dalvavio.support.MNJLibraryInitializer;

import io.swagger.client.api.AppointmentApi;
import io.swagger.client.api.BeauticianApi;
import io.swagger.client.api.CityApi;
import io.swagger.client.api.CustomerApi;
import io.swagger.client.api.GlobalApi;
import io.swagger.client.api.ItemApi;
import io.swagger.client.api.LocationApi;
import io.swagger.client.api.OrderApi;
import io.swagger.client.api.SearchApi;
import io.swagger.client.api.SecurityApi;
import io.swagger.client.api.ShopApi;
import io.swagger.client.api.ShopkeeperApi;
import io.swagger.client.api.UserApi;

public class Apis {
    /**
     * The first call creates the CustomerApi proxy through its holder; every later call returns
     * that same object.
     */
    public static CustomerApi getCustomerApi() {
        return CustomerApiHolder.instance;

    }

    public static BeauticianApi getBeauticianApi() {
        return BeauticianApiHolder.instance;

    }

    public static ShopkeeperApi getShopkeeperApi() {
        return ShopkeeperApiHolder.instance;

    }

    public static AppointmentApi getAppointmentApi() {
        return AppointmentApiHolder.instance;
    }

    public static GlobalApi getGlobalApi() {
        return GlobalApiHolder.instance;
    }

    public static ItemApi getItemApi() {
        return ItemApiHolder.instance;
    }

    public static LocationApi getLocationApi() {
        return LocationApiHolder.instance;
    }

    public static OrderApi getOrderApi() {
        return OrderApiHolder.instance;
    }

    public static SearchApi getSearchApi() {
        return SearchApiHolder.instance;
    }

    public static SecurityApi getSecurityApi() {
        return SecurityApiHolder.instance;
    }

    public static ShopApi getShopApi() {
        return ShopApiHolder.instance;
    }

    public static UserApi getUserApi() {
        return UserApiHolder.instance;
    }

    public static CityApi getCityApi() {
        return CityApiHolder.instance;
    }


    /**
     * Holder idiom: the field is initialized only when getAppointmentApi first reads it, not when
     * Apis is loaded.
     */
    private static class AppointmentApiHolder {
        private static AppointmentApi instance = MNJLibraryInitializer.getInstance().getApiClient().createService(
                AppointmentApi.class);
    }

    private static class CustomerApiHolder {
        private static CustomerApi instance = MNJLibraryInitializer.getInstance().getApiClient().createService(
                CustomerApi.class);
    }

    private static class BeauticianApiHolder {
        private static BeauticianApi instance = MNJLibraryInitializer.getInstance().getApiClient().createService(
                BeauticianApi.class);
    }

    private static class ShopkeeperApiHolder {
        private static ShopkeeperApi instance = MNJLibraryInitializer.getInstance().getApiClient().createService(
                ShopkeeperApi.class);
    }

    /**
     * From here the holder fields are public, but the holders are private, so the fields are still
     * reachable only from inside Apis.
     */
    private static class GlobalApiHolder {
        public static GlobalApi instance = MNJLibraryInitializer.getInstance().getApiClient().createService(
                GlobalApi.class);
    }

    private static class ItemApiHolder {
        public static ItemApi instance = MNJLibraryInitializer.getInstance().getApiClient().createService(
                ItemApi.class);
    }

    private static class LocationApiHolder {
        public static LocationApi instance = MNJLibraryInitializer.getInstance().getApiClient().createService(
                LocationApi.class);
    }

    private static class OrderApiHolder {
        public static OrderApi instance = MNJLibraryInitializer.getInstance().getApiClient().createService(
                OrderApi.class);
    }

    private static class SearchApiHolder {
        public static SearchApi instance = MNJLibraryInitializer.getInstance().getApiClient().createService(
                SearchApi.class);
    }

    private static class SecurityApiHolder {
        public static SecurityApi instance = MNJLibraryInitializer.getInstance().getApiClient().createService(
                SecurityApi.class);
    }

    private static class ShopApiHolder {
        public static ShopApi instance = MNJLibraryInitializer.getInstance().getApiClient().createService(
                ShopApi.class);
    }

    private static class UserApiHolder {
        public static UserApi instance = MNJLibraryInitializer.getInstance().getApiClient().createService(
                UserApi.class);
    }

    private static class CityApiHolder {
        public static CityApi instance = MNJLibraryInitializer.getInstance().getApiClient().createService(
                CityApi.class);
    }


}
