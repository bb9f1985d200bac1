/*
 * Builds EaseUI EaseUser contacts for chat from the app's user models. Chat ids take the form
 * id_type, where type 1, 2 and 3 select the shopkeeper, beautician and customer profile APIs;
 * getContactAsync fetches that profile and ContactCallback turns it into a contact through
 * getContactByProfile and getContact. getContact sets the nickname, an avatar image URL and a sort
 * initial taken from the pinyin of the first character of the nickname or, when that is empty, of
 * the chat id.
 */
package com.dalvavio.support.utils;

import android.text.TextUtils;

import com.easemob.easeui.domain.EaseUser;
import com.easemob.util.HanziToPinyin;

import java.util.ArrayList;

import io.swagger.client.model.Beautician;
import io.swagger.client.model.BeauticianProfile;
import io.swagger.client.model.CustomerItem;
import io.swagger.client.model.Profile;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ContactUtil {

    public static EaseUser getAdminContact(String chatId, Integer nicknamedId, Integer avatorId) {
        EaseUser contact = null;
        // Only the literal chat id admin yields a contact; any other id returns null. Here the
        // avatar field holds the two ids joined by an underscore, not an image URL.
        if ("admin".equals(chatId)) {
            contact = new EaseUser(chatId);
            contact.setAvatar(nicknamedId + "_" + avatorId);
        }
        return contact;
    }

    public static void getContactAsync(String chatId, ContactListener contactListener) {
        // Ids without exactly one underscore, or with a type other than 1, 2 or 3, start no
        // request, so the listener is never called; a non-numeric id part throws
        // NumberFormatException.
        String[] subStrs = chatId.split("_");
        if (subStrs.length == 2) {
            String id = subStrs[0];
            String type = subStrs[1];
            if ("1".equals(type)) {
                Apis.getShopkeeperApi().getShopkeeperProfile(Integer.parseInt(id), new ContactCallback(chatId, contactListener));
            } else if ("2".equals(type)) {
                Apis.getBeauticianApi().getBeauticianProfile(Integer.parseInt(id), new ContactCallback(chatId, contactListener));
            } else if ("3".equals(type)) {
                Apis.getCustomerApi().getCustomerProfile(Integer.parseInt(id), new ContactCallback(chatId, contactListener));
            }
        }
    }

    public static EaseUser getContact(String chatId, String nickname, String avatorId) {
        // A null or empty chat id gives null instead of a contact.
        if (chatId == null || TextUtils.isEmpty(chatId)) return null;
        EaseUser easeUser = new EaseUser(chatId);
        easeUser.setNick(nickname);
        if (avatorId != null && !TextUtils.isEmpty(avatorId)) {
            // The avatar is requested as a 100 by 100 image URL built from the image id.
            easeUser.setAvatar(ImageUtil.getImgURL(avatorId, 100, 100));
        }
        // set initial letter
        String headerName = null;
        if (!TextUtils.isEmpty(easeUser.getNick())) {
            headerName = easeUser.getNick();
        } else {
            headerName = easeUser.getUsername();
        }
        // Only the first character is converted; the first token's target supplies the letter, so
        // a name starting with a Han character gets its pinyin initial and a Latin name keeps its
        // own first letter.
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(headerName.substring(0, 1));
        HanziToPinyin.Token token = tokens.get(0);
        String headerStr = token.target.substring(0, 1);
        easeUser.setInitialLetter(headerStr.toUpperCase());
        // The letter A-Z is usually both the first letter and sorted letter
        char header = easeUser.getInitialLetter().toLowerCase().charAt(0);
        // Anything outside a to z after conversion, such as a digit, is grouped under #.
        if (header < 'a' || header > 'z') {
            easeUser.setInitialLetter("#");
        }
        return easeUser;
    }

    public static EaseUser getContactByProfile(Profile profile) {
        return getContact(profile.getChatId(), profile.getName(), profile.getHead());
    }

    public static EaseUser getBeauticianContact(Beautician beautician) {
        String chatId = beautician.getChatId();
        if (chatId == null || TextUtils.isEmpty(chatId)) {
            // Without a chat id one is derived with type 2, matching the beautician branch of
            // getContactAsync: id 42 gives 42_2.
            chatId = beautician.getId() + "_2";
        }
        return getContact(chatId, beautician.getName(), beautician.getImgId());
    }

    public static EaseUser getCustomerContact(CustomerItem customerItem) {
        String chatId = customerItem.getChatId();
        if (chatId == null || TextUtils.isEmpty(chatId)) {
            // Same fallback with type 3, the customer type; a null image id passes null, so no
            // avatar is set.
            chatId = customerItem.getId() + "_3";
        }
        return getContact(chatId, customerItem.getName(), customerItem.getImgId() != null ? customerItem.getImgId() + "" : null);
    }

    public interface ContactListener {

        void onLoaded(EaseUser easeUser);

    }

    private static class ContactCallback<T> implements Callback<T> {

        private String chatId;
        private ContactListener contactListener;

        public ContactCallback(String chatId, ContactListener contactListener) {
            this.chatId = chatId;
            this.contactListener = contactListener;
        }

        @Override
        public void success(T t, Response response) {
            Profile profile = null;
            // Profile results are used directly and BeauticianProfile results through their inner
            // profile; any other result type, or a null inner profile, ends without calling the
            // listener.
            if (t instanceof Profile) {
                profile = (Profile) t;
            } else if (t instanceof BeauticianProfile) {
                profile = ((BeauticianProfile) t).getProfile();
            }
            if (profile != null) {
                // The requested chat id overrides whatever the profile holds, so the contact keeps
                // the id the caller asked for.
                profile.setChatId(chatId);
                EaseUser contact = getContactByProfile(profile);
                contactListener.onLoaded(contact);
            }
        }

        /**
         * Failures are dropped; the listener is not called, so callers get no signal that loading
         * failed.
         */
        @Override
        public void failure(RetrofitError error) {
        }

    }

}
