/*
 * Exercises the policy endpoints over HTTP as agent003: saving a contract and its script text,
 * saving its video and screenshots, submitting it, and uploading extra files and pictures. Each
 * test starts from the users, roles and branch row that RecordingTest inserts, then from the
 * products, talk points and product scripts inserted here, and signs in last so the session
 * carries the agent. Most tests call newPolicy first to get a contract number, and the video and
 * upload tests build on a saved video, so the order of calls is savePolicy, then saveVideo, then
 * uploadFile or the multipart uploads. The assertions read back the LS tables through jdbc to see
 * what each call wrote.
 */
package com.sylarix.easyrecordhs.controller;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.assertj.core.api.Assertions.assertThat;

import com.sylarix.easyrecordhs.services.CoreInteractive;

import java.net.URI;
import java.net.http.HttpRequest;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Save a policy, save its video, submit it, its pictures and files (index screen, agent003). */
class PolicyTest extends RecordingTest {

    /**
     * Read by uploadFile to get, through getReq82006, the request message that was built for a
     * contract.
     */
    @Autowired
    private CoreInteractive coreInteractive;

    /**
     * Applicant shared by every save. Its name, age 66 and appId are what the assertions look for
     * in the script text, in LSAPPNT and in the 82006 message, and the age is sent as given rather
     * than worked out from the birthday.
     */
    private static final String APPNT = "{\"name\":\"赵六\",\"sex\":\"1\",\"birthday\":\"1960-05-01\",\"age\":\"66\",\"riskLevels\":\"3\",\"appId\":\"ID001\"}";

    @BeforeEach
    void productsAndTalks() throws Exception {
        // P1 and P2 differ in risk level and company, and that is what makes their rendered
        // scripts differ in the [[HaveOrSellOff]], [[RiskGrade]] and [[ServiceSector]] parts
        // expected by the savePolicy test.
        product("P1", "Y", "FUND", "GPJJ", "稳健基金", "2", "恒生银行");
        product("P2", "Y", "FUND", "ZQJJ", "债券增利", "5", "华夏基金");
        // talk points (82005): Q2 only for the elderly, Q3 only for the dual recording
        jdbc.update("insert into LSTALK (ID, POINTCODE, POINTNAME, QUALITYCODE, ISELD, ISONDO) values"
                + " ('t1','PT1','开场','Q1','0','0'), ('t2','PT2','高龄','Q2','1','0'), ('t3','PT3','双录','Q3','0','1')");
        // product scripts (82007): DESCRIBEID names the talk point's quality code, RISKCODE the product
        String hello = "[[CustomerName]][[CustomerSex]]您好，我是[[UserName]]，您[[CustomerAge]]岁，"
                + "[[ProductName]]为[[HaveOrSellOff]]，[[RiskGrade]]风险，请到[[ServiceSector]]";
        // The two placeholders bind the same template to both Q1 rows. Only P1 has Q2 and Q3
        // scripts, so the flag checks in savePolicyRules save P1 alone.
        jdbc.update("insert into LSPRODUCTTALK (ID, DESCRIBEID, RISKCODE, QCTRICK, ORDERNO) values"
                + " ('a1','Q1','P1',?,'1'), ('a2','Q2','P1','高龄提示','2'), ('a3','Q3','P1','双录提示','3'), ('b1','Q1','P2',?,'1')",
                hello, hello);
        // Sign in after the data is in place, because every policy call runs as the signed-in
        // agent.
        signIn("agent003");
    }

    /**
     * Builds the JSON by concatenation. codes, amounts and currencies are spliced in raw as array
     * items, so callers pass items already quoted and may pass an unquoted null. The three lists
     * pair up by index. An empty busiNum saves a new contract, while an existing one saves that
     * contract again.
     */
    private String savePolicy(String busiNum, String eld, String ondo, String office, String codes, String amounts,
            String currencies) throws Exception {
        return post("/policy/savePolicy", "{\"appnt\":" + APPNT + ",\"cont\":{\"busiNum\":\"" + busiNum
                + "\",\"agentCode\":\"agent003\",\"agentName\":\"王五\",\"isEld\":\"" + eld + "\",\"isFirst\":\"true\",\"isOndo\":\""
                + ondo + "\",\"productCode\":[" + codes + "],\"officeCode\":\"" + office + "\",\"bankCode\":\"BK1\"},\"amount\":["
                + amounts + "],\"currency\":[" + currencies + "]}");
    }

