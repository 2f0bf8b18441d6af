package com.sylarix.easyrecordhs.controller;

import static org.assertj.core.api.Assertions.assertThat;

import com.sylarix.easyrecordhs.AppTest;

import org.junit.jupiter.api.BeforeEach;

/**
 * The index and search screens' users: agent002 (李四, 行长: records of bank BK1) and agent003
 * (王五, 客户经理: own records), both of bank BK1, signed in at branch OF1 whose client is 127.0.0.1.
 */
abstract class RecordingTest extends AppTest {

    @BeforeEach
    void usersRolesAndBranch() {
        // One row per menu. R1 has 录音录像 and the own-ID search, while R2 has 录音录像 and the bank
        // search. The users' ROLE column below holds the same text as ROLENAME here.
        jdbc.update("insert into LSROLE (ID, ROLECODE, ROLENAME, MENUCODE, MENUNAME) values"
                + " ('r1','R1','客户经理','M1','录音录像'), ('r2','R1','客户经理','M2','录音录像查询（本人ID）'),"
                + " ('r3','R2','行长','M1','录音录像'), ('r4','R2','行长','M3','录音录像查询（所属行记录）')");
        jdbc.update("insert into LSUSER (ID, AGENTCODE, USERNAME, STATUS, ORGCODE, ROLE) values"
                + " ('u2','agent002','李四','enable','BK1','行长'), ('u3','agent003','王五','enable','BK1','客户经理')");
        jdbc.update("insert into LSIP (IPADDR, OFFICECODE, BANKCODE, BANKNAME, BANKSHORTNAME)"
                + " values ('127.0.0.1','OF1','BK1','恒生银行北京分行','北京分行')");
    }

    protected void signIn(String agent) throws Exception {
        // The password is "pass" plus the agent code from index 5, e.g. agent003 gives pass003.
        // The office and bank must match the LSIP row.
        assertThat(post("/sso/login", "{\"userName\":\"" + agent + "\",\"password\":\"pass" + agent.substring(5)
                + "\",\"officeCode\":\"OF1\",\"bankCode\":\"BK1\"}")).contains("\"success\":true");
    }

    /** Products of the catalogue (LSPRODUCT): code, type Y/N, business, product type, name, risk level, company. */
    protected void product(String code, String type, String business, String productType, String name,
            String risk, String company) {
        // ID is "id-" plus the code. The business name follows the business code (FUND gives 基金代销,
        // anything else 保险), while the product type name and the two limit columns ('5', '65') are
        // the same for every product.
        jdbc.update("insert into LSPRODUCT (ID, TYPE, BUSINESSTYPECODE, BUSINESSTYPENAME, PRODUCTTYPECODE, PRODUCTTYPENAME,"
                + " PRODUCTCODE, PRODUCTNAME, PRODUCTRISKLEVELS, COMPANYNAME, GREATNUMBERLIMIT, OLDAGELIMIT)"
                + " values (?,?,?,?,?,'基金',?,?,?,?,'5','65')", "id-" + code, type, business,
                business.equals("FUND") ? "基金代销" : "保险", productType, code, name, risk, company);
    }
}
