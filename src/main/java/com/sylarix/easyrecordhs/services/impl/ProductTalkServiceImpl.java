/*
 * Builds the talk script list for a set of risk codes. For each code it loads the talks and the
 * product, writes the product's fields into the shared request map, and has TalkService substitute
 * them into the talks. It then drops talks with a repeated qctrick and sorts the rest by numeric
 * order number. Results for all codes are joined in input order.
 */
package com.sylarix.easyrecordhs.services.impl;

import com.sylarix.easyrecordhs.dao.ProductDao;
import com.sylarix.easyrecordhs.dao.ProductTalkDao;
import com.sylarix.easyrecordhs.entity.LSProduct;
import com.sylarix.easyrecordhs.entity.LSProductTalk;
import com.sylarix.easyrecordhs.services.ProductTalkService;
import com.sylarix.easyrecordhs.services.TalkService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProductTalkServiceImpl implements ProductTalkService {

    private static final Logger logger= LoggerFactory.getLogger(ProductTalkServiceImpl.class);

    @Autowired
    private ProductTalkDao productTalkDao;
    @Autowired
    private ProductDao productDao;
    @Autowired
    private TalkService talkService;

    @Override
    public List<LSProductTalk> getByRiskCode(String[] riskCodes, Map reqMap) {

        logger.debug("riskCode{}",riskCodes);

        List<LSProductTalk> ptalkAll=new ArrayList<LSProductTalk>();
        for (String code:riskCodes){

            List<LSProductTalk> talks = productTalkDao.findByRiskCode(code);

            logger.debug("productTalk talks{}",talks);

            LSProduct lsProduct = productDao.findByProductCode(code);

            //填充产品替换参数
            reqMap = replaceMap(reqMap,lsProduct);
            logger.debug("replace map{}",reqMap);
            //替换话术
            talks = talkService.replaceTalks(talks,reqMap);

            //去重排序
            talks = getTalks(talks);

            ptalkAll.addAll(talks);
        }
        logger.debug("ptalkall {}",ptalkAll.toString());
        return ptalkAll;
    }


    /**
     * Writes five product fields into repMap and returns the same map object; lsProduct must be
     * non-null.
     */
    private Map replaceMap(Map repMap,LSProduct lsProduct){

        repMap.put("ProductName",lsProduct.getProductName());
        repMap.put("ProductCode",lsProduct.getProductCode());
        repMap.put("ProductRisk",lsProduct.getProductRiskLevels());
        repMap.put("ProductType",lsProduct.getProductTypeCode());
        repMap.put("ComCode",lsProduct.getCompanyName());

        return repMap;
    }

    private List<LSProductTalk> getTalks(List<LSProductTalk> target){
        //去重，去除qcTrick相同的项
        List<LSProductTalk> removeList=new ArrayList<>();
        // Keeps the first talk seen for each qctrick value and collects later ones for removal
        // after the loop, since removing from the list inside the for-each would throw
        // ConcurrentModificationException.
        Map<String,LSProductTalk> tMap=new HashMap<>();
        for(LSProductTalk talk:target){
            String qctrick = talk.getQctrick();
            if(tMap.containsKey(qctrick)){
                removeList.add(talk);
                continue;
            }
            tMap.put(qctrick,talk);
        }

        if(!removeList.isEmpty()){
            target.removeAll(removeList);
        }

        //排序
        Collections.sort(target, new Comparator<LSProductTalk>() {
            @Override
            public int compare(LSProductTalk o1, LSProductTalk o2) {
                // Compares orderNO as integers, so "9" sorts before "10". Every orderNO must
                // parse, or NumberFormatException ends the whole call.
                return Integer.parseInt(o1.getOrderNO())-Integer.parseInt(o2.getOrderNO());

            }
        });
        return target;
    }



}
