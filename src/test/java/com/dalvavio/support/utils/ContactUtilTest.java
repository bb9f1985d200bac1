package com.dalvavio.support.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.easemob.easeui.domain.EaseUser;

import org.junit.Test;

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
}
