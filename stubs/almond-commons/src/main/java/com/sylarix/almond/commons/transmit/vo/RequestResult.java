/*
 * Stand-in for the maker's almond-commons RequestResult, which no registry serves: the answer that
 * the controllers return as JSON. It holds only the members that the program calls.
 */
package com.sylarix.almond.commons.transmit.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestResult implements Serializable {

    private boolean success;
    private String message;
    private String[] messages;
    private Object data;
    private List<?> result;
    private Long total;

    public RequestResult() {
    }

    public RequestResult(boolean success) {
        this.success = success;
    }

    public RequestResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    /** Adds one entry to the data map, which it creates when data holds no map yet. */
    @SuppressWarnings("unchecked")
    public void put(String key, String value) {
        if (!(data instanceof Map)) {
            data = new HashMap<String, Object>();
        }
        ((Map<String, Object>) data).put(key, value);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String[] getMessages() {
        return messages;
    }

    public void setMessages(String[] messages) {
        this.messages = messages;
    }

    public Object getData() {
        return data;
    }

    public void setData(Serializable data) {
        this.data = data;
    }

    public List<?> getResult() {
        return result;
    }

    public void setResult(List<?> result) {
        this.result = result;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "RequestResult{success=" + success + ", message='" + message + "', messages="
                + (messages == null ? null : String.join(",", messages)) + ", data=" + data
                + ", result=" + result + ", total=" + total + '}';
    }
}
