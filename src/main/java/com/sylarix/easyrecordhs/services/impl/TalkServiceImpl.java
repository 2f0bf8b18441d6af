/*
 * Prepares the spoken script for a recording in two steps. getByProductCode resolves each
 * product-talk entry to the talk record with the matching quality code. For non-"RPQ" entries it
 * drops records flagged for a recording mode the caller is not using, and it returns copies that
 * carry the entry's script text. replaceTalks then fills the [[...]] placeholders in each entry's
 * script from a value map. Some values are derived through a code-table lookup or fixed tables
 * keyed on product risk and product type.
 */
package com.sylarix.easyrecordhs.services.impl;

import com.sylarix.easyrecordhs.dao.CodeDao;
import com.sylarix.easyrecordhs.dao.TalkDao;
import com.sylarix.easyrecordhs.entity.LDCode;
import com.sylarix.easyrecordhs.entity.LSProductTalk;
import com.sylarix.easyrecordhs.entity.LSTalk;
import com.sylarix.easyrecordhs.services.TalkService;
import com.sylarix.easyrecordhs.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TalkServiceImpl implements TalkService {
    private Logger logger = LoggerFactory.getLogger(TalkServiceImpl.class);
    @Autowired
    private TalkDao talkDao;
    @Autowired
    private CodeDao codeDao;

    @Override
    public List<LSTalk> getByProductCode(String isEld, String isondo, List<LSProductTalk> ptalks) {
        List<LSTalk> talks = new ArrayList<>();
        for (LSProductTalk pt : ptalks) {
            LSTalk lsTalk = null;
            // riskCode must be non-null. "RPQ" entries skip the isEld/isondo filter below and are
            // kept whenever a talk record is found.
            if (pt.getRiskCode().equals("RPQ")) {
                lsTalk = talkDao.findByQualityCode(pt.getDescRibeId());
            } else {
                lsTalk = talkDao.findByQualityCode(pt.getDescRibeId());
                if (lsTalk != null) {
                    // The three checks act as a table. With isEld "1" and isondo "0", a talk
                    // flagged isondo "1" is dropped. With both "0", a talk flagged either way is
                    // dropped. With both "1", no check fires and every found talk is kept.
                    if ("1".equals(isEld) && !"1".equals(isondo)) {  //以录代签且非双录
                        if ("1".equals(lsTalk.getIsondo())) {
                            lsTalk = null;
                        }
                    }
                    if (!"1".equals(isEld) && "1".equals(isondo)) {  //非以录代签且双录
                        if ("1".equals(lsTalk.getIseld())) {
                            lsTalk = null;
                        }
                    }
                    if (!"1".equals(isEld) && !"1".equals(isondo)) {  //非以录代签且非双录
                        if ("1".equals(lsTalk.getIseld()) || "1".equals(lsTalk.getIsondo())) {
                            lsTalk = null;
                        }
                    }
                }
            }
            if (lsTalk != null) {
                // The script text is set on the DAO's record before copying, so each returned copy
                // carries its own entry's text even when two entries share a quality code.
                lsTalk.setQualityZn(pt.getQctrick());
                LSTalk talk = new LSTalk();
                BeanUtils.copyProperties(lsTalk, talk);
                talks.add(talk);
            }
        }
        logger.info("lstalks{}", talks);
        return talks;
    }

    @Override
    public List<LSProductTalk> replaceTalks(List<LSProductTalk> target, Map release) {
        /**
         * [[CustomerName]]--- customerName
         * [[CustomerSex]]--- customerSex
         * [[UserName]]--- userName
         * [[ProductName]]--- productName
         * [[HaveOrSellOff]]--- comCode
         * [[ProductCode]]--- productCode
         * [[ProductRisk]]--- productRisk
         * [[RiskGrade]]--- riskType代码名称去掉"风险"
         * [[CustomerRisk]]--- customerRisk
         * [[ServiceSector]]--- 普通理财服务专区、高风险理财服务专区
         * [[ProductMark]]--- GPJJ(股票市场) ZQJJ(债券市场) GPZQHHJJ(股票债券混合市场) HBJJ(货币市场)
         * [[ProductCategory]]--- GPJJ(权益类) ZQJJ(固定收益类) GPZQHHJJ、HBJJ(混合类)
         * [[CustomerAge]]--- customerAge
         */
        if(target==null||release==null){
            // Either input null yields null rather than an empty list, so callers must check.
            logger.info("话术替换异常");
            logger.info("要被替换的话术列表为：{}",target);
            logger.info("要替换进去的值集合为：{}",release);
            return null;
        }
        // Map keys differ from placeholder names, e.g. [[CustomerName]] is filled from "name" and
        // [[CustomerRisk]] from "riskLevels"; each value is cast to String, so a non-String value
        // throws ClassCastException.
        String customerName = (String) release.get("name");
        String customerSex = (String) release.get("sex");
        String userName = (String) release.get("username");
        String productName = (String) release.get("ProductName");
        String productCode = (String) release.get("ProductCode");
        String productRisk = (String) release.get("ProductRisk");
        String customerRisk = (String) release.get("riskLevels");
        String productType = (String) release.get("ProductType");
        String comCode = (String) release.get("ComCode");
        String customerAge = (String) release.get("age");
        List<LSProductTalk> resList = new ArrayList<>();
        // Entries are rewritten in place, and the same objects are returned in the result list.
        for (LSProductTalk productTalk : target) {
            String productTalkStr = productTalk.getQctrick();
            productTalkStr = StringUtil.replace(productTalkStr, "[[CustomerName]]", customerName);
            if(customerSex!=null)
            {
                // Sex is trimmed, then "0" gives 先生 and "1" gives 女士; any other value leaves
                // [[CustomerSex]] untouched.
                if("0".equals(customerSex.trim())){
                    productTalkStr = StringUtil.replace(productTalkStr, "[[CustomerSex]]", "先生");
                }
                if("1".equals(customerSex.trim())){
                    productTalkStr = StringUtil.replace(productTalkStr, "[[CustomerSex]]", "女士");
                }
            }
            productTalkStr = StringUtil.replace(productTalkStr, "[[UserName]]", userName);
            productTalkStr = StringUtil.replace(productTalkStr, "[[ProductName]]", productName);
            /**自有产品代销产品*/
            if (comCode != null) {
                // A company name containing the fixed bank name yields 自有产品 (own product); any
                // other non-null name yields 代销产品 (distributed product); with a null name the
                // placeholder stays.
                if (comCode.contains("恒生银行")) {
                    productTalkStr = StringUtil.replace(productTalkStr, "[[HaveOrSellOff]]", "自有产品");
                } else {
                    productTalkStr = StringUtil.replace(productTalkStr, "[[HaveOrSellOff]]", "代销产品");
                }
            } else {
                logger.info("公司名称{}", comCode);
            }
            productTalkStr = StringUtil.replace(productTalkStr, "[[ProductCode]]", productCode);
            productTalkStr = StringUtil.replace(productTalkStr, "[[ProductRisk]]", productRisk);
            //查询Ldcode得到riskType对应产品风险的等级
            if (productRisk != null) {
                // The code name must contain 风险, since everything from its last occurrence is cut
                // off: e.g. 中风险 becomes 中. Without a matching code the grade defaults to 高度.
                LDCode ldCode = codeDao.findById("riskType", productRisk);
                String riskGrade;
                if (ldCode != null) {
                    riskGrade = ldCode.getCodeName();
                    riskGrade = riskGrade.substring(0, riskGrade.lastIndexOf("风险"));
                } else {
                    riskGrade = "高度";
                }
                productTalkStr = StringUtil.replace(productTalkStr, "[[RiskGrade]]", riskGrade);
                //服务等级 普通理财或高风险理财
                if ("1".equals(productRisk)
                        || "2".equals(productRisk)
                        || "3".equals(productRisk)
                        || "4".equals(productRisk)) {
                    productTalkStr = StringUtil.replace(productTalkStr, "[[ServiceSector]]", "普通理财服务专区");
                } else if ("5".equals(productRisk) || "6".equals(productRisk)) {
                    productTalkStr = StringUtil.replace(productTalkStr, "[[ServiceSector]]", "高风险理财服务专区");
                }
            } else {
                logger.debug("风险等级：{}", productRisk);
            }
            productTalkStr = StringUtil.replace(productTalkStr, "[[CustomerRisk]]", customerRisk);
            productTalkStr = StringUtil.replace(productTalkStr, "[[ProductType]]", productType);
            productTalkStr = StringUtil.replace(productTalkStr, "[[ComCode]]", comCode);
            //产品市场
            if (productType != null) {
                // Unknown product types hit the default branches and leave [[ProductMark]] and
                // [[ProductCategory]] unreplaced.
                switch (productType) {
                    case "GPJJ":
                        productTalkStr = StringUtil.replace(productTalkStr, "[[ProductMark]]", "股票市场");
                        break;
                    case "ZQJJ":
                        productTalkStr = StringUtil.replace(productTalkStr, "[[ProductMark]]", "债券市场");
                        break;
                    case "GPZQHHJJ":
                        productTalkStr = StringUtil.replace(productTalkStr, "[[ProductMark]]", "股票债券混合市场");
                        break;
                    case "HBJJ":
                        productTalkStr = StringUtil.replace(productTalkStr, "[[ProductMark]]", "货币市场");
                        break;
                    default:
                        break;
                }
                //产品类别
                switch (productType) {
                    case "GPJJ":
                        productTalkStr = StringUtil.replace(productTalkStr, "[[ProductCategory]]", "权益类");
                        break;
                    case "ZQJJ":
                        productTalkStr = StringUtil.replace(productTalkStr, "[[ProductCategory]]", "固定收益类");
                        break;
                    case "GPZQHHJJ":
                        productTalkStr = StringUtil.replace(productTalkStr, "[[ProductCategory]]", "混合类");
                        break;
                    case "HBJJ":
                        productTalkStr = StringUtil.replace(productTalkStr, "[[ProductCategory]]", "混合类");
                        break;
                    default:
                        break;
                }
            } else {
                logger.debug("产品类型：{}", productType);
            }
            productTalkStr = StringUtil.replace(productTalkStr, "[[CustomerAge]]", customerAge);
            // The finished text overwrites the original script, so a second call on the same
            // entries finds no placeholders left.
            productTalk.setQctrick(productTalkStr);
            resList.add(productTalk);
        }
        return resList;
    }
}
