/*
 * Seeds five products through product() from RecordingTest, signs in as agent003 and checks each
 * lookup endpoint of the index screen against those rows and the seed code tables.
 */
package com.sylarix.easyrecordhs.controller;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

/** The index screen's lists from LSPRODUCT and LDCODE. */
class BusinessTest extends RecordingTest {

    @Test
    void catalogue() throws Exception {
        // P3 and P5 carry N as the second argument, and they are the products that every list
        // leaves out.
        product("P1", "Y", "FUND", "GPJJ", "稳健基金", "2", "恒生银行");
        product("P2", "Y", "FUND", "ZQJJ", "债券增利", "4", "华夏基金");
        product("P3", "N", "FUND", "HBJJ", "下架基金", "1", "华夏基金");
        product("P4", "Y", "INS", "GPJJ", "平衡保险", "5", "平安保险");
        product("P5", "N", "BOND", "GPJJ", "只有下架", "1", "平安保险");
        signIn("agent003");

        // business types of released products only, each once
        String business = post("/business/findBusinessList", "{}");
        // BOND belongs only to the unreleased P5, so its type must not appear.
        assertThat(business).contains("{\"businessTypeCode\":\"FUND\",\"businessTypeName\":\"基金代销\"}",
                "{\"businessTypeCode\":\"INS\",\"businessTypeName\":\"保险\"}").doesNotContain("BOND");
        // Splitting on FUND yields two pieces only when FUND occurs exactly once, even though both
        // P1 and P2 have that type.
        assertThat(business.split("FUND")).hasSize(2);

        // without risk levels every released product of the type; with one, those up to that level
        assertThat(post("/business/findProductListByBusinessId", "{\"businessTypeCode\":\"FUND\"}"))
                .contains("\"productCode\":\"P1\"", "\"productCode\":\"P2\"").doesNotContain("P3", "P4");
        // An empty risk-level string is treated the same as an absent one.
        assertThat(post("/business/findProductListByBusinessId", "{\"businessTypeCode\":\"FUND\",\"productRiskLevels\":\"\"}"))
                .contains("P1", "P2");
        // Level 3 keeps P1 (level 2) and drops P2 (level 4); P3 stays out because it is not
        // released.
        assertThat(post("/business/findProductListByBusinessId", "{\"businessTypeCode\":\"FUND\",\"productRiskLevels\":\"3\"}"))
                .contains("\"productName\":\"稳健基金\"", "\"companyName\":\"恒生银行\"").doesNotContain("P2", "P3");

        // levelName joins the product's level code with its name from the seed code rows.
        assertThat(post("/business/findProductById", "{\"productId\":\"P2\"}")).contains("\"productCode\":\"P2\"",
                "\"companyName\":\"华夏基金\"", "\"productTriskLevels\":\"4\"", "\"levelName\":\"4 中高风险\"");
        // A second LDCODE row with code 4 under another code type must not change the answer of
        // the same lookup.
        jdbc.update("insert into LDCODE (CODETYPE, CODE, CODENAME) values ('grade', '4', '四级')");
        assertThat(post("/business/findProductById", "{\"productId\":\"P2\"}")).contains("\"success\":true", "\"productCode\":\"P2\"");

        // states a search can pick; currencies by name and the risk levels for the select boxes
        assertThat(post("/business/findCodeType", "{}")).contains("{\"businessTypeCode\":\"S\",\"businessTypeName\":\"录制完成\"}",
                "\"U\"", "\"D\"", "\"C\"", "\"L\"").doesNotContain("\"V\"", "\"M\"");
        // Posted with an empty body, not an empty JSON object.
        assertThat(post("/business/initSelect", "")).contains("\"currencyType\":[\"人民币\",\"美元\",\"港币\"]",
                "{\"code\":\"1\",\"codeName\":\"低风险\"}", "{\"code\":\"6\",\"codeName\":\"极高风险\"}");
        // the branch of the sign-in
        assertThat(post("/business/wkText", "")).contains("\"bankCode\":\"BK1\"", "\"officeCode\":\"OF1\"");
    }
}
