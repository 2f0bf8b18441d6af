/*
 * Holds the logged-in LSUser per thread, so setUser and getUser must run on the same thread, and
 * remove clears the slot.
 */
package com.sylarix.easyrecordhs.sso;

import com.sylarix.easyrecordhs.entity.LSUser;

public class CurrentUser {
    private static ThreadLocal<LSUser> cache = new ThreadLocal<>();
    public static void setUser(LSUser user){
        cache.set(user);
    }
    static void remove(){
        cache.remove();
    }
    public static LSUser getUser(){
        return cache.get();
    }
}
