/*
 * Test endpoints: one lists the code rows of type "comCode", one accepts a login only for a single
 * fixed password, and one returns an empty success result. None of them uses Shiro or the session,
 * and they share no state.
 */
package com.sylarix.easyrecordhs.controller;

import com.sylarix.almond.commons.transmit.vo.RequestResult;
import com.sylarix.easyrecordhs.dao.CodeDao;
import com.sylarix.easyrecordhs.dao.UserDao;
import com.sylarix.easyrecordhs.entity.LDCode;
import com.sylarix.easyrecordhs.services.AweakClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TestController {

    @Autowired
    private UserDao userDao;
    @Autowired
    private CodeDao codeDao;
    @Autowired
    private AweakClient aweakClient;

    @RequestMapping(value = "/test", method = RequestMethod.GET)
    @ResponseBody
    public String toTest() {
        // toString of the entity list is the whole response, so its format comes from LDCode.
        List<LDCode> codes = codeDao.findBycodeType("comCode");
        return codes.toString();
    }

    //登录测试
    @RequestMapping("/testLogin")
    public RequestResult testLogin(@RequestBody Map map) {
        // userName is read but never checked, and both keys must exist or toString throws.
        String userName = map.get("userName").toString();
        String password = map.get("password").toString();
        String message = "";
        // Only the fixed password passes, and a failure returns an empty message.
        if(!password.equals("1995")){
            return new RequestResult(false, message);
        }
        return new RequestResult(true, "登陆成功!");
    }

    //客户端测试
    @RequestMapping("/testClient")
    public RequestResult testClient() {
        // The sample values in this map are never sent anywhere; the response carries only the
        // empty resultMap.
        Map map=new HashMap();
        map.put("custNo","");
        map.put("custName","234");
        map.put("gender","1");
        map.put("dob","1995-12-24");
        map.put("staffNo","1996");
        map.put("IpAddr","192.168.218.197");
        map.put("RPQRisk","rpg");
        map.put("fstInv","2311" );
        map.put("riskDesc", "12312");
        map.put("type","PVC");
        Map resultMap=new HashMap();
        RequestResult requestResult=new RequestResult(true);
        requestResult.setData((HashMap)resultMap);
        return requestResult;
    }

}
