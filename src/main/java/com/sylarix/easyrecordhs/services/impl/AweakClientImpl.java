/*
 * Handles two wake-up requests from an outside caller. Each one checks the required fields, checks
 * the agent's permission and that the caller's IP is registered, then stores a new contract row
 * and a linked applicant row. It then posts the agent code to the recording client at that IP and
 * turns the reply into a RETURNCODE/MESSAGE map. aweakPVC carries risk level, risk description and
 * first-purchase data, while aweakRPQ stores those as empty strings. Both share saveCont,
 * saveAppnt and isPermission, and every early exit returns the map that validation created, with
 * RETURNCODE set to 100027.
 */
package com.sylarix.easyrecordhs.services.impl;

import com.sylarix.easyrecordhs.dao.AppntDao;
import com.sylarix.easyrecordhs.dao.ContDao;
import com.sylarix.easyrecordhs.dao.IpDao;
import com.sylarix.easyrecordhs.dao.RoleDao;
import com.sylarix.easyrecordhs.dao.UserDao;
import com.sylarix.easyrecordhs.entity.LSAppnt;
import com.sylarix.easyrecordhs.entity.LSCont;
import com.sylarix.easyrecordhs.entity.LSIp;
import com.sylarix.easyrecordhs.entity.LSRole;
import com.sylarix.easyrecordhs.entity.LSUser;
import com.sylarix.easyrecordhs.services.AweakClient;
import com.sylarix.easyrecordhs.util.AgeUtil;
import com.sylarix.easyrecordhs.util.DateUtil;
import com.sylarix.easyrecordhs.util.HttpUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.transaction.Transactional;

