package com.sylarix.easyrecordhs.controller;

import static org.assertj.core.api.Assertions.assertThat;

import com.sylarix.easyrecordhs.AppTest;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The screens, the redirect to the login screen and the mobile entry /transfer. */
class ScreensTest extends AppTest {

    @BeforeEach
    void userWithMenus() {
        // The role is linked by name, with one LSROLE row per menu inserted below.
        jdbc.update("insert into LSUSER (ID, AGENTCODE, USERNAME, STATUS, ORGCODE, ROLE) values ('u1', 'agent001', '张三', 'enable', 'B001', '柜员')");
        String[] menus = {"录音录像", "录音录像查询（本人ID）", "录音录像查询（所属行记录）"};
        for (int i = 0; i < menus.length; i++) {
            jdbc.update("insert into LSROLE (ID, ROLENAME, MENUNAME) values (?, '柜员', ?)", "r" + i, menus[i]);
        }
        // the client stand-in serves O001; 0.0.0.1 is no branch client
        jdbc.update("insert into LSIP (IPADDR, OFFICECODE, BANKCODE) values ('127.0.0.1', 'O001', 'B001'), ('0.0.0.1', 'O009', 'B001')");
    }

    private String signIn(String officeCode) throws Exception {
        return post("/sso/login", "{\"userName\":\"agent001\",\"password\":\"pass001\",\"officeCode\":\"" + officeCode + "\",\"bankCode\":\"B001\"}");
    }

    @Test
    void screensRenderForSignedInUser() throws Exception {
        // Signing in at O001 is needed before any screen renders.
        assertThat(signIn("O001")).contains("\"success\":true");
        assertThat(get("/login.html")).contains("name=\"userName\"", "/sso/login");
        assertThat(get("/home.html")).contains("href=\"/index.html\"", "href=\"/videoSearch.html\"", "/count/getConts")
                .doesNotContain("id=\"error\"");
        // The index screen must carry every endpoint of the recording flow and the modal dialog.
        assertThat(get("/index.html")).contains("/business/findBusinessList", "/policy/savePolicy", "/policy/saveVideo",
                "/policy/uploadFile", "<dialog id=\"modal\">");
        assertThat(get("/videoSearch.html")).contains("/video/findVideView", "/detail.html?contNo=");
        assertThat(get("/detail.html?contNo=C1")).contains("/echo/echoInfo", "/rerecord/rerecordCont",
                "/rerecord/ignoreVideo", "/rerecord/ignoreFile");
        assertThat(get("/modal.html")).contains("<dialog id=\"modal\">", "function say(");

        // the branch client does not answer: the index screen gives way to home with the error
        assertThat(signIn("O009")).contains("\"success\":true");
        // After signing in at O009 the index screen shows home with the error text and without the
        // save endpoint.
        assertThat(get("/index.html")).contains("<p id=\"error\" style=\"color:red\">client not start</p>")
                .doesNotContain("/policy/savePolicy");
    }

    @Test
    void screenWithoutSignInGoesToLogin() throws Exception {
        // Each screen is requested with GET directly, not through signIn.
        for (String screen : new String[]{"/home.html", "/index.html", "/videoSearch.html", "/detail.html"}) {
            // The raw response is kept so the status and the Location header can be read, rather
            // than only the body.
            HttpResponse<String> res = send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + httpPort + screen)).GET().build());
            // A 302, not an error page, with an absolute Location on the same host and port.
            assertThat(res.statusCode()).isEqualTo(302);
            // no ;jsessionid= in the address, which the Shiro filter would refuse with 400
            assertThat(res.headers().firstValue("Location")).hasValue("http://127.0.0.1:" + httpPort + "/login.html");
        }
    }

    @Test
    void transferOpensIndexScreen() throws Exception {
        // a wrong password gets the login screen and no session user
        assertThat(get("/transfer?agentCode=agent001&password=wrong&officeCode=O001&bankCode=B001")).contains("/sso/login");
        // After the refused transfer the session has no user.
        assertThat(post("/sso/getSession", "{}")).contains("\"success\":false");
        // With the right password the index screen opens, and the branch client check passes.
        assertThat(get("/transfer?agentCode=agent001&password=pass001&officeCode=O001&bankCode=B001"))
                .contains("/policy/savePolicy").doesNotContain("client not start");
        assertThat(post("/sso/getSession", "{}")).contains("\"agentCode\":\"agent001\"");
        // wkText returns the office and bank taken from the transfer parameters.
        assertThat(post("/business/wkText", "{}")).contains("\"officeCode\":\"O001\"", "\"bankCode\":\"B001\"");
    }
}
