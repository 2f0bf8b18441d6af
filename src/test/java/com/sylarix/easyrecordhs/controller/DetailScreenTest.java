/*
 * Each test starts from contract C1 in state S, built by contract() with all its rows, and from
 * two talk templates tied to P1 and P2. The echo tests read contracts back through /echo and
 * compare the JSON data object field by field. The re-record tests call /rerecord in the screen's
 * order, first rerecordCont and then ignoreVideo or ignoreFile with both numbers, and check the
 * copied rows in the database. Rows read back through the JdbcTemplate have lower-case column
 * names, as PostgreSQL reports them.
 */
package com.sylarix.easyrecordhs.controller;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Show a saved contract again, record it again (detail screen, agent003; /xml/saveVideoInfo). */
class DetailScreenTest extends RecordingTest {

    /**
     * Runs after AppTest.emptyTables, because JUnit runs a superclass's BeforeEach methods first,
     * so these rows are the only ones besides the seed data.
     */
    @BeforeEach
    void contracts() throws Exception {
        product("P1", "Y", "FUND", "GPJJ", "稳健基金", "2", "恒生银行");
        product("P2", "Y", "FUND", "ZQJJ", "债券增利", "5", "华夏基金");
        // Talk points PT1 and PT2 carry the quality codes Q1 and Q2, which the product talks below
        // refer to through DESCRIBEID.
        jdbc.update("insert into LSTALK (ID, POINTCODE, POINTNAME, QUALITYCODE, ISELD, ISONDO) values"
                + " ('t1','PT1','开场','Q1','0','0'), ('t2','PT2','风险','Q2','0','0')");
        // The [[...]] placeholders are filled from the contract: with applicant 赵六 of sex 1 the
        // first template becomes 赵六女士您好, and P2 at level 5 turns the second into 债券增利高风险.
        jdbc.update("insert into LSPRODUCTTALK (ID, DESCRIBEID, RISKCODE, QCTRICK, ORDERNO) values"
                + " ('a1','Q1','P1','[[CustomerName]][[CustomerSex]]您好','1'), ('b1','Q2','P2','[[ProductName]][[RiskGrade]]风险','1')");
        contract("C1", "BUSI1", "S");
        signIn("agent003");
    }

    /** A recorded contract of agent003 with its applicant, two products, states, video, key, pictures and files. */
    private void contract(String no, String busiNum, String interactive) {
        // PRODUCTCODE lists P2 before P1, which sets the order of products and talks in the echo;
        // the flag columns hold the strings false and true, which the answer turns into booleans.
        jdbc.update("insert into LSCONT (CONTNO, BUSINUM, AGENTCODE, BANKCODE, OFFICECODE, PRODUCTCODE, INTERACTIVE, LASTONE,"
                + " OPERTYPE, ISELD, ISFIRST, ISONDO, MAKEDATE) values (?,?,'agent003','BK1','OF1','P2,P1',?,'Y','A','false','true','false',"
                + " '2026-01-05')", no, busiNum, interactive);
        jdbc.update("insert into LSAPPNT (APPNTNO, CONTNO, APPID, NAME, SEX, BIRTHDAY, AGE, RISKLEVELS)"
                + " values (?,?,'ID001','赵六','1','1960-05-01',66,'3')", "a-" + no, no);
        jdbc.update("insert into LSPRODUCTINFO (ID, CONTNO, PRODUCTCODE, PRODUCTNAME, PRODUCTRISKLEVELS, AMOUNT) values"
                + " (?,?,'P1','稳健基金','2','100'), (?,?,'P2','债券增利','5','200')", "p1-" + no, no, "p2-" + no, no);
        jdbc.update("insert into LSCONTSTATE (CONTNO, VIDEOSTATE, SCREENSHOTSTATE) values (?,'F','F')", no);
        jdbc.update("insert into LSCONTTIME (CONTNO, CONTBEGINTIME) values (?,'2026-01-05 10:00:00:000')", no);
        jdbc.update("insert into LSVIDEO (VIDEONO, CONTNO, URL, VIDEOURL) values (?,?,'D:/video/v.mp4','/srv/v.m3u8')", "v-" + no, no);
        // The key is only answered for a contract in state S.
        jdbc.update("insert into LSDESKEY (CONTNO, FILENAME, KEY1) values (?,'D:/video/v.mp4','KEY-1')", no);
        // Two screenshots and one uploaded picture, so a copy of the contract must show three
        // pictures.
        jdbc.update("insert into LSPICTURE (PICNO, CONTNO, BUSITYPE, TIMENODE) values (?,?,'ScreenShoot','10'),"
                + " (?,?,'ScreenShoot','20'), (?,?,'upload',null)", "s1-" + no, no, "s2-" + no, no, "u-" + no, no);
        jdbc.update("insert into LSFILE (FILENO, CONTNO, FILENAME) values (?,?,'申请书.pdf'), (?,?,'风险揭示书.pdf')",
                "f1-" + no, no, "f2-" + no, no);
    }

    private JSONObject data(String answer) {
        // Every echo answer carries its payload under data.
        return JSON.parseObject(answer).getJSONObject("data");
    }

