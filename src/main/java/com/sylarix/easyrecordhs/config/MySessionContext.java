/*
 * Keeps a static, thread-safe map from session id to HttpSession. The add and remove calls are
 * meant to pair up as sessions start and end, and a null session is ignored by both.
 */
package com.sylarix.easyrecordhs.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpSession;

/**
 * The live HTTP sessions by id, kept by MySessionListener.
 */
public class MySessionContext {

    private static final Map<String, HttpSession> SESSIONS = new ConcurrentHashMap<>();

    public static void AddSession(HttpSession session) {
        if (session != null) {
            SESSIONS.put(session.getId(), session);
        }
    }

    public static void DelSession(HttpSession session) {
        if (session != null) {
            SESSIONS.remove(session.getId());
        }
    }
}
