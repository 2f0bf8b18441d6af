/*
 * Handles login and session queries for the recording client. Login checks the lock kept in
 * UserCache, asks an external LDAP service over HTTP, loads the user and requires at least one of
 * three recording-menu roles before logging in through Shiro. Later endpoints read what login
 * stored in the HTTP session: the user, bank code, office code, client IP and login id. Two
 * endpoints exist only so their Shiro permission annotations can be checked.
 */
package com.sylarix.easyrecordhs.controller;

import com.alibaba.fastjson.JSONArray;
import com.sylarix.almond.commons.transmit.vo.RequestResult;
import com.sylarix.easyrecordhs.dao.ContDao;
import com.sylarix.easyrecordhs.dao.IpDao;
import com.sylarix.easyrecordhs.dao.LoginLogDao;
import com.sylarix.easyrecordhs.dao.RoleDao;
import com.sylarix.easyrecordhs.dao.UserDao;
import com.sylarix.easyrecordhs.entity.LSIp;
import com.sylarix.easyrecordhs.entity.LSLoginLog;
import com.sylarix.easyrecordhs.entity.LSRole;
import com.sylarix.easyrecordhs.entity.LSUser;
import com.sylarix.easyrecordhs.server.UserCache;
import com.sylarix.easyrecordhs.util.HttpUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.annotation.Logical;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/sso")
public class SsoController {

    private static final Logger logger = LoggerFactory.getLogger(SsoController.class);

    @Autowired
    private UserCache userCache;

    @Autowired
    private UserDao userDao;
    @Autowired
    private RoleDao roleDao;
    @Autowired
    private IpDao ipDao;

    /**
     * Address of the HTTP service that decides whether the username and password are valid.
     */
    @Value("${ldap.url}")
    private String ldapUrl;

    @Autowired
    private ContDao contDao;

    @Autowired
    private LoginLogDao loginLogDao;

    /**
     * Both formats are used on the same timestamp so a login log row holds the date and time
     * separately.
     */
    FastDateFormat dateFormat = FastDateFormat.getInstance("yyyy-MM-dd");
    FastDateFormat timeFormat = FastDateFormat.getInstance("HH:mm:ss");

