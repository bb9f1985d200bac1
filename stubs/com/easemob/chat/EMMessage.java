// Stand-in for the Easemob chat SDK 2 message (com.easemob.chat.EMMessage): a sender and its attributes.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    private static int lastId;
    private final String msgId;
    private final String from;
    private final Map<String, Object> attributes = new HashMap<>();

    public EMMessage(String from) {
        synchronized (EMMessage.class) {
            msgId = String.valueOf(++lastId);
        }
        this.from = from;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) throws EaseMobException {
        return String.valueOf(attribute(key));
    }

    public int getIntAttribute(String key) throws EaseMobException {
        Object value = attribute(key);
        if (!(value instanceof Integer)) throw new EaseMobException("attribute " + key + " is not an int");
        return (Integer) value;
    }

    private Object attribute(String key) throws EaseMobException {
        Object value = attributes.get(key);
        if (value == null) throw new EaseMobException("attribute " + key + " not found");
        return value;
    }
}
