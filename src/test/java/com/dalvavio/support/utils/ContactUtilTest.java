/*
 * Checks ContactUtil. getContact builds an EaseUser keyed by the chat id. Its initial letter comes
 * from the nickname (Z for 张三), becomes '#' when the nickname starts with a digit, and comes from
 * the chat id when the nickname is empty. An empty chat id gives null. getContactAsync loads a
 * profile for each chat id it can resolve.
 */
package com.dalvavio.support.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalvavio.beautician.Session;
import com.easemob.easeui.domain.EaseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContactUtilTest {

    @Test
    public void initialLetterComesFromNicknameOrChatId() {
        EaseUser chinese = ContactUtil.getContact("12_3", "张三", "5");
        assertEquals("12_3", chinese.getUsername());
        assertEquals("Z", chinese.getInitialLetter());
        assertEquals("#", ContactUtil.getContact("12_3", "9号", "5").getInitialLetter());
        assertEquals("M", ContactUtil.getContact("mary_3", "", "5").getInitialLetter());
        assertNull(ContactUtil.getContact("", "张三", "5"));
    }

    @Test
    public void chatIdTypePicksTheProfileAndTheContactKeepsTheChatId() throws Exception {
        Session.server();
        Map<String, EaseUser> loaded = new HashMap<>();
        // Four chat ids are requested, but only three contacts are expected; 1_9 should produce no
        // callback.
        for (String chatId : new String[]{"1_9", "1_1", "1_2", "1_3"}) {
            ContactUtil.getContactAsync(chatId, contact -> loaded.put(contact.getUsername(), contact));
        }
        Session.await(() -> loaded.size() == 3);
        assertEquals("周店长", loaded.get("1_1").getNick());
        assertEquals("李美美", loaded.get("1_2").getNick());
        assertEquals("王小姐", loaded.get("1_3").getNick());
        // The sleep and looper run give any late callback for 1_9 a chance to arrive before the
        // final count.
        Thread.sleep(200);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(3, loaded.size());
    }
}
