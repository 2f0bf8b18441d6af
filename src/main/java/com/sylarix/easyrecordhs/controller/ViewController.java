/*
 * Routes the page requests of the recording tool, guarding most pages with Shiro permission
 * checks. transfer logs a mobile user in with Shiro and stores the user, the client IP and the
 * bank and office codes in the session. It then stretches the session timeout to three hours.
 * createDirectorie reads the stored IP and asks the recording client on that host to create a
 * folder named after today's date. toIndex falls back to the home page when that request gets no
 * answer.
 */
package com.sylarix.easyrecordhs.controller;

import com.sylarix.easyrecordhs.dao.CodeDao;
import com.sylarix.easyrecordhs.dao.IpDao;
import com.sylarix.easyrecordhs.dao.UserDao;
import com.sylarix.easyrecordhs.entity.LDCode;
import com.sylarix.easyrecordhs.entity.LSIp;
import com.sylarix.easyrecordhs.entity.LSUser;
import com.sylarix.easyrecordhs.util.HttpUtil;

import java.util.Date;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.annotation.Logical;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 页面跳转控制类
 */
@Controller
public class ViewController {

    Logger logger = LoggerFactory.getLogger(ViewController.class);
    @Autowired
    private UserDao userDao;
    @Autowired
    private IpDao ipDao;

    /**
     * FastDateFormat is thread-safe, so this single instance can be shared by concurrent requests;
     * it yields an eight-digit year-month-day string.
     */
    FastDateFormat sdf = FastDateFormat.getInstance("yyyyMMdd");

    @Autowired
    private CodeDao codeDao;

    //跳转登录页面
    @RequestMapping("/login.html")
    public String toLogin() {
        return "login";
    }

    //跳转首页
    @RequiresPermissions(value = {"录音录像", "录音录像查询（本人ID）", "录音录像查询（所属行记录）"}, logical = Logical.OR)
    @RequestMapping("/home.html")
    public String toHome() {
        return "home";
    }

    //跳转录音录像影像采集工具界面
    @RequiresPermissions(value = {"录音录像"})
    @RequestMapping("/index.html")
    public String toIndex(HttpSession session, Model model) {
        // Only a null result, meaning the client call got no answer, sends the user back home; an
        // empty name still opens the index page.
        String videoName = createDirectorie(session);
        if (videoName == null) {
            model.addAttribute("error", "client not start");
            return "home";
        }
        return "index";
    }

    //跳转查询界面
    @RequiresPermissions(value = {"录音录像查询（本人ID）", "录音录像查询（所属行记录）"}, logical = Logical.OR)
    @RequestMapping("/videoSearch.html")
    public String toVideoSearch() {
        return "videoSearch";
    }


    @RequestMapping("/detail.html")
    public String detail() {
        return "detail";
    }

    @RequestMapping("/modal.html")
    public String modal() {
        return "modal";
    }

    //移动端验证方法
    @RequestMapping("/transfer")
    public String transfer(@RequestParam("agentCode") String agentCode, @RequestParam("password") String password, @RequestParam(value = "officeCode", required = false) String officeCode, @RequestParam(value = "bankCode", required = false) String bankCode, HttpSession session) {

        // A failed Shiro login returns the login view and leaves the session untouched.
        UsernamePasswordToken upt = new UsernamePasswordToken(agentCode, password);
        try {
            SecurityUtils.getSubject().login(upt);
        } catch (AuthenticationException e) {
            return "login";
        }
        LSUser lsUser = userDao.findByAgentCode(agentCode);
        // The session attributes set here, in particular "myIP", are what createDirectorie reads
        // next and on later visits to index.html.
        session.setAttribute("user", lsUser);
        //获取ip地址
        LSIp lsIp = ipDao.findByOfficeCodeAndBankCode(officeCode, bankCode);
        if (lsIp != null) {
            logger.info("currentUser  agentCode={},  host={}", agentCode, lsIp.getIpAddr());
            session.setAttribute("myIP", lsIp.getIpAddr());
        } else {
            logger.info("bankCode={} and  officeCode={}  not Ip Record", bankCode, officeCode);
        }
        // The codes are stored only when both are supplied; a single code is dropped.
        if (bankCode != null && officeCode != null) {
            session.setAttribute("bankCode", bankCode);
            session.setAttribute("officeCode", officeCode);
        }

        //创建文件夹和获取当前创建文件名
        createDirectorie(session);
        // 3600 * 3 = 10800 seconds, so the session expires after three hours of inactivity.
        session.setMaxInactiveInterval(3600 * 3);
        return "index.html";
    }

    private String createDirectorie(HttpSession session) {
        // String.valueOf turns a missing attribute into the text "null". That is why the check
        // below compares against "null", and why a session without an IP skips the client call and
        // returns "" rather than null.
        String clientIP = String.valueOf(session.getAttribute("myIP"));
        String videoName = "";

        if (!clientIP.equals("null")) {

            LDCode ldCode = codeDao.findOneByCodeType("video");

            videoName = sdf.format(new Date());
            // The folder path is the configured base directory plus the date; for example, base
            // "/rec/" gives "/rec/" followed by eight digits.
            String path = ldCode.getLdCodePk().getCode() + videoName;
            // The recording client is expected to listen on port 15962 of the stored host.
            String result = HttpUtil.doGet("http://" + clientIP + ":15962/easyrecordHS/createDirectory?path=" + path);

            // A null response from HttpUtil.doGet is taken to mean the client is not running.
            if (result == null) {
                logger.info("ip={},createDirectorie  error, client not start", clientIP);
                return null;
            }
        }

        logger.info("ip={},createDirectorie  success", clientIP);
        return videoName;
    }
}
