/*
 * Tracks servlet sessions in MySessionContext: each new session is added, and each destroyed one
 * is removed after its logout has been recorded. When the session holds a loginId, the matching
 * login log row is loaded through LoginLogDao, given a logout date and time, and saved. A session
 * that also holds myIP gets a log line with the user's agent code.
 */
package com.sylarix.easyrecordhs.config;

import com.sylarix.easyrecordhs.dao.LoginLogDao;
import com.sylarix.easyrecordhs.entity.LSLoginLog;
import com.sylarix.easyrecordhs.entity.LSUser;

import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.commons.lang3.time.FastDateFormat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MySessionListener implements HttpSessionListener {
    FastDateFormat dateFormat = FastDateFormat.getInstance("yyyy-MM-dd");
    FastDateFormat timeFormat = FastDateFormat.getInstance("HH:mm:ss");
    @Autowired
    private LoginLogDao loginLogDao;

    private static final Logger logger = LoggerFactory.getLogger(MySessionListener.class);
    @Override
    public void sessionCreated(HttpSessionEvent httpSessionEvent) {
        logger.info("sessionCreated sessionId={}", httpSessionEvent.getSession().getId());
        MySessionContext.AddSession(httpSessionEvent.getSession());
    }

    @Override
    public void sessionDestroyed(HttpSessionEvent httpSessionEvent) {
        HttpSession session = httpSessionEvent.getSession();
        if (session.getAttribute("myIP") != null) {
            String myIp = (String) session.getAttribute("myIP");
            // This assumes that a session holding myIP also holds an LSUser under the key user.
            String agentCode = ((LSUser) session.getAttribute("user")).getAgentCode();
            logger.info("agentCode={},host={} session timeout ", agentCode, myIp);
        }
        // 未登录的会话没有登录日志
        Object loginIdAttr = session.getAttribute("loginId");
        if (loginIdAttr != null) {
            String loginId = loginIdAttr.toString();
            // 登出时间按当前时间减去2小时记录
            Calendar calendar = Calendar.getInstance();
            // Calendar.HOUR is the 12-hour field, and a lenient Calendar carries a negative value
            // back into the previous period. For example, at 01:30 the value -1 becomes 23:30 of
            // the previous day.
            int hour =calendar.get(Calendar.HOUR);
            calendar.set(Calendar.HOUR,hour-2);
            Date date = calendar.getTime();
            // A log row must exist for this id. Its logout fields are overwritten and the same row
            // is saved.
            LSLoginLog lsLoginLog = loginLogDao.findById(loginId);
            lsLoginLog.setLoginOutDate(dateFormat.format(date));
            lsLoginLog.setLoginOutTime(timeFormat.format(date));
            loginLogDao.save(lsLoginLog);
        }
        MySessionContext.DelSession(session);
        logger.info("session destroyed  .... ");
    }
}
