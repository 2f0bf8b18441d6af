package com.sylarix.easyrecordhs.webservice;

import static org.assertj.core.api.Assertions.assertThat;

import com.sylarix.easyrecordhs.AppTest;

import java.net.URI;
import java.net.http.HttpRequest;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The XML interface over HTTP (82001..82008, unknown codes), and the same through SOAP. */
class XmlInterfaceTest extends AppTest {

    static final String OK = "<RETURNCODE>000000</RETURNCODE><MESSAGE>操作成功</MESSAGE>";

    static String msg(String code, String body) {
        return "<TRANSDATA><TRANSHEAD><TRANSCODE>" + code + "</TRANSCODE><COMPANY>24001</COMPANY></TRANSHEAD>"
                + "<TRANSBODY>" + body + "</TRANSBODY></TRANSDATA>";
    }

    static String reply(String code, String result) {
        return "<TRANSDATA><TRANSHEAD><TRANSCODE>" + code + "</TRANSCODE><COMPANY>24001</COMPANY></TRANSHEAD>"
                + "<TRANSBODY><TRANSRESULT>" + result + "</TRANSRESULT></TRANSBODY></TRANSDATA>";
    }

    String xml(String path, String message, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + httpPort + path))
                .header("Content-Type", "text/xml; charset=UTF-8").POST(HttpRequest.BodyPublishers.ofString(message));
        return send(headers.length == 0 ? request.build() : request.headers(headers).build()).body();
    }

    String service(String message) throws Exception {
        return xml("/Service/serverService", message);
    }

    List<String> rows(String sql) {
        return jdbc.queryForList(sql, String.class);
    }

    static final String PRODUCT = "<PRODUCTMANAGEMENT><TYPE>%s</TYPE><BUSINESSTYPECODE>B1</BUSINESSTYPECODE>"
            + "<BUSINESSTYPENAME>%s</BUSINESSTYPENAME><PRODUCTTYPECODE>T1</PRODUCTTYPECODE><PRODUCTTYPENAME>终身</PRODUCTTYPENAME>"
            + "<PRODUCTCODE>%s</PRODUCTCODE><PRODUCTNAME>%s</PRODUCTNAME><PRODUCTRISKLEVELS>2</PRODUCTRISKLEVELS>"
            + "<PRODUCTTERM>10</PRODUCTTERM><COMPANYNAME>某人寿</COMPANYNAME><GREATNUMBERLIMIT>3</GREATNUMBERLIMIT>"
            + "<OLDAGELIMIT>60</OLDAGELIMIT></PRODUCTMANAGEMENT>";

    @Test
    void products82001ReleaseCancelAndBackup() throws Exception {
        assertThat(service(msg("82001", PRODUCT.formatted("release", "寿险", "PX1", "乐享一生")))).isEqualTo(reply("82001", OK));
        service(msg("82001", PRODUCT.formatted("Release", "寿险", "PX2", "安康两全")));
        // the second push of each code updates it and backs up the old row; a TYPE other than
        // release/cancelRelease keeps the state
        service(msg("82001", PRODUCT.formatted("cancelRelease", "人寿险", "PX1", "乐享一生二")));
        service(msg("82001", PRODUCT.formatted("modify", "人寿险", "PX2", "安康两全二")));
        assertThat(rows("select concat_ws('|', productcode, productname, type, businesstypename) from lsproduct order by 1"))
                .containsExactly("PX1|乐享一生二|N|人寿险", "PX2|安康两全二|Y|人寿险");
        assertThat(rows("select concat_ws('|', productcode, productname, type) from lsproductbak order by 1"))
                .containsExactly("PX1|乐享一生|Y", "PX2|安康两全|Y");
        assertThat(rows("select concat_ws('|', code, codename) from ldcode where codetype = 'businessType'")).containsExactly("B1|人寿险");
    }

    @Test
    void users82002AsJson() throws Exception {
        jdbc.update("insert into lsuser (id, agentcode, username, status, orgcode, role) values ('u1','agent001','王一','disable','8601','柜员')");
        String json = "{\"TRANSDATA\":{\"TRANSHEAD\":{\"TRANSCODE\":\"82002\",\"COMPANY\":\"24001\"},\"TRANSBODY\":{\"USERS\":"
                + "{\"USERSCOUNT\":\"2\",\"USER\":[{\"AGENTCODE\":\"agent001\",\"USERNAME\":\"王一新\",\"STATUS\":\"enable\","
                + "\"COMCODE\":\"8602\",\"ROLE\":\"录制员\"},{\"AGENTCODE\":\"agent003\",\"USERNAME\":\"赵三\",\"STATUS\":\"enable\","
                + "\"COMCODE\":\"8601\",\"ROLE\":\"录制员\"}]}}}}";
        assertThat(post("/xml/easyRecord", json)).isEqualTo(reply("82002", OK));
        assertThat(rows("select concat_ws('|', agentcode, username, status, orgcode, role) from lsuser order by 1"))
                .containsExactly("agent001|王一新|enable|8602|录制员", "agent003|赵三|enable|8601|录制员");
        assertThat(rows("select id from lsuser where agentcode = 'agent001'")).containsExactly("u1");
        assertThat(rows("select concat_ws('|', agentcode, username, status, role) from lsuserbak"))
                .containsExactly("agent001|王一|disable|柜员");
        assertThat(post("/xml/easyRecord", "not json")).contains("<RETURNCODE>999999</RETURNCODE>");
    }

    @Test
    void roles82003MenusBackupOnceAndRoleWithoutMenus() throws Exception {
        String roles = "<ROLES><ROLESCOUNT>2</ROLESCOUNT><ROLE><ROLECODE>r01</ROLECODE><ROLENAME>录制员</ROLENAME><ROLETYPE>%1$s</ROLETYPE>"
                + "<MENUS><MENUSCOUNT>2</MENUSCOUNT><MENU><MENUNAME>录音录像</MENUNAME><MENUCODE>m01</MENUCODE></MENU>"
                + "<MENU><MENUNAME>视频查询</MENUNAME><MENUCODE>m02</MENUCODE></MENU></MENUS></ROLE>"
                + "<ROLE><ROLECODE>r02</ROLECODE><ROLENAME>质检员</ROLENAME><ROLETYPE>%1$s</ROLETYPE><MENUS><MENUSCOUNT>1</MENUSCOUNT>"
                + "<MENU><MENUNAME>视频查询</MENUNAME><MENUCODE>m02</MENUCODE></MENU></MENUS></ROLE></ROLES>";
        assertThat(service(msg("82003", roles.formatted("0")))).isEqualTo(reply("82003", OK));
        service(msg("82003", roles.formatted("1")));
        service(msg("82003", roles.formatted("2")));
        assertThat(rows("select concat_ws('|', rolecode, menucode, menuname, status) from lsrole order by 1"))
                .containsExactly("r01|m01|录音录像|2", "r01|m02|视频查询|2", "r02|m02|视频查询|2");
        // only the first update of a pair is backed up
        assertThat(rows("select concat_ws('|', rolecode, menucode, status) from lsrolebak order by 1"))
                .containsExactly("r01|m01|0", "r01|m02|0", "r02|m02|0");
        service(msg("82003", "<ROLES><ROLESCOUNT>1</ROLESCOUNT><ROLE><ROLECODE>r02</ROLECODE><ROLENAME>质检员</ROLENAME>"
                + "<ROLETYPE>3</ROLETYPE><MENUS><MENUSCOUNT>0</MENUSCOUNT></MENUS></ROLE></ROLES>"));
        assertThat(rows("select concat_ws('|', rolename, menucode, status) from lsrole where rolecode = 'r02'")).containsExactly("质检员|3");
        assertThat(rows("select concat_ws('|', rolecode, menucode, status) from lsrolebak order by 1")).contains("r02|m02|2").hasSize(4);
    }

    @Test
    void organisations82004ReplaceTheCodeSet() throws Exception {
        jdbc.update("insert into ldcode (codetype, code, codename) values ('orgCode', '8609', '旧分行')");
        assertThat(service(msg("82004", "<ORGANIZATIONS><ORGANIZATIONCOUNT>2</ORGANIZATIONCOUNT><ORGANIZATION><COMCODE>8601</COMCODE>"
                + "<COMNAME>北京分行</COMNAME></ORGANIZATION><ORGANIZATION><COMCODE>8602</COMCODE><COMNAME>上海分行</COMNAME>"
                + "</ORGANIZATION></ORGANIZATIONS>"))).isEqualTo(reply("82004", OK));
        assertThat(rows("select concat_ws('|', code, codename) from ldcode where codetype = 'orgCode' order by 1"))
                .containsExactly("8601|北京分行", "8602|上海分行");

        // the same message spread over several lines; a malformed one is a format error
        assertThat(service(msg("82004", "<ORGANIZATIONS>\n<ORGANIZATIONCOUNT>1</ORGANIZATIONCOUNT>\n<ORGANIZATION>"
                + "<COMCODE>8603</COMCODE><COMNAME>广州分行</COMNAME></ORGANIZATION>\n</ORGANIZATIONS>").replace("><TRANSBODY>", ">\n<TRANSBODY>")))
                .isEqualTo(reply("82004", OK));
        assertThat(rows("select code from ldcode where codetype = 'orgCode'")).containsExactly("8603");
        assertThat(service(msg("82004", "<ORGANIZATIONS>"))).contains("<RETURNCODE>999999</RETURNCODE>");
    }

    @Test
    void talks82005QualitiesAndPointsWithoutThem() throws Exception {
        jdbc.update("insert into lstalk (id, pointcode, pointname, qualitycode, qualityzn, makedate) values"
                + " ('t1','10151','旧环境','Q1','旧质检','2020-01-01'), ('t2','10152','旧证件',null,null,'2020-01-01')");
        String quality = "<QUALITY><QUALITYCODE>%s</QUALITYCODE><QUALITYZN>%s</QUALITYZN><QUALITYEN>en</QUALITYEN><NOTE>n</NOTE>"
                + "<MP3PATH></MP3PATH></QUALITY>";
        String point = "<POINT><POINTCODE>%s</POINTCODE><POINTNAME>%s</POINTNAME><PRODUCTTYPE>01</PRODUCTTYPE><ISELD>N</ISELD>"
                + "<ISREAD>0</ISREAD><ISONDO>N</ISONDO><DESCRIPTION><DESCRIBECOUNT>%s</DESCRIBECOUNT>%s</DESCRIPTION></POINT>";
        assertThat(service(msg("82005", "<WORDS><POINTCOUNT>2</POINTCOUNT>"
                + point.formatted("10151", "录制环境", "2", quality.formatted("Q1", "环境安静") + quality.formatted("Q2", "光线充足"))
                + point.formatted("10152", "出示证件", "0", "") + "</WORDS>"))).isEqualTo(reply("82005", OK));
        assertThat(rows("select concat_ws('|', id, pointcode, pointname, qualitycode, qualityzn) from lstalk where makedate = '2020-01-01' order by 1"))
                .containsExactly("t1|10151|录制环境|Q1|环境安静", "t2|10152|出示证件");
        assertThat(rows("select concat_ws('|', pointcode, qualitycode, qualityzn) from lstalk where id not in ('t1','t2')"))
                .containsExactly("10151|Q2|光线充足");
        assertThat(rows("select concat_ws('|', pointname, qualityzn) from lstalkbak order by 1")).containsExactly("旧环境|旧质检", "旧证件");
    }

    @Test
    void productTalks82007ReplaceTheTable() throws Exception {
        jdbc.update("insert into lsproducttalk (id, describeid, riskcode, qctrick) values ('pt1','Q9','PX9','旧话术')");
        String verbal = "<VERBAL><COMPANY>24001</COMPANY><COMCODE>8601</COMCODE><DESCRIBEID>%s</DESCRIBEID><RISKCODE>PX1</RISKCODE>"
                + "<RISKNAME>乐享一生</RISKNAME><RISKTYPE>普通型</RISKTYPE><QCPOINTCODE>10151</QCPOINTCODE><QCPOINT>录制环境</QCPOINT>"
                + "<QCTRICK>%s</QCTRICK><ORDERNO>%s</ORDERNO></VERBAL>";
        assertThat(service(msg("82007", "<VERBALS><VERBALCOUNT>2</VERBALCOUNT>" + verbal.formatted("Q1", "请确认环境安静", "1")
                + verbal.formatted("Q2", "请确认光线充足", "2") + "</VERBALS>"))).isEqualTo(reply("82007", OK));
        assertThat(rows("select concat_ws('|', describeid, riskcode, qctrick, orderno, comcode) from lsproducttalk order by 1"))
                .containsExactly("Q1|PX1|请确认环境安静|1|8601", "Q2|PX1|请确认光线充足|2|8601");
        assertThat(rows("select concat_ws('|', describeid, qctrick) from lsproducttalkbak")).containsExactly("Q9|旧话术");
    }

    static String feedback(String contNo, String flag) {
        String verbal = "<VERBAL><COMPANY>24001</COMPANY><COMCODE>8601</COMCODE><DESCRIBEID>%s</DESCRIBEID><RISKCODE>PX1</RISKCODE>"
                + "<RISKNAME>乐享一生</RISKNAME><QCPOINT>录制环境</QCPOINT><QCTRICK>%s</QCTRICK><ORDERNO>%s</ORDERNO>"
                + "<RISKTYPE>普通型</RISKTYPE><QCPOINTCODE>10151</QCPOINTCODE></VERBAL>";
        String question = "<QCFEEDBACK><ISSUETYPES>%s</ISSUETYPES><ISSUEDESC>%s</ISSUEDESC><ISSUEDATE>2026-01-02</ISSUEDATE></QCFEEDBACK>";
        return msg("82008", "<QCFEEDBACKS><BUSINESSNO>" + contNo + "</BUSINESSNO><DOCCODE>BN-1</DOCCODE><AGENTID>agent001</AGENTID>"
                + "<QCOPERATOR>qc01</QCOPERATOR><ISFLAG>" + flag + "</ISFLAG><REMARKS>请重录</REMARKS>"
                + "<QCRECORDCOUNT>2026-01-02 12:00:00</QCRECORDCOUNT><QCQUESTIONS><QCFEEDBACKCOUNT>2</QCFEEDBACKCOUNT>"
                + question.formatted("01", "画面不清") + question.formatted("02", "声音太小") + "</QCQUESTIONS>"
                + "<QCPOINTS><VERBALCOUNT>2</VERBALCOUNT>" + verbal.formatted("Q1", "请再次确认环境", "1")
                + verbal.formatted("Q2", "请再次确认光线", "2") + "</QCPOINTS></QCFEEDBACKS>");
    }

    @Test
    void messages82008FeedbackRefusalAndExamineBack() throws Exception {
        // C1 is the re-recording of C0; the core's flag qcback sends a contract to 待整改 (L)
        jdbc.update("insert into ldcode (codetype, code, codename, comcode) values ('message_type','qcback','质检退回','L')");
        jdbc.update("insert into lscont (contno, businum, agentcode, interactive, lastone, opertype, orgincontno) values"
                + " ('C0','BN-1','agent001','W','N','A',null), ('C1','BN-1','agent001','M','Y','R','C0')");
        jdbc.update("insert into lsmessage (messageno, contno, title, message, state) values ('m0','C0','01','旧问题','N')");
        jdbc.update("insert into lstalkruntime (id, businum, operator, ordernum, step) values ('s0','BN-1','agent001','1','旧步骤')");

        assertThat(service(feedback("C1", "qcback"))).isEqualTo(reply("82008", OK));
        assertThat(rows("select concat_ws('|', contno, interactive) from lscont order by 1")).containsExactly("C0|W", "C1|L");
        assertThat(rows("select concat_ws('|', contno, title, message, type, businum, ocopertor, remarks, state) from lsmessage order by 1"))
                .containsExactly("C1|01|画面不清|L|BN-1|qc01|请重录|N", "C1|02|声音太小|L|BN-1|qc01|请重录|N");
        assertThat(rows("select concat_ws('|', messageno, contno, message) from lsmessagebuk")).containsExactly("m0|C0|旧问题");
        assertThat(rows("select concat_ws('|', ordernum, pkid, risktype, step, taleconent, updatetime, isflag) from lstalkruntime order by 1"))
                .containsExactly("1|Q1|PX1|录制环境|请再次确认环境|2026-01-02 12:00:00|L", "2|Q2|PX1|录制环境|请再次确认光线|2026-01-02 12:00:00|L");
        assertThat(rows("select step from lstalkruntimebak")).containsExactly("旧步骤");

        assertThat(service(feedback("NONE", "qcback"))).isEqualTo(reply("82008", "<RETURNCODE>100027</RETURNCODE><MESSAGE>此单不存在</MESSAGE>"));

        // a contract that is no longer the last one is refused before anything is written
        assertThat(service(feedback("C0", "qcback"))).isEqualTo(reply("82008", "<RETURNCODE>120007</RETURNCODE><MESSAGE>此单已不能回退</MESSAGE>"));
        assertThat(rows("select contno from lsmessage where contno = 'C0'")).isEmpty();

        // Examinetoqcback (seed row) only sets the state of its row
        assertThat(service(feedback("C1", "Examinetoqcback"))).isEqualTo(reply("82008", OK));
        assertThat(rows("select interactive from lscont where contno = 'C1'")).containsExactly("M");
        assertThat(rows("select contno from lsmessage")).hasSize(2);
        assertThat(rows("select id from lstalkruntimebak")).hasSize(1);
    }

    @Test
    void unknownCodeAnswers100027OnEveryFace() throws Exception {
        String unknown = reply("82999", "<RETURNCODE>100027</RETURNCODE><MESSAGE>没有对应接口</MESSAGE>");
        assertThat(service(msg("82999", ""))).isEqualTo(unknown);
        assertThat(xml("/webservice/getRPQ", msg("82999", ""))).isEqualTo(unknown);
        assertThat(post("/xml/easyRecord", "{\"TRANSDATA\":{\"TRANSHEAD\":{\"TRANSCODE\":\"82999\",\"COMPANY\":\"24001\"}}}")).isEqualTo(unknown);
    }

    @Test
    void soapFace() throws Exception {
        String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\""
                + "http://webservice.easyrecordhs.sylarix.com\"><soapenv:Body><ns:easyScanInterface><ns:args0><![CDATA[%s]]>"
                + "</ns:args0></ns:easyScanInterface></soapenv:Body></soapenv:Envelope>";
        String answer = xml("/services/ServerService",
                envelope.formatted(msg("82001", PRODUCT.formatted("release", "寿险", "PX1", "乐享一生"))), "SOAPAction", "urn:easyScanInterface");
        assertThat(answer.replace("&lt;", "<")).contains("<ns:return>" + reply("82001", OK) + "</ns:return>");
        assertThat(rows("select concat_ws('|', productcode, productname, type) from lsproduct")).containsExactly("PX1|乐享一生|Y");
        answer = xml("/services/ServerService", envelope.formatted(msg("82999", "")), "SOAPAction", "urn:easyScanInterface");
        assertThat(answer.replace("&lt;", "<")).contains("<RETURNCODE>100027</RETURNCODE>");
    }
}