    private Map<String, Object> cont(String no) {
        // The map keys are lower-case column names, hence checks such as containsEntry("lastone",
        // ...).
        return jdbc.queryForMap("select * from LSCONT where CONTNO = ?", no);
    }

    @Test
    void showContractAgain() throws Exception {
        JSONObject data = data(post("/echo/echoInfo", "{\"contNo\":\"C1\"}"));
        // In state S the url is the client's local path D:/video/v.mp4, and key1 is included.
        assertThat(data).containsEntry("interactive", "S").containsEntry("url", "D:/video/v.mp4").containsEntry("key1", "KEY-1")
                .containsEntry("busiNum", "BUSI1");
        // riskLevels joins the code 3 with its name; the username 王五 does not come from any row
        // written here.
        assertThat(data.getJSONObject("appnt")).containsEntry("name", "赵六").containsEntry("riskLevels", "3 中风险")
                .containsEntry("age", "66").containsEntry("isEld", false).containsEntry("isFirst", true).containsEntry("username", "王五");
        // products and talks in the order of the contract's product codes P2,P1
        assertThat(data.getJSONArray("productInfo")).extracting(p -> ((JSONObject) p).getString("productRiskLevels"))
                .containsExactly("5 高风险", "2 中低风险");
        // Both talks follow the product codes P2,P1, so P2's talk comes first.
        assertThat(data.getJSONArray("talks")).extracting(t -> ((JSONObject) t).getString("qualityZn"))
                .containsExactly("债券增利高风险", "赵六女士您好");

        assertThat(post("/echo/updateAppnt", "{\"appntNo\":\"a-C1\",\"name\":\"赵七\",\"sex\":\"0\",\"appId\":\"ID002\"}"))
                .contains("修改成功");
        assertThat(jdbc.queryForMap("select NAME, SEX, APPID from LSAPPNT where APPNTNO = 'a-C1'")).containsValues("赵七", "0", "ID002");
        // echoCont finds agent003's contract by agent code alone and already shows the changed
        // applicant.
        JSONObject echo = data(post("/echo/echoCont", "{\"agentCode\":\"agent003\"}"));
        assertThat(echo.getJSONObject("appnt")).containsEntry("name", "赵七");
        assertThat(echo).containsEntry("type", "PVC");
    }

    @Test
    void echoRules() throws Exception {
        assertThat(post("/echo/echoInfo", "{\"contNo\":\"NONE\"}")).contains("\"success\":false", "流水号有误");
        // Null flags must not filter talks out; both still appear.
        jdbc.update("update LSCONT set ISELD = null, ISONDO = null");
        assertThat(data(post("/echo/echoInfo", "{\"contNo\":\"C1\"}")).getJSONArray("talks")).hasSize(2);
        contract("C2", "BUSI2", "L");
        // a contract sent back (L) shows the talks of the core system's feedback, by their order number
        jdbc.update("insert into LSTALKRUNTIME (ID, BUSINUM, OPERATOR, ORDERNUM, PKID, TALECONENT) values"
                + " ('r1','BUSI2','agent003','10','Q1','重读开场'), ('r2','BUSI2','agent003','2','Q2','重读风险')");
        // An unread message (state N) for C2, which the echo must return.
        jdbc.update("insert into LSMESSAGE (MESSAGENO, CONTNO, BUSINUM, TITLE, MESSAGE, STATE)"
                + " values ('m1','C2','BUSI2','话术','漏读风险','N')");
        JSONObject data = data(post("/echo/echoInfo", "{\"contNo\":\"C2\"}"));
        // For state L the url switches to the server's VIDEOURL, and key1 is left out.
        assertThat(data).containsEntry("url", "/srv/v.m3u8").doesNotContainKey("key1");
        assertThat(data.getJSONObject("messages")).containsEntry("message", "漏读风险");
        // The order numbers are the strings 10 and 2, yet 2 comes first, so the talks are ordered
        // as numbers, not as text.
        assertThat(data.getJSONArray("talks")).extracting(t -> ((JSONObject) t).getString("qualityZn"))
                .containsExactly("重读风险", "重读开场");

        // Without appntNo no applicant is looked up.
        assertThat(post("/echo/updateAppnt", "{\"name\":\"赵七\",\"sex\":\"0\",\"appId\":\"ID002\"}")).contains("没有客户编码");
        // An empty name counts as missing data.
        assertThat(post("/echo/updateAppnt", "{\"appntNo\":\"a-C1\",\"name\":\"\",\"sex\":\"0\",\"appId\":\"ID002\"}"))
                .contains("客户信息不全");
        // Neither refused update changed the row.
        assertThat(jdbc.queryForObject("select NAME from LSAPPNT where APPNTNO = 'a-C1'", String.class)).isEqualTo("赵六");
    }