import org.apache.commons.lang3.time.FastDateFormat;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class AweakClientImpl implements AweakClient {
    private Logger logger = LoggerFactory.getLogger(AweakClientImpl.class);

  @Autowired
  private IpDao ipDao;

  @Autowired
  private ContDao contDao;
  @Autowired
  private AppntDao appntDao;

  @Autowired
  private UserDao userDao;

  @Autowired
  private RoleDao roleDao;

  /**
   * Millisecond-precision timestamp pattern used as the last part of the business number;
   * FastDateFormat is thread-safe, so this one instance can serve concurrent calls on the
   * singleton service.
   */
  private FastDateFormat sdf = FastDateFormat.getInstance("yyyyMMddHHmmssSSS");

  @Override
  @Transactional
  public Map aweakPVC(Map<String, String> map) {
    logger.info("PVC resMap {}", map.toString());
    // Validation fills hm with RETURNCODE 000000 or 100027, and later steps overwrite that same
    // map with the permission, IP and wake-up outcomes, so each returned map carries one of those
    // two codes.
    Map hm = validatePVC(map);
    if(hm.get("RETURNCODE").equals("100027")){
      return  hm;
    }
    //客户ID
    String appId = map.get("CUSTNO");
    //客户中文姓名
    String name = map.get("CUSTNAME");
    //客户性别
    String sex = "";
    // GENDER M maps to 0 and F to 1; any other value, including a missing one, leaves sex as an
    // empty string.
    if("M".equals(map.get("GENDER"))) {
      sex = "0";
    }else if("F".equals(map.get("GENDER"))) {
      sex = "1";
    }
    //客户出生日期
    String birthday = map.get("DOB");
    //ip地址
    String ipAddr = map.get("IPADDR");
    String agentCode = map.get("STAFFNO");
    // 第二次校验 代理人权限
    if (!isPermission(agentCode)){
        hm.put("RETURNCODE", "100027");
        hm.put("MESSAGE", "Agent do not have permission");
        return  hm;
    }
    //风险等级
    String riskLevels = map.get("RPQRISK");
    // Only an empty string is replaced by 0; a missing key leaves riskLevels null, and that null
    // is what gets stored.
    if("".equals(riskLevels)){
      riskLevels = "0";
    }
    //风险号（风险描述）
    String riskDesc = map.get("RISKDESC");
    //是否是客户首次购买
    String isFirst = "Y".equals(map.get("FSTINV")) ? "true" : "false";
    //交互方式
    String type = map.get("type");
    // The IP must be registered, because its bank and office codes build the business number: bank
    // code B and office code O give B-O- followed by the 17-digit timestamp.
    LSIp lsIp = ipDao.findByIp(ipAddr);
    if (lsIp == null) {
        logger.info("crms ip not found");
        hm.put("RETURNCODE", "100027");
        hm.put("MESSAGE", "The IP address does not exist.");
        return  hm;
    }
    //拼接业务号
    String business = lsIp.getBankCode() + "-" + lsIp.getOfficeCode() + "-" + sdf.format(new Date());
    logger.info("business {}", business);
    //保存CONT表
    String contNo = saveCont(business, agentCode, type, isFirst, lsIp.getOfficeCode());
    logger.info("contNo {} business {}", contNo, business);
    //保存Appnt表
      saveAppnt(contNo, name, sex, appId, birthday, riskLevels, riskDesc);
    // Only the agent code is sent to the recording client; the contract number saved above is not
    // part of the request.
    Map info = new HashMap();
    info.put("agentCode",agentCode);
    //唤醒双录系统
    String data = HttpUtil.doPost("http://"+ipAddr+":15962/easyrecordHS/awaken/receive", JSONObject.valueToString(info), null, null);
    logger.info("response map {}", data);
    // A null or empty reply counts as a failed wake-up, but no exception is thrown, so the
    // contract and applicant rows saved above still commit with the transaction.
    if(StringUtils.isEmpty(data)) {
        hm.put("RETURNCODE", "100027");
        hm.put("MESSAGE", "Wake up failed, please wake up manually!");
        return hm;
    }
    // The reply must be JSON with a boolean success and a string message; message is read before
    // success is checked, so it must be present even on success, or JSONObject throws.
    JSONObject jsonObject = new JSONObject(data);
    Boolean success = jsonObject.getBoolean("success");
    String message = jsonObject.getString("message");
    if(!success) {
      hm.put("RETURNCODE", "100027");
      hm.put("MESSAGE", message);
    }else {
      hm.put("RETURNCODE", "000000");
      hm.put("MESSAGE", "OK");
    }
    return  hm;
  }

    /**
     * Collects every missing field instead of stopping at the first one, and appends one
     * tab-terminated message per field. For example, missing DOB and STAFFNO give "The date of
     * birth is empty.\tEmployee number is empty.\t". StringUtils.isEmpty treats null and the empty
     * string alike, and CUSTNAME, GENDER and RPQRISK are not checked.
     */
    public Map validatePVC(Map map){
        HashMap hm = new HashMap();
        String msg = "";
        if (StringUtils.isEmpty(map.get("CUSTNO"))){
            msg += "Customer number is empty.\t";
        }
        if (StringUtils.isEmpty(map.get("IPADDR"))){
            msg += "IP address is empty.\t";
        }
        if (StringUtils.isEmpty(map.get("DOB"))){
            msg += "The date of birth is empty.\t";
        }
        if (StringUtils.isEmpty(map.get("FSTINV"))){
            msg += "Whether to purchase for the first time is empty.\t";
        }
        if (StringUtils.isEmpty(map.get("STAFFNO"))){
            msg += "Employee number is empty.\t";
        }
        if(StringUtils.isEmpty(msg)){
            hm.put("RETURNCODE", "000000");
            hm.put("MESSAGE", "OK");
        } else {
            hm.put("RETURNCODE", "100027");
            hm.put("MESSAGE", msg);
        }
        return hm;
    }

    /**
     * Creates a new contract keyed by a random UUID and returns it so the applicant row can point
     * to it. The make and modify stamps start equal, and fixed values set lastOne Y, operType A,
     * interactive V and system crms.
     */
    public String saveCont(String business,String agentCode,String type,String isFirst,String officeCode){
        LSCont lsCont = new LSCont();
        lsCont.setContNo(UUID.randomUUID().toString());
        lsCont.setBusiNum(business);
        lsCont.setMakeDate(DateUtil.getDate());
        lsCont.setMakeTime(DateUtil.getTime());
        lsCont.setModifyDate(DateUtil.getDate());
        lsCont.setModifyTime(DateUtil.getTime());
        lsCont.setAgentCode(agentCode);
        lsCont.setLastOne('Y');
        lsCont.setOperType('A');
        lsCont.setInteractive("V");
        lsCont.setType(type);
        lsCont.setIsFirst(isFirst);
        lsCont.setOfficeCode(officeCode);
        lsCont.setSystem("crms");
        contDao.saveCont(lsCont);
        return lsCont.getContNo();
    }

    /**
     * Stores the applicant linked to contNo. A null or empty birthday stores age 0 and an empty
     * birthday; otherwise AgeUtil derives the age from the same string, so its format must suit
     * AgeUtil.
     */
    public void saveAppnt(String contNo , String name,String sex,String appId,String birthday,String riskLevels,String riskDesc){
      LSAppnt lsAppnt = new LSAppnt();
      lsAppnt.setContNo(contNo);
      lsAppnt.setName(name);
      lsAppnt.setSex(sex);
      lsAppnt.setAppId(appId);
      if (StringUtils.isEmpty(birthday)) {
          lsAppnt.setAge(0);
          lsAppnt.setBirthday("");
      } else {
          lsAppnt.setAge(AgeUtil.calAgeFromBirthday(birthday));
          lsAppnt.setBirthday(birthday);
      }
      lsAppnt.setRiskLevels(riskLevels);
      lsAppnt.setRiskDesc(riskDesc);
      lsAppnt.setMakeDate(DateUtil.getDate());
      lsAppnt.setMakeTime(DateUtil.getTime());
      lsAppnt.setModifyDate(DateUtil.getDate());
      lsAppnt.setModifyTime(DateUtil.getTime());
      appntDao.saveAppnt(lsAppnt);
    }

    /**
     * Follows the same flow as aweakPVC but with a smaller required set; isFirst, risk level and
     * risk description are always stored as empty strings, and neither the request nor the reply
     * is logged.
     */
    @Override
    public Map aweakRPQ(Map<String, String> map) {
      Map hm = validateRPQ(map);
      if(hm.get("RETURNCODE").equals("100027")){
        return  hm;
      }

      String appId = map.get("CUSTNO");
      String name = map.get("CUSTNAME");
      //客户性别
      String sex = "";
      if("M".equals(map.get("GENDER"))) {
        sex = "0";
      }else if("F".equals(map.get("GENDER"))) {
        sex = "1";
      }
      //客户出生日期
      String birthday = map.get("DOB");
      String ipAddr = map.get("IPADDR");
      String agentCode = map.get("STAFFNO");
        //第二次校验 代理人权限
        if (!isPermission(agentCode)){
            hm.put("RETURNCODE", "100027");
            hm.put("MESSAGE", "Agent do not have permission");
            return  hm;
        }
      //交互方式
      String type = map.get("type");
      LSIp lsIp = ipDao.findByIp(ipAddr);
      // 校验 IP 是否存在
      if (lsIp == null) {
          hm.put("RETURNCODE", "100027");
          hm.put("MESSAGE", "The IP address does not exist.");
          return  hm;
      }
      //拼接业务号
      String business = lsIp.getBankCode() + "-" + lsIp.getOfficeCode() + "-" + sdf.format(new Date());
      //保存CONT表
      String contNo = saveCont(business, agentCode, type, "", lsIp.getOfficeCode());
      //保存Appnt表
        saveAppnt(contNo, name, sex, appId, birthday,"","");
        Map info = new HashMap();
        info.put("agentCode",agentCode);
      //唤醒双录系统
        String data = HttpUtil.doPost("http://"+ipAddr+":15962/easyrecordHS/awaken/receive", JSONObject.valueToString(info), null, null);
        // A null or empty reply gives a different message from aweakPVC's but the same 100027
        // code.
        if (StringUtils.isEmpty(data)){
            hm.put("RETURNCODE", "100027");
            hm.put("MESSAGE", "Failed to wake up the double recording system. Please wake up manually.");
            return  hm;
        }
        // Here message is read only on failure, so a successful reply needs only the success
        // field.
        JSONObject jsonObject = new JSONObject(data);
        Boolean success = jsonObject.getBoolean("success");
        if(!success) {
            hm.put("RETURNCODE", "100027");
            hm.put("MESSAGE", jsonObject.getString("message"));
        }else {
            hm.put("RETURNCODE", "000000");
            hm.put("MESSAGE", "OK");
        }
        return  hm;
    }

    /**
     * Requires only CUSTNAME, IPADDR and STAFFNO. CUSTNO and DOB may be absent, in which case the
     * applicant is stored with a null appId and age 0.
     */
    public Map validateRPQ(Map map){
        HashMap hm = new HashMap();
        String msg = "";
        if (StringUtils.isEmpty(map.get("CUSTNAME"))){
            msg += "Customer's Chinese name is empty.\t";
        }
        if (StringUtils.isEmpty(map.get("IPADDR"))){
            msg += "IP address is empty.\t";
        }
        if (StringUtils.isEmpty(map.get("STAFFNO"))){
            msg += "Employee number is empty.\t";
        }
        if(StringUtils.isEmpty(msg)){
                hm.put("RETURNCODE", "000000");
                hm.put("MESSAGE", "OK");
        } else {
            hm.put("RETURNCODE", "100027");
            hm.put("MESSAGE", msg);
        }
        return hm;
    }

    /**
     * 客户唤醒服务 第二步 判断代理人是否有权限唤醒客户端
     * @param agentCode 代理人代码
     * @return 代理人是否有权限
     */
    public boolean isPermission(String agentCode){
        // A missing user, or a status other than exactly enable, denies permission before any role
        // lookup.
        LSUser lsUser = userDao.findByAgentCode(agentCode);
        boolean flag = false;
        if (lsUser == null) {
            return flag;
        }
        if (! "enable".equals(lsUser.getStatus())) {
            return flag;
        }
        // Permission needs a role row that matches both the user's role and the fixed menu name;
        // only a non-null match grants it.
        LSRole role = roleDao.findByRoleNameAndMenuName(lsUser.getRole(), "录音录像");
        if (role != null) {
            flag = true;
        }
        return flag;
    }
}
