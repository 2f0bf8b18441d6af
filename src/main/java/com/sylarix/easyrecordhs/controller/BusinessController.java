/*
 * Exposes JSON endpoints under /business that feed the selection lists for business types,
 * products and code lists, and returns the caller's bank and office. Each handler queries
 * ProductService, CodeService or the HTTP session and wraps the outcome in a successful
 * RequestResult. Lists go into the result field, and single objects or maps go into the data
 * field.
 */
package com.sylarix.easyrecordhs.controller;

import com.sylarix.almond.commons.transmit.vo.RequestResult;
import com.sylarix.easyrecordhs.services.CodeService;
import com.sylarix.easyrecordhs.services.ProductService;
import com.sylarix.easyrecordhs.vo.BusinessForm;
import com.sylarix.easyrecordhs.vo.ProductForm;
import com.sylarix.easyrecordhs.vo.ProductInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/business")
public class BusinessController {

    private static final Logger logger = LoggerFactory.getLogger(BusinessController.class);

    @Autowired
    private ProductService productService;
    @Autowired
    private CodeService codeService;

    @RequestMapping(value = "/findBusinessList", method = RequestMethod.POST, consumes = "application/json")
    public RequestResult findBusinessList() {
        logger.debug("findBusinessList start");
        // The fixed key businessType selects which list the service returns.
        List<BusinessForm> list = productService.getBusinessList("businessType");
        RequestResult res = new RequestResult(true);
        res.setResult(list);
        return res;
    }

    @RequestMapping(value = "/findProductListByBusinessId", method = RequestMethod.POST, consumes = "application/json")
    public RequestResult findProductListByBusinessId(@RequestBody Map map) {
        logger.debug("findProductListByBusinessId start");
        String businessTypeCode = (String) map.get("businessTypeCode");
        String productRiskLevels = (String) map.get("productRiskLevels");
        List<ProductForm> list = null;
        // A missing or empty productRiskLevels falls back to listing every product of the business
        // type. Otherwise the risk levels, passed as one string, narrow the list.
        if (StringUtils.isEmpty(productRiskLevels)) {
            list = productService.getProductList(businessTypeCode);

        } else {
            list = productService.getProductListByBusiAndRisk(businessTypeCode, productRiskLevels);

        }
        RequestResult res = new RequestResult(true);
        res.setResult(list);
        return res;
    }

    @RequestMapping(value = "/findProductById", method = RequestMethod.POST, consumes = "application/json")
    public RequestResult findProductByid(@RequestBody Map map) {
        logger.debug("findProductById start");
        // productId may arrive in the JSON as a number or a string, and toString turns either into
        // the id string, but the key must be present.
        ProductInfo pi = productService.getProductInfo(map.get("productId").toString());
        RequestResult res = new RequestResult(true);
        res.setData(pi);
        return res;
    }

    @RequestMapping(value = "/findCodeType", method = RequestMethod.POST, consumes = "application/json")
    public RequestResult findCodeType() {
        // The fixed code type interactive selects the entries that are returned.
        List<BusinessForm> list = codeService.getInteractive("interactive");
        RequestResult res = new RequestResult(true);
        res.setResult(list);
        return res;
    }

    @RequestMapping(value = "/initSelect", method = RequestMethod.POST)
    public RequestResult findCurrencyType() {
        RequestResult res = new RequestResult(true);
        HashMap hashMap = new HashMap();
        // Both select lists come back in one map, so the page can fill currencyType and
        // riskLevelType from a single call.
        hashMap.put("currencyType", codeService.findByCodeType("currencyType"));
        hashMap.put("riskLevelType", codeService.getRiskLevel());
        res.setData(hashMap);
        return res;
    }

    @RequestMapping(value = "/wkText", method = RequestMethod.POST)
    public RequestResult findOfficeAndBankCode(HttpSession session) {
        // bankCode must already be in the session. officeCode is returned as stored and may be
        // null.
        String bankCode = session.getAttribute("bankCode").toString();
        HashMap map = new HashMap();
        map.put("officeCode",session.getAttribute("officeCode"));
        map.put("bankCode",bankCode);
        RequestResult requestResult = new RequestResult(true);
        requestResult.setData(map);
        return requestResult;
    }
}