    /**
     * queryForObject fails unless LSCONT holds exactly one row, so callers must start from an
     * empty table, which is why savePolicyRules deletes the rows first.
     */
    private String newPolicy() throws Exception {
        savePolicy("", "false", "false", "OF1", "\"P1\",\"P2\"", "\"10000\",\"2000.5\"", "\"人民币\",\"美元\"");
        return jdbc.queryForObject("select CONTNO from LSCONT", String.class);
    }

    @Test
    void savePolicy() throws Exception {
        // Both flags are false, so the answer carries only the two Q1 scripts with every
        // placeholder filled in, and neither the Q2 nor the Q3 text.
        String answer = savePolicy("", "false", "false", "OF1", "\"P1\",\"P2\"", "\"10000\",\"2000.5\"", "\"人民币\",\"美元\"");
        // The assertions read this map with lower-case column keys such as "contno".
        Map<String, Object> cont = jdbc.queryForMap("select * from LSCONT");
        assertThat(answer).contains("\"success\":true", "\"contNo\":\"" + cont.get("contno") + "\"",
                "赵六女士您好，我是王五，您66岁，稳健基金为自有产品，中低风险，请到普通理财服务专区",
                "赵六女士您好，我是王五，您66岁，债券增利为代销产品，高风险，请到高风险理财服务专区")
                .doesNotContain("[[", "高龄提示", "双录提示");
        // With an empty busiNum the business number is bank code, office code and 17 digits, as in
        // BK1-OF1- followed by 17 digits.
        assertThat(cont.get("businum").toString()).matches("BK1-OF1-\\d{17}");
        // A new contract is in state V with LASTONE Y. Its product codes are joined with a comma,
        // and its bank name is the one in the LSIP row of the signed-in branch.
        assertThat(cont).containsEntry("interactive", "V").containsEntry("productcode", "P1,P2").containsEntry("bankname", "恒生银行北京分行").containsEntry("lastone", "Y");
        // order by 1 fixes the row order. The amount keeps the form it was sent in, "2000.5".
        assertThat(jdbc.queryForList("select PRODUCTCODE || ' ' || AMOUNT || ' ' || CURRENCYTYPE from LSPRODUCTINFO order by 1",
                String.class)).containsExactly("P1 10000 人民币", "P2 2000.5 美元");
        assertThat(jdbc.queryForMap("select NAME, SEX, AGE, APPID from LSAPPNT where CONTNO = ?", cont.get("contno")))
                .containsValues("赵六", "1", 66, "ID001");
        // Saving writes exactly one LSCONTTIME row whose end time is set.
        assertThat(jdbc.queryForObject("select count(*) from LSCONTTIME where CONTENDTIME is not null", Integer.class)).isOne();
        // The expected age uses the same whole-year Period from the birthday to today, so the
        // check holds on any run date.
        assertThat(get("/policy/getAgeByBirthday?birthday=2000-01-01")).isEqualTo(String.valueOf(
                java.time.Period.between(java.time.LocalDate.of(2000, 1, 1), java.time.LocalDate.now()).getYears()));
    }

