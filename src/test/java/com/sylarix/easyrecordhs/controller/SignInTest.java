/*
 * Checks sign-in through /sso/login: the session user and its attributes, the login log and its
 * logout time when the session ends, the refusals, locking after five wrong passwords, and
 * menu-based permission checks. session() finds the server-side Tomcat session from the client's
 * JSESSIONID cookie so a test can read an attribute or expire it directly. Passwords of the form
 * "pass" plus the agent's digits are accepted.
 */
package com.sylarix.easyrecordhs.controller;

import static org.assertj.core.api.Assertions.assertThat;

import com.sylarix.easyrecordhs.AppTest;

import java.net.HttpCookie;

import org.apache.catalina.Session;
import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.embedded.tomcat.TomcatWebServer;
import org.springframework.boot.web.servlet.context.ServletWebServerApplicationContext;

/** Sign in, permission checks, session end (LDAP stand-in users agent001..agent003). */
class SignInTest extends AppTest {

    /**
     * Gives access to the embedded Tomcat that holds the sessions.
     */
    @Autowired
    private ServletWebServerApplicationContext context;

    @BeforeEach
    void usersAndRoles() {
        // agent002's role 访客 has no menus until permissionRefused adds one.
        jdbc.update("insert into LSUSER (ID, AGENTCODE, USERNAME, STATUS, ORGCODE, ROLE) values"
                + " ('u1','agent001','张三','enable','B1','柜员'), ('u2','agent002','李四','enable','B1','访客')");
        jdbc.update("insert into LSROLE (ID, ROLECODE, ROLENAME, MENUCODE, MENUNAME) values"
                + " ('r1','R1','柜员','M1','录音录像'), ('r2','R1','柜员','M2','录音录像查询（本人ID）')");
        jdbc.update("insert into LSIP (IPADDR, OFFICECODE, BANKCODE) values ('127.0.0.1','O1','B1')");
    }

    private String login(String user, String password) throws Exception {
        return post("/sso/login", "{\"userName\":\"" + user + "\",\"password\":\"" + password
                + "\",\"officeCode\":\"O1\",\"bankCode\":\"B1\"}");
    }

    /**
     * get() throws when no JSESSIONID cookie exists, so call this only after a sign-in. The cast
     * expects the shared client to use a CookieManager.
     */
    private Session session() {
        String id = ((java.net.CookieManager) http.cookieHandler().get()).getCookieStore().getCookies().stream()
                .filter(c -> c.getName().equals("JSESSIONID")).map(HttpCookie::getValue).findFirst().get();
        Tomcat tomcat = ((TomcatWebServer) context.getWebServer()).getTomcat();
        try {
            // Takes the host's first child as the web application context, and findSession's
            // IOException is rethrown unchecked.
            return ((org.apache.catalina.Context) tomcat.getHost().findChildren()[0]).getManager().findSession(id);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    void signInAndSession() throws Exception {
        // A first sign-in reports isFirst "1" and a total of 0.
        assertThat(login("agent001", "pass001")).contains("\"success\":true", "\"isFirst\":\"1\"", "\"total\":0");
        // The session keeps the client address under "myIP".
        assertThat(session().getSession().getAttribute("myIP")).isEqualTo("127.0.0.1");
        assertThat(post("/sso/getSession", "{}")).contains("\"name\":\"张三\"", "\"agentCode\":\"agent001\"");
        assertThat(post("/sso/indexPermission", "")).contains("\"success\":true");
        // Each successful sign-in writes one login log row.
        assertThat(jdbc.queryForObject("select count(*) from lsloginlog where AGENTCODE = 'agent001'", Integer.class))
                .isEqualTo(1);

        // the ended session writes the logout date and time on its login log
        session().expire();
        // Expiring the session fills the logout date and time, joined here as "yyyy-MM-dd
        // HH:mm:ss".
        assertThat(jdbc.queryForObject("select LOGINOUTDATE || ' ' || LOGINOUTTIME from lsloginlog", String.class))
                .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d");
    }

    @Test
    void refusals() throws Exception {
        // A missing password is refused before the user is looked up.
        assertThat(post("/sso/login", "{\"userName\":\"agent001\"}")).contains("用户名或密码不能为空");
        // agent003 has no LSUSER row.
        assertThat(login("agent003", "pass003")).contains("用户不存在");
        jdbc.update("update LSUSER set STATUS = 'disable' where AGENTCODE = 'agent001'");
        // A disabled user is refused even with the right password.
        assertThat(login("agent001", "pass001")).contains("用户不可用");
        // A user whose role has no menus is refused at sign-in.
        assertThat(login("agent002", "pass002")).contains("您没有访问权限");
    }

    @Test
    void fiveWrongPasswordsLockTheUser() throws Exception {
        // Attempts one to four each give the plain wrong-password message, and the fifth locks the
        // account.
        for (int i = 0; i < 4; i++) {
            assertThat(login("agent001", "wrong")).contains("密码错误，请重新输入!");
        }
        assertThat(login("agent001", "wrong")).contains("连续输错5次密码，账号已被锁定");
        // Once locked, even the right password is refused, and no login log row is ever written.
        assertThat(login("agent001", "pass001")).contains("用户已被锁定");
        assertThat(jdbc.queryForObject("select count(*) from lsloginlog", Integer.class)).isZero();
    }

    @Test
    void permissionRefused() throws Exception {
        // Gives 访客 only the own-ID search menu: sign-in then succeeds, and the search check passes
        // while the index check fails.
        jdbc.update("insert into LSROLE (ID, ROLECODE, ROLENAME, MENUCODE, MENUNAME) values"
                + " ('r3','R2','访客','M2','录音录像查询（本人ID）')");
        assertThat(login("agent002", "pass002")).contains("\"success\":true");
        assertThat(post("/sso/VideoSerachPermission", "")).contains("\"success\":true");
        assertThat(post("/sso/indexPermission", "")).contains("您没有权限访问");
    }
}
