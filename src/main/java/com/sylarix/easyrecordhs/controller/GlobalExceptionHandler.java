/*
 * Turns any exception thrown by a controller into a failed RequestResult. The message is chosen
 * from the Shiro exception type or taken from the exception. The ErrorCode in the data is 404 for
 * an unmapped URL and 500 for everything else, and each 500 case is also stored as an LSError
 * record.
 */
package com.sylarix.easyrecordhs.controller;

import com.sylarix.almond.commons.transmit.vo.RequestResult;
import com.sylarix.easyrecordhs.dao.ErrorDao;
import com.sylarix.easyrecordhs.entity.LSError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.shiro.authz.UnauthenticatedException;
import org.apache.shiro.authz.UnauthorizedException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.NoHandlerFoundException;

@ControllerAdvice
public class GlobalExceptionHandler {
    private static final Logger logger=LoggerFactory.getLogger(GlobalExceptionHandler.class);

    private SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd HH:mm");

    @Autowired
    private ErrorDao errorDao;

    @ExceptionHandler(value =Exception.class )
    @ResponseBody
    public RequestResult defaultErrorHandler(HttpServletRequest req, Exception e) throws Exception {
        logger.error("GlobalException errorMessage={}",e.getMessage(),e);
        RequestResult r = new RequestResult(false);

        // Shiro authorisation and authentication failures get fixed user-facing messages; every
        // other exception passes its own message through, which may be null.
        if(e instanceof UnauthorizedException){
            r.setMessage("您没有权限访问");
        }else if(e instanceof UnauthenticatedException){
            r.setMessage("您的登录已过期");
        }else {
            r.setMessage(e.getMessage());
        }

        Hashtable<String, String> data = new Hashtable<>(1);
        // An unmatched URL is reported as 404 and not written to the error table. This also means
        // Shiro exceptions fall into the 500 branch below.
        if(e instanceof NoHandlerFoundException) {
            data.put("ErrorCode", "404");
        } else {
            data.put("ErrorCode", "500");

            //记录异常日志
            LSError lsError = new LSError();
            // These errors belong to no contract, so a random UUID fills the contract-number field
            // of the record.
            lsError.setContNo(UUID.randomUUID().toString());
            lsError.setMakeDatetime(new Date());
            lsError.setErrorMessage(e.getMessage());
            lsError.setERRORTYPE("global");
            // If saving the record throws, that exception leaves this handler and the
            // RequestResult is not returned.
            errorDao.saveError(lsError);
        }
        r.setData(data);
        return r;
    }





}