    @Test
    void savePolicyRules() throws Exception {
        // An empty body is refused before any field is checked.
        assertThat(post("/policy/savePolicy", "{}")).contains("参数不能为空");
        // Applicant errors come back together as one list in this order: missing name, age "6.5"
        // (not a whole number), birthday "1960-xx", missing id.
        assertThat(post("/policy/savePolicy", "{\"appnt\":{\"sex\":\"0\",\"birthday\":\"1960-xx\",\"age\":\"6.5\"},\"cont\":{}}"))
                .contains("[\"请输入投保人姓名\",\"投保人年龄格式不正确\",\"投保人生日的格式不正确\",\"请输入投保人id\"]");
        // Contract errors are listed the same way, and an empty productCode array counts as
        // missing.
        assertThat(post("/policy/savePolicy", "{\"appnt\":" + APPNT + ",\"cont\":{\"isFirst\":\"true\",\"productCode\":[]}}"))
                .contains("[\"请输入员工编号\",\"请输入是否高龄\",\"请输入是否引入流程\",\"请输入产品编号\"]");
        // Amounts and currencies are checked per product, so one empty amount or one null currency
        // refuses the whole save.
        assertThat(savePolicy("", "false", "false", "OF1", "\"P1\",\"P2\"", "\"1\",\"\"", "\"人民币\",\"美元\"")).contains("金额异常");
        assertThat(savePolicy("", "false", "false", "OF1", "\"P1\",\"P2\"", "\"1\",\"2\"", "\"人民币\",null")).contains("货币类型异常");
        // No LSIP row has office OF9, so the branch lookup fails.
        assertThat(savePolicy("", "false", "false", "OF9", "\"P1\"", "\"1\"", "\"人民币\"")).contains("ip不存在");
        // None of the refused saves left a contract behind.
        assertThat(jdbc.queryForObject("select count(*) from LSCONT", Integer.class)).isZero();

        // the talk points follow the elderly / dual recording flags
        assertThat(savePolicy("", "true", "false", "OF1", "\"P1\"", "\"1\"", "\"人民币\"")).contains("高龄提示").doesNotContain("双录提示");
        // Each flag brings in only its own talk point: the elderly flag adds Q2 and the dual
        // recording flag adds Q3.
        assertThat(savePolicy("", "false", "true", "OF1", "\"P1\"", "\"1\"", "\"人民币\"")).contains("双录提示").doesNotContain("高龄提示");
        assertThat(savePolicy("", "true", "true", "OF1", "\"P1\"", "\"1\"", "\"人民币\"")).contains("高龄提示", "双录提示");

        // saved again by its business number: still recording (V) keeps the contract, with the new products
        jdbc.update("delete from LSCONT");
        // The flag saves above left three contracts, and deleting them lets newPolicy's single-row
        // query hold.
        String contNo = newPolicy();
        String busiNum = jdbc.queryForObject("select BUSINUM from LSCONT", String.class);
        // Saving again while still in V returns the same contract number and replaces its
        // products, so only P2 with 300 港币 remains.
        assertThat(savePolicy(busiNum, "false", "false", "OF1", "\"P2\"", "\"300\"", "\"港币\"")).contains(contNo);
        assertThat(jdbc.queryForList("select PRODUCTCODE || AMOUNT || CURRENCYTYPE from LSPRODUCTINFO where CONTNO = ?",
                String.class, contNo)).containsExactly("P2300港币");
        // to be corrected (L): a new contract records it again (R), the old one is no longer the last
        busiNum = jdbc.queryForObject("select BUSINUM from LSCONT", String.class);
        // Only one contract exists here, so this puts that one contract into L.
        jdbc.update("update LSCONT set INTERACTIVE = 'L'");
        assertThat(savePolicy(busiNum, "false", "false", "OF1", "\"P1\"", "\"1\"", "\"人民币\"")).contains("\"success\":true");
        // Ordering by LASTONE puts N before Y. The old row keeps OPERTYPE A and has no origin,
        // while the new row is last, has type R and points back to the old contract number.
        assertThat(jdbc.queryForList("select LASTONE || OPERTYPE || coalesce(ORGINCONTNO, '-') from LSCONT order by LASTONE",
                String.class)).containsExactly("NA-", "YR" + contNo);
        // recorded (S): nothing to correct
        jdbc.update("update LSCONT set INTERACTIVE = 'S' where LASTONE = 'Y'");
        // Once the last contract is in S, saving it again by the same business number is refused.
        assertThat(savePolicy(busiNum, "false", "false", "OF1", "\"P1\"", "\"1\"", "\"人民币\"")).contains("保存失败");
    }

