/*
 * Checks the home screen's pending-upload count and the search screen's listing, each limited by
 * the user's scope: agent002 sees bank BK1, and agent003 sees only their own contracts. cont
 * inserts bare LSCONT rows, and search reduces each JSON answer to its contract numbers in order
 * followed by the page count, so one string comparison checks both rows and paging.
 */
package com.sylarix.easyrecordhs.controller;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Pending count (home screen) and search (search screen), by the user's scope. */
class SearchTest extends RecordingTest {

    /**
     * BUSINUM is "B-" plus the contract number, and OPERTYPE is always A.
     */
    private void cont(String contNo, String agent, String bank, String office, String state, String lastOne) {
        jdbc.update("insert into LSCONT (CONTNO, BUSINUM, AGENTCODE, BANKCODE, OFFICECODE, INTERACTIVE, LASTONE, OPERTYPE)"
                + " values (?,?,?,?,?,?,?,'A')", contNo, "B-" + contNo, agent, bank, office, state, lastOne);
    }

    /**
     * The scope follows the agentCode in the body, because pendingCount signs in only as agent002
     * yet gets different answers for agent003 and agent001.
     */
    private String conts(String agent) throws Exception {
        return post("/count/getConts", "{\"agentCode\":\"" + agent + "\"}");
    }

    @Test
    void pendingCount() throws Exception {
        // agent001's role has only the 录音录像 menu and no search menu.
        jdbc.update("insert into LSUSER (ID, AGENTCODE, USERNAME, STATUS, ORGCODE, ROLE) values ('u1','agent001','张三','enable','BK1','柜员')");
        jdbc.update("insert into LSROLE (ID, ROLECODE, ROLENAME, MENUCODE, MENUNAME) values ('r5','R3','柜员','M1','录音录像')");
        // Worked count: bank BK1 in U or D gives c1 at OF1 and c2, c3 at OF2, 3 in all. c4 is
        // another bank and c5 is in C. For agent003, c1 and c4 count across banks, giving 2.
        cont("c1", "agent003", "BK1", "OF1", "U", "Y");
        cont("c2", "agent001", "BK1", "OF2", "D", "Y");
        cont("c3", "agent001", "BK1", "OF2", "U", "Y");
        cont("c4", "agent003", "BK2", "OF9", "U", "Y");
        cont("c5", "agent003", "BK1", "OF1", "C", "Y");
        signIn("agent002");

        // bank scope: the uploads (U, D) of the user's bank, per branch
        assertThat(conts("agent002")).contains("\"success\":true", "你们行当前还有3单视频未成功上传：", "OF1理财室有1单", "OF2理财室有2单");
        // own scope: the user's uploads in any bank
        assertThat(conts("agent003")).contains("\"success\":true", "\"message\":\"您当前还有2单视频未成功上传\"");
        // no search menu
        assertThat(conts("agent001")).contains("\"success\":false", "无需要上传的保单");
        // With every contract in M nothing is pending in either scope.
        jdbc.update("update LSCONT set INTERACTIVE = 'M'");
        assertThat(conts("agent002")).contains("\"success\":false", "无需要上传的保单");
        assertThat(conts("agent003")).contains("\"success\":false", "无需要上传的保单");
    }

    /**
     * Returns e.g. "p6 p5 p4 p3 p2 pages 2". Contract numbers are taken in the order they appear,
     * and "pages" is appended without a trailing space.
     */
    private String search(String json) throws Exception {
        String answer = post("/video/findVideView", json);
        // Exactly one group matches each time: group 1 for a contract number, group 2 for the page
        // count.
        Matcher m = Pattern.compile("\"contNo\":\"(\\w+)\"|\"pages\":(\\d+)").matcher(answer);
        StringBuilder found = new StringBuilder();
        while (m.find()) {
            found.append(m.group(1) != null ? m.group(1) + " " : "pages " + m.group(2));
        }
        return found.toString();
    }