    /**
     * 登录
     */
    @RequestMapping(value = "/login", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_VALUE)
    public RequestResult login(@RequestBody Map map, HttpSession session) {
        logger.info("User[userName: {}] loging ...", map.get("userName"));
        // Both userName and password must be present; otherwise the request is rejected before any
        // lock check or LDAP call.
        if (map.get("userName") != null && map.get("password") != null) {
            String userName = map.get("userName").toString();
            String password = map.get("password").toString();
            String message = "";

            // A locked user is turned away before LDAP is contacted, so the lock also stops
            // correct passwords.
            boolean locked = userCache.get(userName);
            if (locked) {
                return new RequestResult(false, "用户已被锁定，请5分钟后登陆!");
            }
            /**
             * ldap认证
             */
            //根据内容跟服务器的交互，获取字符串
            String ldapflag = HttpUtil.doPost(ldapUrl, JSONArray.toJSONString(map), null, null);
            // Only the exact body "true" counts as success; any other reply, including a null,
            // falls through to failure counting.
            if ("true".equals(ldapflag)) {
                LSUser lsUser = userDao.findByAgentCode(userName);
                if (lsUser == null) {
                    return new RequestResult(false, "用户不存在");
                } else if (!"enable".equals(lsUser.getStatus())) {
                    return new RequestResult(false, "用户不可用");
                }


                // 获取访问权限
                LSRole recordRole = roleDao.findByRoleNameAndMenuName(lsUser.getRole(), "录音录像");
                LSRole ownSearchRole = roleDao.findByRoleNameAndMenuName(lsUser.getRole(), "录音录像查询（本人ID）");
                LSRole bankSearchRole = roleDao.findByRoleNameAndMenuName(lsUser.getRole(), "录音录像查询（所属行记录）");
                // Having any one of the three recording menus is enough to log in; the finer
                // checks are made by the permission endpoints below.
                if (recordRole == null && ownSearchRole == null && bankSearchRole == null) {
                    return new RequestResult(false, "您没有访问权限");
                }

                // 如果登陆成功，就移除缓存错误的次数
                userCache.remove(userName);
                UsernamePasswordToken upt = new UsernamePasswordToken(userName, password);
                SecurityUtils.getSubject().login(upt);
                logger.info("User[userName: {}] logined", userName, SecurityUtils.getSubject().getPrincipal());


                //放入session
                session.setAttribute("user", lsUser);
                RequestResult result = new RequestResult(true);
                // The bank/office part runs only when both codes are sent; without them the login
                // still succeeds with no total, no client IP and no login log.
                if (map.get("officeCode") != null && map.get("bankCode") != null) {
                    Date date = new Date(System.currentTimeMillis());
                    String officeCode = (String) map.get("officeCode");
                    String bankCode = (String) map.get("bankCode");
                    session.setAttribute("bankCode", bankCode);
                    session.setAttribute("officeCode", officeCode);
                    Long count = contDao.findByBankCodeAndOfficeCodeAndAgentCode(bankCode, officeCode, userName);
                    // "isFirst" is set only when the agent has no contracts for this bank and
                    // office and no login has been logged there today.
                    if (count == 0){
                        // This check runs before today's log row is saved below, so the first
                        // login of the day can see "isFirst" and later ones do not.
                        List<LSLoginLog> lastLogin = loginLogDao.findByBankCodeAndOfficeCodeAndLoginDate(bankCode,officeCode,dateFormat.format(date));
                        if (lastLogin != null && lastLogin.size() == 0){
                            result.put("isFirst","1");
                        }
                    }
                    result.setTotal(count);
                    logger.info("currentUser  agentCode={},officeCode={},bankCode={}", userName, officeCode, bankCode);
                    // The client IP saved here is what exitClient later calls.
                    LSIp lsIp = ipDao.findByOfficeCodeAndBankCode(officeCode, bankCode);
                    if (lsIp != null) {
                        session.setAttribute("myIP", lsIp.getIpAddr());
                    }

                    LSLoginLog lsLoginLog = new LSLoginLog();
                    String id = UUID.randomUUID().toString();
                    // The random login id is stored in both the session and the log row so the two
                    // can be matched.
                    session.setAttribute("loginId", id);
                    lsLoginLog.setId(id);
                    lsLoginLog.setAgentCode(userName);
                    lsLoginLog.setOfficeCode(officeCode);
                    lsLoginLog.setBankCode(bankCode);
                    lsLoginLog.setLoginDate(dateFormat.format(date));
                    lsLoginLog.setLoginTime(timeFormat.format(date));
                    loginLogDao.save(lsLoginLog);
                }
                // The session expires after 7200 seconds, two hours, without activity.
                session.setMaxInactiveInterval(7200);
                return result;
            }
            // put records one more failure and returns true once UserCache considers the user
            // locked, which chooses the message below.
            boolean isLook = userCache.put(userName);
            if (isLook) {
                message = "连续输错5次密码，账号已被锁定";
            } else {
                message = "密码错误，请重新输入!";
            }
            return new RequestResult(false, message);
        } else {
            return new RequestResult(false, "用户名或密码不能为空");
        }

    }

    @RequestMapping(value = "/getSession", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_VALUE)
    public RequestResult getSession(HttpSession session) {
        // Only the user object stored at login is read, so this succeeds only while that session
        // lives.
        if (session.getAttribute("user") != null) {
            LSUser lsUser = (LSUser) session.getAttribute("user");

            HashMap map = new HashMap();
            map.put("name", lsUser.getUserName());
            map.put("agentCode", lsUser.getAgentCode());

            RequestResult res = new RequestResult(true);
            res.setData(map);
            return res;
        }
        RequestResult res = new RequestResult(false);
        res.setMessage("用户信息不存在");
        return res;

    }

    // 查询，需要权限
    @RequiresPermissions(value = {"录音录像查询（本人ID）", "录音录像查询（所属行记录）"}, logical = Logical.OR)
    @RequestMapping(value = "/VideoSerachPermission", method = RequestMethod.POST)
    public RequestResult videoSerachPermission() {
        // The body does nothing; the result depends only on Shiro accepting either query
        // permission.
        return new RequestResult(true);
    }


    // 系统首页，需要权限
    @RequiresPermissions("录音录像")
    @RequestMapping(value = "/indexPermission", method = RequestMethod.POST)
    public RequestResult indexPermission() {
        // Succeeds only when Shiro finds the "录音录像" permission.
        return new RequestResult(true);
    }


    @RequestMapping(value = "/exitClient")
    public String exitClient(HttpSession session) {
        // String.valueOf turns a missing myIP into the text "null", and the request is still sent
        // with it.
        String clientIp = String.valueOf(session.getAttribute("myIP"));
        HttpUtil.doGet("http://" + clientIp + ":15962/easyrecordHS/killClient");
        return "success";
    }
}