    @Test
    void recordAgain() throws Exception {
        // Only a contract in state L can be recorded again.
        contract("C2", "BUSI2", "L");
        // The new contract number is generated by the server and read from the answer.
        String newNo = data(post("/rerecord/rerecordCont", "{\"contNo\":\"C2\"}")).getString("newContNo");
        // The old contract stops being the last one of BUSI2.
        assertThat(cont("C2")).containsEntry("lastone", "N");
        assertThat(cont(newNo)).containsEntry("businum", "BUSI2").containsEntry("interactive", "V").containsEntry("lastone", "Y")
                .containsEntry("opertype", "R").containsEntry("orgincontno", "C2");
        // Both product rows are copied to the new number.
        assertThat(jdbc.queryForObject("select count(*) from LSPRODUCTINFO where CONTNO = ?", Integer.class, newNo)).isEqualTo(2);
        // The applicant is copied under a new applicant number.
        assertThat(jdbc.queryForMap("select * from LSAPPNT where CONTNO = ?", newNo)).containsEntry("name", "赵六")
                .doesNotContainEntry("appntno", "a-C2");
        // Exactly one joined row means the new contract got one state row and one time row.
        assertThat(jdbc.queryForObject("select count(*) from LSCONTSTATE s join LSCONTTIME t using (CONTNO) where CONTNO = ?",
                Integer.class, newNo)).isOne();

        // keep the old video and its screenshots, then the uploaded pictures and files
        String both = "{\"contNo\":\"C2\",\"newContNo\":\"" + newNo + "\"";
        // ignoreVideo keeps the old recording for the new contract.
        assertThat(post("/rerecord/ignoreVideo", both + "}")).contains("\"success\":true");
        assertThat(cont(newNo)).containsEntry("interactive", "S");
        assertThat(jdbc.queryForObject("select URL from LSVIDEO where CONTNO = ?", String.class, newNo)).isEqualTo("D:/video/v.mp4");
        // With type true the pictures and files are copied, and the state moves on from S to A.
        assertThat(post("/rerecord/ignoreFile", both + ",\"type\":true}")).contains("\"success\":true");
        assertThat(cont(newNo)).containsEntry("interactive", "A");
        assertThat(jdbc.queryForList("select BUSITYPE from LSPICTURE where CONTNO = ? order by 1", String.class, newNo))
                .containsExactly("ScreenShoot", "ScreenShoot", "upload");
        assertThat(jdbc.queryForList("select FILENAME from LSFILE where CONTNO = ? order by 1", String.class, newNo))
                .containsExactly("申请书.pdf", "风险揭示书.pdf");
    }

    @Test
    void recordAgainRules() throws Exception {
        contract("C2", "BUSI2", "L");
        // C1 is in state S, so recording it again is refused with a message in an array, and no
        // contract is added.
        assertThat(post("/rerecord/rerecordCont", "{\"contNo\":\"C1\"}")).contains("[\"此单不需要整改\"]");
        assertThat(jdbc.queryForObject("select count(*) from LSCONT", Integer.class)).isEqualTo(2);
        String newNo = data(post("/rerecord/rerecordCont", "{\"contNo\":\"C2\"}")).getString("newContNo");
        // With type false the contract ends in U instead of A.
        post("/rerecord/ignoreFile", "{\"contNo\":\"C2\",\"newContNo\":\"" + newNo + "\",\"type\":false}");
        assertThat(cont(newNo)).containsEntry("interactive", "U");

        // another system brings the new video of the last contract of a business number, which must be sent back (L)
        contract("C3", "BUSI3", "L");
        // contNo here carries a business number: NONE is unknown, and BUSI1 belongs to C1, which
        // is not in state L, so both calls give error.
        assertThat(post("/xml/saveVideoInfo", "{\"contNo\":\"NONE\",\"videoPath\":\"/srv/n.mp4\"}")).isEqualTo("error");
        assertThat(post("/xml/saveVideoInfo", "{\"contNo\":\"BUSI1\",\"videoPath\":\"/srv/n.mp4\"}")).isEqualTo("error");
        // BUSI3's last contract, C3, is in state L.
        assertThat(post("/xml/saveVideoInfo", "{\"contNo\":\"BUSI3\",\"videoPath\":\"/srv/n.mp4\"}")).isEqualTo("000000");
        // C3 is closed as W and is no longer last; a new last contract for BUSI3 takes its place.
        assertThat(cont("C3")).containsEntry("interactive", "W").containsEntry("lastone", "N");
        Map<String, Object> last = jdbc.queryForMap("select * from LSCONT c join LSCONTSTATE s using (CONTNO) join LSVIDEO v"
                + " using (CONTNO) where c.BUSINUM = 'BUSI3' and c.LASTONE = 'Y'");
        // The new contract starts in C with the delivered video URL, its screenshots in F and its
        // video in B.
        assertThat(last).containsEntry("interactive", "C").containsEntry("orgincontno", "C3").containsEntry("videourl", "/srv/n.mp4")
                .containsEntry("screenshotstate", "F").containsEntry("videostate", "B");
        // All three pictures of C3 come along.
        assertThat(jdbc.queryForObject("select count(*) from LSPICTURE where CONTNO = ?", Integer.class, last.get("contno"))).isEqualTo(3);
    }
}
