/*
 * Read-only lookups for business types and products that convert ProductDao rows into form
 * objects; product details also resolve the risk-level code to its name through CodeDao.
 */
package com.sylarix.easyrecordhs.services.impl;

import com.sylarix.easyrecordhs.dao.CodeDao;
import com.sylarix.easyrecordhs.dao.ProductDao;
import com.sylarix.easyrecordhs.entity.LDCode;
import com.sylarix.easyrecordhs.entity.LSProduct;
import com.sylarix.easyrecordhs.services.ProductService;
import com.sylarix.easyrecordhs.vo.BusinessForm;
import com.sylarix.easyrecordhs.vo.ProductForm;
import com.sylarix.easyrecordhs.vo.ProductInfo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: 业务配置服务层实现
 **/
@Service
public class ProductServiceImpl implements ProductService {

    @Autowired
    private CodeDao codeDao;
    @Autowired
    private ProductDao productDao;

    /**
     * Each row is expected to hold a business type code and name; rows without exactly two columns
     * are skipped. A null column throws NullPointerException at toString.
     */
    @Override
    public List<BusinessForm> getBusinessList(String codeType) {
        List<Object[]> list = productDao.findAllBusinessType();
        List<BusinessForm> businessList = new ArrayList<>();
        for (Object[] obj : list) {
            if ( obj.length == 2 ) {
                BusinessForm bf = new BusinessForm();
                bf.setBusinessTypeCode(obj[0].toString());
                bf.setBusinessTypeName(obj[1].toString());
                businessList.add(bf);
            }
        }
        return businessList;
    }

    @Override
    public List<ProductForm> getProductList(String businessTypeCode) {
        List<LSProduct> list = productDao.findByBusinessCode(businessTypeCode);
        List<ProductForm> proList = new ArrayList<>();
        for (LSProduct lsp : list) {
            ProductForm pf = new ProductForm(lsp);
            proList.add(pf);
        }
        return proList;
    }

    /**
     * Returns the same form objects as getProductList, restricted to products that match both the
     * business type and the risk level.
     */
    @Override
    public List<ProductForm> getProductListByBusiAndRisk(String businessTypeCode, String productRiskLevels) {
        List<LSProduct> list = productDao.findByBusiCodeAndLevels(businessTypeCode, productRiskLevels);
        List<ProductForm> proList = new ArrayList<>();
        for (LSProduct lsp : list) {
            ProductForm pf = new ProductForm(lsp);
            proList.add(pf);
        }
        return proList;
    }

    @Override
    public ProductInfo getProductInfo(String productCode) {
        // The product and its risk-level code are used without null checks, so both must exist;
        // the code's name is given to ProductInfo together with the product.
        LSProduct lsp = productDao.findByProductCode(productCode);
        LDCode ldCode = codeDao.findOneByCode(lsp.getProductRiskLevels());
        return new ProductInfo(lsp, ldCode.getCodeName());
    }

    /**
     * Looks up each code in turn and keeps the input order and any duplicates; each element is
     * whatever findByProductCode returned for that code.
     */
    @Override
    public List<LSProduct> findByProductCode(String[] productCode) {
        List<LSProduct> list = new ArrayList<>();
        for ( String code : productCode ) {
            LSProduct lsp = productDao.findByProductCode(code);
            list.add(lsp);
        }
        return list;
    }

    @Override
    public List<LDCode> findByCodeType(String codeType) {
        return codeDao.findBycodeType(codeType);
    }
}
