package com.sylarix.easyrecordhs.webservice;

import static com.sylarix.easyrecordhs.webservice.XmlInterfaceTest.msg;
import static com.sylarix.easyrecordhs.webservice.XmlInterfaceTest.reply;
import static org.assertj.core.api.Assertions.assertThat;

import com.sylarix.easyrecordhs.AppTest;

import java.net.URI;
import java.net.http.HttpRequest;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** CRMS /pvc and /rpq, and 80001/80002 on /webservice/getRPQ: both wake the branch client (stand-in). */
class CrmsTest extends AppTest {

    /**
     * The reply once the client has been woken, returned as the body by both JSON endpoints.
     */
    static final String WOKEN = "{\"MESSAGE\":\"OK\",\"RETURNCODE\":\"000000\"}";

    @BeforeEach
    void agentsAndBranch() {
        // agent002 is disabled and agent003's role lacks the 录音录像 menu, so both are refused below.
        jdbc.update("insert into lsuser (id, agentcode, username, status, role) values"
                + " ('u1','agent001','王一','enable','录制员'), ('u2','agent002','王二','disable','录制员'), ('u3','agent003','王三','enable','访客')");
        jdbc.update("insert into lsrole (id, rolecode, rolename, menucode, menuname) values"
                + " ('r1','r01','录制员','m01','录音录像'), ('r2','r02','访客','m02','视频查询')");
        jdbc.update("insert into lsip (ipaddr, officecode, bankcode) values ('127.0.0.1','8601','B01')");
    }

    List<String> contracts() {
        // Sorted by type so PVC comes before RPQ; the BUSINUM filter keeps only contracts made for
        // bank B01 and office 8601.
        return jdbc.queryForList("select concat_ws('|', c.type, c.agentcode, c.interactive, c.lastone, c.opertype, c.system,"
                + " c.officecode, c.isfirst, a.appid, a.name, a.sex, a.birthday, a.risklevels, a.riskdesc) from lscont c"
                + " join lsappnt a on a.contno = c.contno where c.businum like 'B01-8601-%' order by c.type", String.class);
    }

    @Test
    void pvcAndRpqWakeTheClient() throws Exception {
        assertThat(post("/pvc", "{\"CUSTNO\":\"C9101\",\"CUSTNAME\":\"周星\",\"GENDER\":\"M\",\"DOB\":\"1960-02-02\","
                + "\"IPADDR\":\"127.0.0.1\",\"STAFFNO\":\"agent001\",\"RPQRISK\":\"\",\"RISKDESC\":\"无\",\"FSTINV\":\"Y\"}")).isEqualTo(WOKEN);
        assertThat(post("/rpq", "{\"CUSTNAME\":\"吴月\",\"GENDER\":\"F\",\"DOB\":\"1985-03-03\",\"IPADDR\":\"127.0.0.1\","
                + "\"STAFFNO\":\"agent001\"}")).isEqualTo(WOKEN);
        // Gender M is stored as 0 and F as 1; on /pvc, FSTINV Y gives isfirst true and the empty
        // RPQRISK is stored as 0.
        assertThat(contracts()).containsExactly("PVC|agent001|V|Y|A|crms|8601|true|C9101|周星|0|1960-02-02|0|无",
                "RPQ|agent001|V|Y|A|crms|8601||吴月|1|1985-03-03||");
    }

    @Test
    void getRpq80001InEnvelopeAnd80002() throws Exception {
        String customer = "<CUSTOMERINFOS><CUSTOMERINFO><CUSTNO>C9001</CUSTNO><CUSTNAME>陈大文</CUSTNAME><GENDER>M</GENDER>"
                + "<DOB>1950-01-01</DOB><IPADDR>127.0.0.1</IPADDR><STAFFNO>agent001</STAFFNO>%s</CUSTOMERINFO></CUSTOMERINFOS>";
        String before = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>";
        String after = "</soapenv:Body></soapenv:Envelope>";
        String pvc = msg("80001", customer.formatted("<RPQRISK>3</RPQRISK><RISKDESC>中风险</RISKDESC><FSTINV>N</FSTINV>"));
        String ok = "<RETURNCODE>000000</RETURNCODE><MESSAGE>OK</MESSAGE>";
        // An enveloped request gets its reply wrapped in the same envelope, while a bare request
        // gets a bare reply.
        assertThat(getRpq(before + pvc + after)).isEqualTo(before + reply("80001", ok) + after);
        assertThat(getRpq(msg("80002", customer.formatted("")))).isEqualTo(reply("80002", ok));
        assertThat(contracts()).containsExactly("PVC|agent001|V|Y|A|crms|8601|false|C9001|陈大文|0|1950-01-01|3|中风险",
                "RPQ|agent001|V|Y|A|crms|8601||C9001|陈大文|0|1950-01-01||");
        // the checks of the CRMS face answer in the reply
        assertThat(getRpq(pvc.replace("<CUSTNO>C9001</CUSTNO>", "")))
                .contains("<RETURNCODE>100027</RETURNCODE><MESSAGE>Customer number is empty.\t</MESSAGE>");
    }

    String getRpq(String message) throws Exception {
        // Posted directly as text/xml rather than through post(), which the JSON endpoints use.
        return send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + httpPort + "/webservice/getRPQ"))
                .header("Content-Type", "text/xml; charset=UTF-8").POST(HttpRequest.BodyPublishers.ofString(message)).build()).body();
    }

    @Test
    void refusalsWriteNothing() throws Exception {
        String rpq = "{\"CUSTNAME\":\"吴月\",\"IPADDR\":\"%s\",\"STAFFNO\":\"%s\"}";
        // Each missing field adds its own tab-ended sentence to a single message under code
        // 100027.
        assertThat(post("/pvc", "{\"CUSTNAME\":\"吴月\"}")).contains("\"RETURNCODE\":\"100027\"")
                .contains("Customer number is empty.\\tIP address is empty.\\tThe date of birth is empty.\\t"
                        + "Whether to purchase for the first time is empty.\\tEmployee number is empty.\\t");
        assertThat(post("/rpq", "{\"IPADDR\":\"127.0.0.1\"}"))
                .isEqualTo("{\"MESSAGE\":\"Customer's Chinese name is empty.\\tEmployee number is empty.\\t\",\"RETURNCODE\":\"100027\"}");
        String refused = "{\"MESSAGE\":\"Agent do not have permission\",\"RETURNCODE\":\"100027\"}";
        assertThat(post("/rpq", rpq.formatted("127.0.0.1", "agent002"))).isEqualTo(refused); // disabled
        assertThat(post("/rpq", rpq.formatted("127.0.0.1", "agent003"))).isEqualTo(refused); // no 录音录像 menu
        assertThat(post("/rpq", rpq.formatted("127.0.0.1", "agent404"))).isEqualTo(refused); // unknown
        assertThat(post("/rpq", rpq.formatted("127.0.0.2", "agent001")))
                .isEqualTo("{\"MESSAGE\":\"The IP address does not exist.\",\"RETURNCODE\":\"100027\"}");
        // None of the refusals wrote a contract or an applicant.
        assertThat(jdbc.queryForList("select contno from lscont union all select contno from lsappnt", String.class)).isEmpty();
    }
}