    @Test
    void findVideView() throws Exception {
        // p1 to p6 get video begin dates of January 1 to 6, so newest first lists p6 first.
        for (int i = 1; i <= 6; i++) {
            cont("p" + i, "agent001", "BK1", "OF1", "S", "Y");
            jdbc.update("insert into LSVIDEO (VIDEONO, CONTNO, BEGINDATE, ENDDATE) values (?, ?, ?, ?)", "v" + i, "p" + i,
                    java.sql.Timestamp.valueOf("2026-01-0" + i + " 09:00:00"), java.sql.Timestamp.valueOf("2026-01-0" + i + " 09:30:00"));
        }
        // q1 is in another bank and in U, q2 is in V, and q3 is in S but not the last of its
        // business number.
        cont("q1", "agent003", "BK2", "OF9", "U", "Y");
        cont("q2", "agent003", "BK1", "OF1", "V", "Y");
        cont("q3", "agent003", "BK1", "OF1", "S", "N");
        jdbc.update("insert into LSAPPNT (APPNTNO, CONTNO, APPID) values ('a1', 'p6', 'ID0601')");
        // p6 has two products and is expected to show 捆绑型, while p5 with one product shows its own
        // product name.
        jdbc.update("insert into LSPRODUCTINFO (ID, CONTNO, PRODUCTCODE, PRODUCTNAME, BUSINESSTYPENAME) values"
                + " ('i1','p6','P1','稳健基金','基金代销'), ('i2','p6','P2','债券增利','基金代销'), ('i3','p5','P2','债券增利','基金代销')");

        // bank scope, five a page, the latest recording first
        signIn("agent002");
        // Six S contracts at five a page give p6 to p2, then p1, so pages is 2. q2 and q3, though
        // in BK1, are not listed.
        assertThat(search("{}")).isEqualTo("p6 p5 p4 p3 p2 pages 2");
        assertThat(search("{\"page\":\"2\"}")).isEqualTo("p1 pages 2");
        String first = post("/video/findVideView", "{\"page\":\"1\"}");
        // Rows are numbered from 1, and dates come back as "yyyy-MM-dd HH:mm:ss".
        assertThat(first).contains("{\"no\":1,", "\"productName\":\"捆绑型\"", "\"productName\":\"债券增利\"",
                "\"interactive\":\"录制完成\"", "\"interactiveCode\":\"S\"", "\"appId\":\"ID0601\"",
                "\"beginDate\":\"2026-01-06 09:00:00\"", "\"endDate\":\"2026-01-06 09:30:00\"");
        // filters
        assertThat(search("{\"beginDate\":\"2026-01-02\",\"endDate\":\"2026-01-04\"}")).isEqualTo("p4 p3 p2 pages 1");
        // Both filters match parts of values, and only p6 has an applicant id containing "0601".
        assertThat(search("{\"appId\":\"0601\",\"productCode\":\"P\"}")).isEqualTo("p6 pages 1");
        // "p3" matches inside "B-p3", and "001" matches inside agent001.
        assertThat(search("{\"busiNum\":\"p3\",\"agentCode\":\"001\"}")).isEqualTo("p3 pages 1");
        // No BK1 contract is in U, so the result is empty with 0 pages.
        assertThat(search("{\"interactive\":\"U\"}")).isEqualTo("pages 0");

        // own scope: the user's records of any bank, only the last of each, in the listed states
        http = java.net.http.HttpClient.newBuilder().cookieHandler(new java.net.CookieManager()).build();
        // The fresh client built just above has an empty cookie store, which drops agent002's
        // session before agent003 signs in.
        signIn("agent003");
        // By default only q1 is listed. q2 appears when filtered by V, and q3 never appears
        // because its LASTONE is N.
        assertThat(search("{}")).isEqualTo("q1 pages 1");
        assertThat(search("{\"interactive\":\"V\"}")).isEqualTo("q2 pages 1");

        // The path comes back as a relative directory ending in a slash.
        assertThat(get("/video/getPath?codeType=video")).isEqualTo("data/video/");
    }
}