    /**
     * Writes a known plain text at an absolute path, replacing any earlier file. The path is sent
     * as the video url and stored as is, and the file is expected to be rewritten in place with
     * its encrypted bytes. uploadImgAndLocal reuses it as a picture path.
     */
    private Path videoFile() throws Exception {
        Path video = Paths.get(testData, "video", "v1.mp4").toAbsolutePath();
        Files.createDirectories(video.getParent());
        Files.write(video, "recorded video bytes".getBytes(UTF_8));
        return video;
    }

    /**
     * timeNode and qualityZN are fixed at two items each. pkIds is spliced in raw, so "" sends an
     * empty pkId array. type is "" for a first save and "update" for recording again, and url and
     * oldUrl are the same.
     */
    private String saveVideo(String contNo, String url, String pkIds, String type) throws Exception {
        return post("/policy/saveVideo", "{\"video\":{\"contNo\":\"" + contNo + "\",\"agentCode\":\"agent003\",\"url\":\"" + url
                + "\",\"oldUrl\":\"" + url + "\",\"videoName\":\"v1\",\"videoType\":\"mp4\",\"beginDate\":\"2026-01-02 10:00:00\","
                + "\"endDate\":\"2026-01-02 10:05:00\",\"fileSize\":\"20\",\"timeLength\":\"300\",\"clientContNo\":\"CC1\"},"
                + "\"picture\":{\"contNo\":\"" + contNo + "\",\"clientContNo\":\"CC1\",\"timeNode\":[\"5\",\"9\"],\"pkId\":[" + pkIds
                + "],\"qualityZN\":[\"开场\",\"风险\"]},\"type\":\"" + type + "\"}");
    }

