/*
 * Builds and runs a filtered, paged native SQL search over contracts joined with applicant, code,
 * video and product tables. getVideoList adds a condition and a numbered placeholder for each
 * non-empty filter, then narrows rows by the session user's role. It derives a count query from
 * the same text, and adds ordering and a five-row page window. Each result row becomes a map,
 * filled out with product details looked up per contract through ProductInfoDao. Both queries bind
 * the same parameter array, so the page count reflects the same filters as the list.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.ProductInfoDao;
import com.sylarix.easyrecordhs.dao.RoleDao;
import com.sylarix.easyrecordhs.dao.VideoViewDao;
import com.sylarix.easyrecordhs.entity.LSProductInfo;
import com.sylarix.easyrecordhs.entity.LSRole;
import com.sylarix.easyrecordhs.entity.LSUser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.PersistenceUnit;
import javax.persistence.Query;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.session.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class VideoViewDaoImpl implements VideoViewDao {

    /**
     * Filled by the setter below from the persistence unit; each getVideoList call opens its own
     * EntityManager from it.
     */
    private EntityManagerFactory emf;
    @Autowired
    private ProductInfoDao productInfoDao;
    @Autowired
    private RoleDao roleDao;

    @PersistenceUnit
    public void setEntityManagerFactory(EntityManagerFactory emf) {
        this.emf = emf;
    }
    /**
     * Returns one page of five contracts matching the filters in params under "contInfo", and the
     * total page count under "pages".
     */
    @Override
    public Map getVideoList(Map<String, String> params)
    {

        // Turns each row's begin and end dates into strings for the result map.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        EntityManager em = emf.createEntityManager();
        Query query = null;
        
        // The user comes from the session attribute "user"; when it is absent, no role restriction
        // is added further down.
        Session session=SecurityUtils.getSubject().getSession();
		LSUser lsUser=null;
		if(session.getAttribute("user")!=null){
			 lsUser=(LSUser) session.getAttribute("user");
		}
        
        // The inner query picks distinct rows, the middle one numbers them with row_number() and the
        // outer one keeps a single page. Ordering is appended inside the brackets, so row_number()
        // follows the order.
        StringBuffer sql = new StringBuffer("select t1.* from" +
                "(select row_number() over () rn, t2.* from (" +
                " select distinct c.contNo,"+
                " busiNum,"+
                "bankName,"+
                "a.appid,"+
                "c.agentCode,"+
                "v.beginDate,"+
                "v.endDate,"+
                " d.codeName,c.officecode,c.bankShortName,d.othersign,c.bankCode,c.interactive,c.lastone"+
                " from lscont c "+
                " left join lsappnt a on c.contNo=a.contNo"+
                " left join  ldcode  d on d.code=c.interactive"+
                " left join  lsvideo v  on c.contNo=v.contNo"+
                " left join lsproductinfo p on c.contNo = p.contNo"+
                " where 1=1 and c.lastone = 'Y'");
        // count is the next placeholder number (?1, ?2, ...) and condition[count - 1] holds its
        // value, so both must move together whenever a filter is added.
        int count = 1;
        // Eleven slots cover the nine optional filters plus the two role parameters, the most that
        // can be bound at once.
        String[] condition = new String[11];
        //如果客户号（投保人号）不为空，则加入查询条件
        if (!StringUtils.isEmpty(params.get("appId"))) {
            String appid= params.get("appId").trim();
            // instr(...)>0 is a substring match: the trimmed value may appear anywhere in the
            // column.
            sql.append(" and instr(a.appId,?" + count + ")>0");
            condition[count -1] = appid;
            count ++;
        }
        //如果代理人编码不为空，则根据代理人编码查询
        if (!StringUtils.isEmpty(params.get("agentCode"))) {
            String agentCode= params.get("agentCode").trim();
            sql.append(" and instr(c.agentCode,?" + count + ")>0");
            condition[count -1] = agentCode;
            count ++;
        }
        //对象状态不为空，则加入查询条件
        if (!StringUtils.isEmpty(params.get("interactive"))) {
            sql.append(" and c.interactive = ?" + count);
            condition[count -1] = params.get("interactive");
            count ++;
        } else {
            // With no status filter, only rows whose interactive code is one of these five are
            // listed.
            sql.append(" and c.interactive in ('S','L','U','D','C')");
        }
        
      //业务类型代码不为空，则加入查询条件
        if (!StringUtils.isEmpty(params.get("businessTypeCode"))) {
            // Product filters work through the lsproductinfo join, so a contract with several
            // products matches if any one of them does, and distinct folds the extra rows back to
            // one.
            sql.append(" and p.businessTypeCode = ?" + count);
            condition[count -1] = params.get("businessTypeCode");
            count ++;
        }
        
      //产品名称不为空，则加入查询条件
        if (!StringUtils.isEmpty(params.get("productName"))) {
            sql.append(" and p.productName = ?" + count);
            condition[count -1] = params.get("productName");
            count ++;
        }
        
      //产品代码不为空，则加入查询条件
        if (!StringUtils.isEmpty(params.get("productCode"))) {
        	String productCode= params.get("productCode").trim();
            sql.append(" and instr(p.productCode,?" + count + ")>0");
            condition[count -1] = productCode;
            count ++;
        }
        
        //开始日期不为空，则加入查询条件
        if (!StringUtils.isEmpty(params.get("beginDate"))) {
            // Dates are compared as yyyy-mm-dd text, so the parameter must use that same layout
            // for the string comparison to order correctly.
            sql.append(" and to_char(v.beginDate,'yyyy-mm-dd')>=?" + count);
            condition[count -1] = params.get("beginDate");
            count ++;
        }
        //结束日期不为空，则加入查询条件
        if (!StringUtils.isEmpty(params.get("endDate"))) {
            sql.append(" and to_char(v.endDate,'yyyy-mm-dd')<=?" + count);
            condition[count -1] = params.get("endDate");
            count ++;
        }
        
      //业务号不为空，则加入查询条件
        if (!StringUtils.isEmpty(params.get("busiNum"))) {
        	String busiNum= params.get("busiNum").trim();
            sql.append(" and instr(c.busiNum,?" + count + ")>0");
            condition[count -1] = busiNum;
            count ++;
        }
        
        // If the user's role has the first menu, rows must match the user's org code as bank code
        // or the user's agent code. Otherwise, if it has the second menu, only the user's own
        // agent code is allowed. With neither menu, nothing is added.
        if (lsUser != null) {
        	LSRole lsRole = roleDao.findByRoleNameAndMenuName(lsUser.getRole(), "录音录像查询（所属行记录）");
            if ( lsRole != null) {
            	// This condition uses two placeholders, so condition[count] fills the second one
            	// and count advances by two.
            	sql.append(" and ( c.bankCode = ?" + count + " or c.agentCode = ?" + (count + 1) + " )");
            	condition[count -1] = lsUser.getOrgCode();
            	condition[count] = lsUser.getAgentCode();
            	count += 2;
            } else {
            	lsRole = roleDao.findByRoleNameAndMenuName(lsUser.getRole(), "录音录像查询（本人ID）");
                if ( lsRole != null) {
                	sql.append(" and c.agentCode = ?" + count);
                	condition[count -1] = lsUser.getAgentCode();
                	count ++;
                }
            }
        }
        
        String listSql =sql.toString(); 
        // The last "from" in the text is the inner " from lscont c", so the count query keeps
        // every join, condition and placeholder. It is taken before ordering and paging are
        // appended.
        String countSql = "select count(distinct c.contNo)" +listSql.substring(listSql.lastIndexOf("from"));
        //加入排序
        sql.append(" order by d.otherSign desc,v.endDate desc");

        //如果页码不为空
        if (!StringUtils.isEmpty(params.get("page"))) {
            // A non-numeric page makes parseInt throw NumberFormatException; page 0 gives rn > -5
            // and rn <= 0, which returns no rows.
            String page = params.get("page");
            // Page 3 gives offset = 10 and end = 15, which is rows 11 to 15.
            int offset = (Integer.parseInt(page) -1) *5;
            int end = Integer.parseInt(page) * 5;
            sql.append(") t2 ) t1 where t1.rn>"+offset+" and t1.rn<= "+end);
        }else {
            // With no page given, the first five rows are returned.
            sql.append(") t2 ) t1 where t1.rn>0 and t1.rn<=5");
        }

        query = em.createNativeQuery(sql.toString());
        // Placeholders 1 to count - 1 are bound in order; count equal to 1 means no filter was
        // added.
        if(count !=1 ){
            for(int j = 1 ;j < count; j++){
                query.setParameter(j, condition[j -1]);
            }
        }

        List rows = query.getResultList();
        List<Map> list = new ArrayList<Map>();
        for (int i = 0; i < rows.size(); i++) {
            // Indexes follow the select: row[0] is rn, row[1] contNo, row[8] codeName and row[13]
            // c.interactive.
            Object[] row = (Object[]) rows.get(i);
            Map item = new HashMap<>();
            // "no" is the row number within the whole filtered, ordered result, so numbering
            // carries across pages: page 2 starts at 6.
            item.put("no", row[0]);
            item.put("contNo", row[1]);
            item.put("busiNum", row[2]);
            item.put("bankName", row[3]);
            item.put("appId", row[4]);
            item.put("agentCode", row[5]);
            
            // One product lookup runs per listed contract, at most five per page.
            List<LSProductInfo> productInfos = productInfoDao.findByContNo(row[1].toString());
            
            // Several products give a fixed label in place of type and name, with an empty code;
            // one product gives its own values; none gives empty strings.
            if (productInfos.size() > 1) {
            	item.put("businessTypeName", "捆绑型");
                item.put("productName", "捆绑型");
                item.put("productCode", "");
            } else if (productInfos.size() == 1){
            	item.put("businessTypeName", productInfos.get(0).getBusinessTypeName());
                item.put("productName", productInfos.get(0).getProductName());
                item.put("productCode", productInfos.get(0).getProductCode());
            } else {
            	item.put("businessTypeName", "");
                item.put("productName", "");
                item.put("productCode", "");
            }

            // A null date, possible through the left join to lsvideo, is stored as null rather
            // than formatted.
            if (row[6] != null) {
                item.put("beginDate", sdf.format((Date)row[6]));
            } else {
            	 item.put("beginDate", row[6]);
            }

            if (row[7] != null) {
                item.put("endDate", sdf.format((Date)row[7]));
            } else {
           	 item.put("endDate", row[7]);
           }

            // interactive holds the code name from ldcode, while interactiveCode holds the raw
            // status code.
            item.put("interactive", row[8]);
            item.put("officeCode",row[9]);
            item.put("bankShortName",row[10]);
            item.put("interactiveCode", row[13]);
            list.add(item);
        }

        // The count query's placeholders match the list query's, so the same values are bound
        // again.
        query = em.createNativeQuery(countSql);
        if(count !=1 ){
            for(int j = 1 ;j < count; j++){
                query.setParameter(j, condition[j -1]);
            }
        }
        List countRows = query.getResultList();
        // The EntityManager is closed only after both queries have been read.
        em.close();
        //获取总页码
        int pages = 0;
        if (countRows != null) {

            // The count comes back as a number (a BigInteger on PostgreSQL). For example, 12 rows give 3 pages.
            Number total = (Number) countRows.get(0);
            int num = Integer.parseInt(total.toString());
            pages = num%5 == 0 ? num / 5 : (num / 5) + 1;
           

        }

        // "pages" holds an Integer and "contInfo" the list of row maps.
        Map result = new HashMap<>();
        result.put("pages",pages);
        result.put("contInfo",list);
        return result;
    }
}
