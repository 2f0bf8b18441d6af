/*
 * Handles transaction 82001, which upserts one product and its business-type code inside one
 * transaction. It binds the request to a TransbodyReq82001 and saves an LDCode keyed by
 * ("businessType", BUSINESSTYPECODE) with the business type name. It then looks up the LSProduct
 * by PRODUCTCODE. An existing product is backed up to LSProductBak, while a missing one is created
 * with a random UUID id. The product's fields are then overwritten from the request and saved. The
 * reply is XmlUtil's standard reply for the request head.
 */
package com.sylarix.easyrecordhs.webservice.impl;

import com.sylarix.easyrecordhs.dao.CodeDao;
import com.sylarix.easyrecordhs.dao.ProductBakDao;
import com.sylarix.easyrecordhs.dao.ProductDao;
import com.sylarix.easyrecordhs.entity.LDCode;
import com.sylarix.easyrecordhs.entity.LSProduct;
import com.sylarix.easyrecordhs.entity.LSProductBak;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transbody;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.TransbodyReq82001;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transdata;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transhead;
import com.sylarix.easyrecordhs.util.DateUtil;
import com.sylarix.easyrecordhs.util.XmlUtil;
import com.sylarix.easyrecordhs.webservice.Req82001;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.Collection;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class Req82001Impl implements Req82001 {
    private Logger logger = LoggerFactory.getLogger(Req82001Impl.class);

    @Autowired
    private ProductDao productDao;

    @Autowired
    private ProductBakDao productBakDao;

    @Autowired
    private CodeDao codeDao;

    @Override
    @Transactional
    public String req82001(String xml) {
        logger.info("82001 request xml {}",xml);
        // Type permissions allow only nulls, primitives, collections, String and the xmlBeanEntity
        // package tree; every other class is refused when read.
        XStream xStream = new XStream();
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.allowTypeHierarchy(Collection.class);
        xStream.allowTypes(new Class[]{String.class});
        xStream.allowTypesByWildcard(new String[]{"com.sylarix.easyrecordhs.entity.xmlBeanEntity.**"});
        // Aliasing the "class" system attribute to null turns it off, so concrete types come only
        // from the aliases and default implementations registered here.
        xStream.aliasSystemAttribute(null, "class");
        xStream.alias("TRANSDATA", Transdata.class);
		xStream.alias("TRANSBODY", Transbody.class, TransbodyReq82001.class);
        xStream.alias("PRODUCTMANAGEMENT", TransbodyReq82001.class);
        Transdata transdata = (Transdata)xStream.fromXML(xml);
        Transhead head = transdata.getTranshead();
        TransbodyReq82001 body = (TransbodyReq82001)transdata.getTransbody();
        TransbodyReq82001.PRODUCTMANAGEMENT productmanagement = body.getPRODUCTMANAGEMENT();
        String type = productmanagement.getTYPE();
        String businessTypeCode = productmanagement.getBUSINESSTYPECODE();
        String businessTypeName = productmanagement.getBUSINESSTYPENAME();
        String productTypeCode = productmanagement.getPRODUCTTYPECODE();
        String productTypeName = productmanagement.getPRODUCTTYPENAME();
        String productCode = productmanagement.getPRODUCTCODE();
        String productName = productmanagement.getPRODUCTNAME();
        String productRiskLevels = productmanagement.getPRODUCTRISKLEVELS();
        String productTerm = productmanagement.getPRODUCTTERM();
        String companyName = productmanagement.getCOMPANYNAME();
        String greatNumberLimit = productmanagement.getGREATNUMBERLIMIT();
        String oldAgeLimit = productmanagement.getOLDAGELIMIT();

        //维护LDCODE
        LDCode code = codeDao.findById("businessType",businessTypeCode);
        // Both branches save the code with the request's name. An existing row only has its name
        // replaced, and a missing one is created under the composite key ("businessType",
        // BUSINESSTYPECODE).
        if(code != null){
            logger.info("businessType {} is already existed",code);
            code.setCodeName(businessTypeName);
            codeDao.saveLDCode(code);
        }else {
            code = new LDCode();
            code.setLdCodePk(new LDCode.LDCodePk("businessType", businessTypeCode));
            code.setCodeName(businessTypeName);
            codeDao.saveLDCode(code);
        }

        //维护LSPRODUCT
        LSProduct lsProduct = productDao.findByProductCode(productCode);
        logger.info("lsProduct: {}",lsProduct);
        // Before the fields are overwritten, a backup row is built from the loaded product under a
        // new UUID with the current date and time, and saved.
        if(lsProduct != null){
            //如果产品编码存在，则将原数据插入备份表中
            LSProductBak lsProductBak = new LSProductBak(UUID.randomUUID().toString(),lsProduct,DateUtil.getDate(),DateUtil.getTime());
            productBakDao.saveLSProductBak(lsProductBak);
        }else {
            // The product code is set only on a new product; an existing one keeps the code it was
            // found by.
            lsProduct = new LSProduct();
            lsProduct.setId(UUID.randomUUID().toString());
            lsProduct.setProductCode(productCode);
        }
        // The match is case-insensitive: "release" sets Y and "cancelRelease" sets N. Any other
        // value leaves the type as it was loaded, or unset for a new product.
        if(type.equalsIgnoreCase("release")){
            lsProduct.setType("Y");
        }
        if(type.equalsIgnoreCase("cancelRelease")){
            lsProduct.setType("N");
        }
        // Every field below is overwritten from the request, and the make date and time are
        // refreshed on each save, so they record the last change rather than the first creation.
        lsProduct.setBusinessTypeCode(businessTypeCode);
        lsProduct.setBusinessTypeName(businessTypeName);
        lsProduct.setProductTypeCode(productTypeCode);
        lsProduct.setProductTypeName(productTypeName);
        lsProduct.setProductName(productName);
        lsProduct.setProductRiskLevels(productRiskLevels);
        lsProduct.setProductTerm(productTerm);
        lsProduct.setCompanyName(companyName);
        lsProduct.setGreatNumberLimit(greatNumberLimit);
        lsProduct.setMakeDate(DateUtil.getDate());
        lsProduct.setMakeTime(DateUtil.getTime());
        lsProduct.setOldAgeLimit(oldAgeLimit);
        // The same save call covers both the insert and update paths; the LDCode, backup and
        // product writes share the method's transaction.
        productDao.saveLSProduct(lsProduct);
        return  XmlUtil.getReturn(head);
    }

}