    @Test
    void saveVideo() throws Exception {
        String contNo = newPolicy();
        Path video = videoFile();
        // Both parts of the answer must succeed: the video and the pictures.
        assertThat(saveVideo(contNo, video.toString(), "\"Q1\",\"Q2\"", "")).contains("\"success\":true", "\"picture\":\"ok\"");

        // Saving the video moves the contract from V to S.
        assertThat(jdbc.queryForObject("select INTERACTIVE from LSCONT", String.class)).isEqualTo("S");
        assertThat(jdbc.queryForMap("select URL, VIDEONAME, BEGINDATE, ISCOPY from LSVIDEO where CONTNO = ?", contNo))
                .containsEntry("url", video.toString()).containsEntry("iscopy", "NO")
                .containsEntry("begindate", java.sql.Timestamp.valueOf("2026-01-02 10:00:00"));
        // One LSPICTURE row per time node, pairing timeNode, pkId and qualityZN by index, e.g. 5
        // with Q1 and 开场.
        assertThat(jdbc.queryForList("select TIMENODE || PKID || REPLACEQUALITYZN || BUSITYPE from LSPICTURE order by 1",
                String.class)).containsExactly("5Q1开场ScreenShoot", "9Q2风险ScreenShoot");
        // The three state letters are joined in one string and must read B, N, N.
        assertThat(jdbc.queryForObject("select VIDEOSTATE || PICSTATE || SCREENSHOTSTATE from LSCONTSTATE", String.class))
                .isEqualTo("BNN");
        // the client encrypted the file with the key kept for the contract
        String key = jdbc.queryForObject("select KEY1 from LSDESKEY where CONTNO = ? and FILENAME = ?", String.class,
                contNo, video.toString());
        // DES in ECB mode with PKCS5 padding, keyed with the UTF-8 bytes of KEY1 (DESKeySpec uses
        // the first 8). Getting the original text back shows that the file at the stored path now
        // holds the ciphertext made with the key kept for that contract and file name.
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(UTF_8))));
        assertThat(new String(des.doFinal(Files.readAllBytes(video)), UTF_8)).isEqualTo("recorded video bytes");
    }

    @Test
    void saveVideoRules() throws Exception {
        String contNo = newPolicy();
        // With a contract number but no url, the url message comes back, and the badly formed
        // beginDate does not matter at that point.
        assertThat(post("/policy/saveVideo", "{\"video\":{\"contNo\":\"" + contNo + "\",\"beginDate\":\"2026/01/02\"},\"picture\":{}}"))
                .contains("\"message\":\"请输入视频地址\"");
        // Without a contract number, the contract number message is the one reported.
        assertThat(post("/policy/saveVideo", "{\"video\":{},\"picture\":{}}")).contains("\"message\":\"请输入保单号\"");
        // An empty pkId array is reported in the list form.
        assertThat(saveVideo(contNo, "/x.mp4", "", "")).contains("[\"请输入话术编号\"]");
        // recorded again ("update"): the earlier video and pictures go; a file the client cannot encrypt fails
        saveVideo(contNo, videoFile().toString(), "\"Q1\",\"Q2\"", "");
        // Keep the first save's key so it can be compared after the failed update.
        String key = jdbc.queryForObject("select KEY1 from LSDESKEY", String.class);
        // The named file does not exist, so encryption fails and an LSERROR row records the step
        // and cause.
        assertThat(saveVideo(contNo, testData + "/video/none.mp4", "\"Q1\",\"Q2\"", "update")).contains("加密失败");
        assertThat(jdbc.queryForObject("select ERRORTYPE || ' ' || ERRORMESSAGE from LSERROR where CONTNO = ?", String.class, contNo))
                .isEqualTo("saveVideo save video exception");
        // After the failed update the tables still hold one video, its two pictures and the first
        // key, so the failure leaves the earlier save in place.
        assertThat(jdbc.queryForObject("select count(*) from LSVIDEO", Integer.class)).isOne();
        assertThat(jdbc.queryForObject("select count(*) from LSPICTURE", Integer.class)).isEqualTo(2);
        assertThat(jdbc.queryForList("select KEY1 from LSDESKEY", String.class)).containsExactly(key);
    }

    @Test
    void uploadFile() throws Exception {
        String contNo = newPolicy();
        saveVideo(contNo, videoFile().toString(), "\"Q1\",\"Q2\"", "");
        // The answer is not checked. The test looks at the contract state and at the message that
        // was built.
        post("/policy/uploadFile", "{\"contNo\":\"" + contNo + "\"}");
        // the core system stand-in took the 82006 message: H, then M
        assertThat(jdbc.queryForObject("select INTERACTIVE from LSCONT", String.class)).isEqualTo("M");
        // the message: flags as saved (not elderly, first purchase, no dual recording), products, screenshots
        assertThat(coreInteractive.getReq82006(contNo).replaceAll("\\s", "")).contains("<ISADVANCEDAGE>0</ISADVANCEDAGE>",
                "<ISFIRSTBUY>1</ISFIRSTBUY>", "<ISFIXEDPERSON>0</ISFIXEDPERSON>", "<APPNTAGE>66</APPNTAGE>",
                "<NUMPRODUCTS>2</NUMPRODUCTS>", "<INVESTMENT>2000.5</INVESTMENT>", "<NUMPAGES>2</NUMPAGES>",
                "<DESCRIBEID>PT2</DESCRIBEID>");
    }

    /** A multipart form: {name, value} fields and {name, content, filename} files. */
    private String multipart(String path, String[]... parts) throws Exception {
        // Builds the body by hand with boundary b0. A two-item part is a form field, and a
        // three-item part is a file named p[2]. p[1] is sent as raw text, so only text content can
        // be uploaded.
        StringBuilder body = new StringBuilder();
        for (String[] p : parts) {
            body.append("--b0\r\nContent-Disposition: form-data; name=\"").append(p[0])
                    .append(p.length > 2 ? "\"; filename=\"" + p[2] : "").append("\"\r\n\r\n").append(p[1]).append("\r\n");
        }
        // Sent through the shared client so the session cookie from signIn comes with it, and only
        // the body is returned.
        return send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + httpPort + path))
                .header("Content-Type", "multipart/form-data; boundary=b0")
                .POST(HttpRequest.BodyPublishers.ofString(body + "--b0--\r\n", UTF_8)).build()).body();
    }

    @Test
    void uploadImgAndLocal() throws Exception {
        String contNo = newPolicy();
        Path img = videoFile();
        String[] cont = {"contNo", contNo};
        // imgsPath joins two picture paths with a comma (the same file twice), and both file parts
        // share the field name "file".
        assertThat(multipart("/img/uploadImg", cont, new String[]{"content", "补充说明"}, new String[]{"imgsPath", img + "," + img},
                new String[]{"file", "first", "a.pdf"}, new String[]{"file", "second!", "b.pdf"}, new String[]{"type", "true"}))
                .contains("上传成功");
        // With type true and files added, the contract goes to A, the state BatchStart's sendFile
        // submits, and the content text is stored on it.
        assertThat(jdbc.queryForObject("select INTERACTIVE || CONTENT from LSCONT", String.class)).isEqualTo("A补充说明");
        // Ordering by size puts "first" (5 bytes) before "second!" (7 bytes), so index 0 is a.pdf.
        List<Map<String, Object>> files = jdbc.queryForList("select URL, FILESIZE, FILETYPE from LSFILE order by FILESIZE");
        assertThat(files).hasSize(2).allSatisfy(f -> assertThat(f).containsEntry("filetype", "pdf"));
        for (int i = 0; i < 2; i++) {
            String url = files.get(i).get("url").toString();
            // Stored urls start with bank and office and resolve under testData.
            assertThat(url).startsWith("/private/BK1/OF1/");
            assertThat(Files.readString(Paths.get(testData, url))).isEqualTo(i == 0 ? "first" : "second!");
        }

        // pictures the page sends itself: one part per picture, named by its file name
        assertThat(multipart("/img/uploadLocal?contNo=" + contNo + "&size=2", new String[]{"s1.jpg", "jpg1", "s1.jpg"},
                new String[]{"s2.jpg", "jpg2", "s2.jpg"})).isEqualTo("true");
        // PICNAME drops the extension, and FILESIZE is the byte count, 4 for "jpg2".
        List<String> pictures = jdbc.queryForList("select PICNAME || ' ' || FILESIZE || ' ' || URL from LSPICTURE"
                + " where BUSITYPE = 'upload' order by 1", String.class);
        assertThat(pictures).hasSize(2);
        assertThat(pictures.get(1)).matches("s2 4 /private/BK1/OF1/.*/" + contNo + "/pictrue/s2.jpg");
        // substring(5) cuts the leading "s2 4 " (five characters) and leaves the stored url.
        assertThat(Files.readString(Paths.get(testData, pictures.get(1).substring(5)))).isEqualTo("jpg2");
        // An unknown contract number answers "false".
        assertThat(multipart("/img/uploadLocal?contNo=none&size=1", new String[]{"s1.jpg", "x", "s1.jpg"})).isEqualTo("false");
    }

    @Test
    void uploadImgRules() throws Exception {
        String contNo = newPolicy();
        // A file part with empty content and an empty file name, as a form sends when no file is
        // chosen.
        String[] noFile = {"file", "", ""};
        // The contract is looked up first, so an unknown number is refused.
        assertThat(multipart("/img/uploadImg", new String[]{"contNo", "none"}, new String[]{"content", ""}, noFile,
                new String[]{"type", "true"})).contains("此单不存在");
        // a picture the client does not find
        assertThat(multipart("/img/uploadImg", new String[]{"contNo", contNo}, new String[]{"content", "c"},
                new String[]{"imgsPath", testData + "/none.jpg"}, noFile, new String[]{"type", "true"})).contains("上传图片失败");
        // nothing to add, not ready to submit: waits for the upload (U)
        assertThat(multipart("/img/uploadImg", new String[]{"contNo", contNo}, new String[]{"content", "c"}, noFile,
                new String[]{"type", "false"})).contains("上传成功");
        // With type false and nothing to add, the contract goes to U and no LSFILE row is written.
        assertThat(jdbc.queryForObject("select INTERACTIVE from LSCONT", String.class)).isEqualTo("U");
        assertThat(jdbc.queryForObject("select count(*) from LSFILE", Integer.class)).isZero();
    }
}
