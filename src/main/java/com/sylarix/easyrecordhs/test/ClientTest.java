/*
 * Hand-run client that builds XML request envelopes for transaction codes 80001, 82002, 82003,
 * 82005 and 82007 and serializes them with XStream. It sends them through Axis2 RPC to the remote
 * easyScanInterface operation. Each getReq method fills a Transdata with a Transhead carrying the
 * code and company, then attaches the matching Transbody subclass. It registers aliases so element
 * names follow the upper-case message format. send80001 ties the pieces together: build, send
 * through easyScanInterface and sendService, then parse the reply as TransbodyRes. getResult
 * produces the success reply in that same shape.
 */
package com.sylarix.easyrecordhs.test;

import com.sylarix.easyrecordhs.HttpsWeb.NeoSecureSocketFactory;
import com.sylarix.easyrecordhs.dao.VideoDao;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transbody;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.TransbodyReq80001;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.TransbodyReq82002;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.TransbodyReq82003;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.TransbodyReq82005;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.TransbodyReq82007;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.TransbodyRes;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transdata;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transhead;
import com.sylarix.easyrecordhs.services.VideoService;
import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.kernel.http.HTTPConstants;
import org.apache.axis2.rpc.client.RPCServiceClient;
import org.apache.commons.httpclient.HttpsURL;
import org.apache.commons.httpclient.protocol.Protocol;
import org.springframework.beans.factory.annotation.Autowired;

public class ClientTest {

    @Autowired
    public VideoDao videoDao;
    @Autowired
    private VideoService videoService;

    static {

        // Runs once at class load, so the registration is in place before any test sends a
        // request; Protocol.registerProtocol is global, so it replaces https handling for all
        // commons-httpclient users in this JVM.
        Protocol.registerProtocol(
                "https",
                new Protocol("https", new NeoSecureSocketFactory(),HttpsURL.DEFAULT_PORT));
    }

    /**
     * Sends the 80001 message to a fixed HTTPS WSDL endpoint and parses the reply; any failure,
     * whether transport or parsing, is printed and rethrown inside a RuntimeException so JUnit
     * reports the test as failed.
     */
    @org.junit.Test
    public void send80001(){
        String inputXml = getReq80001();
        System.out.println(inputXml);
        String appUrl = "https://192.168.220.98:8440/easyRecordHS/services/ServerService?wsdl";
        try {
            String res = easyScanInterface(inputXml, appUrl);
            System.out.println(res);
            XStream xStream = new XStream();

            xStream.alias("TRANSDATA", Transdata.class);
            // TransbodyRes is registered as the default implementation of Transbody, so a
            // TRANSBODY element with no class attribute is built as TransbodyRes, which is what
            // makes the cast two lines below hold.
            xStream.alias("TRANSBODY", Transbody.class, TransbodyRes.class);
            Transdata transdata = (Transdata) xStream.fromXML(res);
            TransbodyRes transbodyRes =(TransbodyRes) transdata.getTransbody();
            // RETURNCODE and MESSAGE are public fields on the parsed result and are read directly
            // rather than through getters.
            String returncode = transbodyRes.getTRANSRESULT().RETURNCODE;
            String message = transbodyRes.getTRANSRESULT().MESSAGE;
        }catch (Exception e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    //1.1接收格式报文80001
    public static String getReq80001(){
        // The head's TRANSCODE and the body subclass are chosen together; each getReq method pairs
        // its own code with its own TransbodyReq class, and here the body nests one CUSTOMERINFO
        // inside CUSTOMERINFOS.
        Transdata td = new Transdata();

        Transhead th = new Transhead();
        th.setTRANSCODE("80001");
        th.setCOMPANY("24001");

        TransbodyReq80001 body = new TransbodyReq80001();
        TransbodyReq80001.CUSTOMERINFOS CURTS = new TransbodyReq80001.CUSTOMERINFOS();
        TransbodyReq80001.CUSTOMERINFO RPQ = new TransbodyReq80001.CUSTOMERINFO();
        RPQ.setCUSTNO("520106436");
        RPQ.setCUSTNAME("陈大文");
        RPQ.setGENDER("M");
        RPQ.setDOB("1950-01-01");
        RPQ.setRPQRISK("1");
        RPQ.setRISKDESC("零投资风险");
        RPQ.setFSTINV("Y");
        RPQ.setSTAFFNO("42305678");
        RPQ.setIPADDR("192.168.218.197");

        CURTS.setCUSTOMERINFO(RPQ);
        body.setCUSTOMERINFOS(CURTS);

        td.setTranshead(th);
        td.setTransbody(body);

        XStream xstream = new XStream();

        xstream.alias("TRANSDATA",Transdata.class);
        // Registering TransbodyReq80001 as the default implementation of Transbody lets the body
        // be written as a plain TRANSBODY element without a class attribute naming the subclass.
        xstream.alias("TRANSBODY",Transbody.class,TransbodyReq80001.class);
        xstream.alias("CUSTOMERINFOS",TransbodyReq80001.CUSTOMERINFOS.class);
        xstream.alias("CUSTOMERINFO",TransbodyReq80001.CUSTOMERINFO.class);


        // All aliases must be registered before toXML; without them XStream writes fully qualified
        // class names as element tags.
        return xstream.toXML(td);
    }

    //1.2查询格式报文82002
    public static String getReq82002() {

        Transdata td = new Transdata();

        Transhead th = new Transhead();
        th.setTRANSCODE("82002");
        th.setCOMPANY("24001");

        TransbodyReq82002 body = new TransbodyReq82002();
        TransbodyReq82002.USERS users = new TransbodyReq82002.USERS();
        List<TransbodyReq82002.USER> userList = new ArrayList<>();
        TransbodyReq82002.USER user = new TransbodyReq82002.USER();
        user.setAGENTCODE("2");
        user.setCOMCODE("2");
        user.setROLE("2");
        user.setSTATUS("2");
        user.setUSERNAME("张三");

        userList.add(user);
        // The count is taken after the list is filled and stored as a string, so with the single
        // user added here USERSCOUNT is "1".
        users.setUSERSCOUNT(userList.size() + "");
        users.setUSER(userList);

        body.setUSERS(users);

        td.setTranshead(th);
        td.setTransbody(body);

        XStream xstream = new XStream();

        xstream.alias("TRANSDATA",Transdata.class);
        xstream.alias("TRANSBODY",Transbody.class,TransbodyReq82002.class);
        xstream.alias("USERS",TransbodyReq82002.USERS.class);
        xstream.alias("USER",TransbodyReq82002.USER.class);

        // Makes each USER element sit directly under USERS instead of inside an extra element
        // named after the list field.
        xstream.addImplicitCollection(TransbodyReq82002.USERS.class,"USER");

        return xstream.toXML(td);
    }

    //1.3查询格式报文82003
    public static String getReq82003() {

        Transdata td = new Transdata();

        Transhead th = new Transhead();
        th.setTRANSCODE("82003");
        th.setCOMPANY("24001");

        // Builds two levels of counted lists: ROLES holds ROLE entries, and each ROLE carries its
        // own MENUS holding MENU entries; each count is its list size as a string, here "1" at
        // both levels.
        TransbodyReq82003 body = new TransbodyReq82003();
        TransbodyReq82003.ROLES roles = new TransbodyReq82003.ROLES();
        List<TransbodyReq82003.ROLE> roleList = new ArrayList<>();
        TransbodyReq82003.ROLE role = new TransbodyReq82003.ROLE();

        TransbodyReq82003.MENUS menus = new TransbodyReq82003.MENUS();
        List<TransbodyReq82003.MENU> menuList = new ArrayList<>();
        TransbodyReq82003.MENU menu = new TransbodyReq82003.MENU();
        menu.setMENUCODE("1");
        menu.setMENUNAME("测试");
        menuList.add(menu);
        menus.setMENUSCOUNT(menuList.size() + "");
        menus.setMENU(menuList);

        role.setROLECODE("r");
        role.setROLENAME("测试");
        role.setROLETYPE("0");
        role.setMENUS(menus);
        roleList.add(role);
        roles.setROLESCOUNT(roleList.size() + "");
        roles.setROLE(roleList);

        body.setROLES(roles);

        td.setTranshead(th);
        td.setTransbody(body);

        XStream xStream = new XStream();

        xStream.alias("TRANSDATA",Transdata.class);
        xStream.alias("TRANSBODY",Transbody.class,TransbodyReq82003.class);
        xStream.alias("ROLES",TransbodyReq82003.ROLES.class);
        xStream.alias("ROLE",TransbodyReq82003.ROLE.class);
        xStream.alias("MENUS",TransbodyReq82003.MENUS.class);
        xStream.alias("MENU",TransbodyReq82003.MENU.class);

        // Both lists are implicit, so ROLE and MENU elements appear directly under ROLES and MENUS
        // respectively.
        xStream.addImplicitCollection(TransbodyReq82003.ROLES.class,"ROLE");
        xStream.addImplicitCollection(TransbodyReq82003.MENUS.class,"MENU");
        return xStream.toXML(td);
    }

    //1.4查询格式报文82005
    public static String getReq82005() {

        Transdata td = new Transdata();

        Transhead th = new Transhead();
        th.setTRANSCODE("82005");
        th.setCOMPANY("24001");

        TransbodyReq82005 body = new TransbodyReq82005();
        TransbodyReq82005.WORDS words = new TransbodyReq82005.WORDS();

        List<TransbodyReq82005.POINT> pointList = new ArrayList<>();
        TransbodyReq82005.POINT point = new TransbodyReq82005.POINT();

        TransbodyReq82005.DESCRIPTION description = new TransbodyReq82005.DESCRIPTION();
        List<TransbodyReq82005.POINT> points = new ArrayList<>();
        TransbodyReq82005.POINT point1 = new TransbodyReq82005.POINT();

        TransbodyReq82005.DESCRIPTION description1 = new TransbodyReq82005.DESCRIPTION();
        List<TransbodyReq82005.QUALITY> qualityList = new ArrayList<>();
        TransbodyReq82005.QUALITY quality = new TransbodyReq82005.QUALITY();
        quality.setNOTE("一切正常");
        quality.setQUALITYCODE("123456");
        quality.setQUALITYZN("这里是雍和宫");
        quality.setQUALITYEN("This is the lama temple");
        qualityList.add(quality);
        // DESCRIBECOUNT counts the QUALITY entries, so the first point's description reports "1".
        description.setDESCRIBECOUNT(qualityList.size() + "");
        description.setQUALITY(qualityList);


        point.setPOINTCODE("10151");
        point.setPOINTNAME("录制环境");
        point.setPRODUCTTYPE("金融保险");
        point.setISELD("r");
        point.setISONDO("测试");
        point.setISREAD("0");
        point.setDESCRIPTION(description);

        pointList.add(point);

        point1.setPOINTCODE("1011");
        point1.setPOINTNAME("录制环境");
        point1.setPRODUCTTYPE("金融保险");
        point1.setISELD("r");
        point1.setISONDO("测试");
        point1.setISREAD("0");
        // The second point gets a description whose count is "0" and whose QUALITY list is never
        // set, which serializes a point that has no qualities.
        description1.setDESCRIBECOUNT("0");
        point1.setDESCRIPTION(description1);

        pointList.add(point1);

        // POINTCOUNT is read after both points are added to pointList, giving "2".
        words.setPOINTCOUNT(pointList.size() + "");
        words.setPOINT(pointList);

        points.add(point);
        points.add(point1);
        body.setWORDS(words);

        td.setTranshead(th);
        td.setTransbody(body);

        XStream xStream = new XStream();

        xStream.alias("TRANSDATA",Transdata.class);
        xStream.alias("TRANSBODY",Transbody.class,TransbodyReq82005.class);

        xStream.alias("TRANSBODY",Transbody.class,TransbodyReq82005.class);
        xStream.alias("WORDS",TransbodyReq82005.WORDS.class);
        xStream.alias("POINT",TransbodyReq82005.POINT.class);
        xStream.alias("DESCRIPTION",TransbodyReq82005.DESCRIPTION.class);
        xStream.alias("QUALITY",TransbodyReq82005.QUALITY.class);

        // POINT entries sit directly under WORDS, and QUALITY entries directly under DESCRIPTION,
        // with no wrapping list elements.
        xStream.addImplicitCollection(TransbodyReq82005.WORDS.class,"POINT");
        xStream.addImplicitCollection(TransbodyReq82005.DESCRIPTION.class,"QUALITY");
        return xStream.toXML(td);
    }

    //1.5查询格式报文82007
    public static String getReq82007() {

        Transdata td = new Transdata();

        Transhead th = new Transhead();
        th.setTRANSCODE("82007");
        th.setCOMPANY("24001");

        TransbodyReq82007 body = new TransbodyReq82007();
        TransbodyReq82007.VERBALS verbals = new TransbodyReq82007.VERBALS();
        List<TransbodyReq82007.VERBAL> verbalList = new ArrayList<>();
        TransbodyReq82007.VERBAL verbal = new TransbodyReq82007.VERBAL();

        verbal.setDESCRIBEID("233");
        verbal.setORDERNO("4");
        verbal.setQCPOINT("阅读免除保险人责任");
        verbal.setQCPOINTCODE("40");
        verbal.setRISKCODE("10");
        verbal.setRISKTYPE("普通型");
        verbal.setQCTRICK("这是投保提示书，为保障您的权益，请您认真阅读并签字确认。");
        // RISKCODE is assigned a second time, so "455" replaces "10" and only "455" reaches the
        // XML.
        verbal.setRISKCODE("455");
        verbal.setRISKNAME("示例寿险");
        verbal.setCOMPANY("24001");
        verbal.setCOMCODE("");

        verbalList.add(verbal);
        verbals.setVERBALCOUNT(verbalList.size() + "");
        verbals.setVERBAL(verbalList);
        body.setVERBALS(verbals);

        td.setTranshead(th);
        td.setTransbody(body);

        XStream xStream = new XStream();

        xStream.alias("TRANSDATA",Transdata.class);
        xStream.alias("TRANSBODY",Transbody.class,TransbodyReq82007.class);

        xStream.alias("VERBALS",TransbodyReq82007.VERBALS.class);
        xStream.alias("VERBAL",TransbodyReq82007.VERBAL.class);
        xStream.addImplicitCollection(TransbodyReq82007.VERBALS.class,"VERBAL");
        return xStream.toXML(td);
    }


    /**
     * Every request built here goes through this one remote operation, passed as its single string
     * argument.
     */
    public static String easyScanInterface(String inputXml, String appUrl) throws Exception {
        String method = "easyScanInterface";
        return sendService(inputXml, appUrl, method);
    }

    private static String sendService(String xmlStr, String url, String method) throws Exception {

        String xml = null;

        //RPC请求方式
        RPCServiceClient serviceClient = new RPCServiceClient();
        // Options are taken from the client itself, so the target, action and flags set below
        // apply to the invokeBlocking call on this same client.
        Options options = serviceClient.getOptions();
        EndpointReference targetEPR = new EndpointReference(url);
        options.setTo(targetEPR);
        options.setAction(method);
        // Session management and HTTP client reuse are set on a client created fresh for each call
        // and cleaned up afterwards, so they last only for this single invocation.
        options.setManageSession(true);
        options.setProperty(HTTPConstants.REUSE_HTTP_CLIENT, true);
        // The operation is identified by namespace plus local name, and the namespace here must
        // match the one the service publishes for the call to reach easyScanInterface.
        QName operation = new QName("http://webservice.easyrecordhs.sylarix.com",method);
        Object[] args = new Object[]{xmlStr};
        // One return type is declared, so invokeBlocking returns a one-element array whose first
        // entry is the reply XML as a String.
        Class[] returnTypes = new Class[]{String.class};
        try {
            // If invokeBlocking throws, the exception reaches the caller only after the finally
            // block has cleaned up the transport.
            xml =  (String)serviceClient.invokeBlocking(operation, args, returnTypes)[0];
        } finally {
            //关闭client流
            serviceClient.cleanupTransport();
        }

        return xml;
    }
    /**
     * Builds the reply a server would send on success: an empty head and a TRANSRESULT with
     * RETURNCODE "000000" and a message, in the element layout that send80001 parses.
     */
    public static String getResult(){
        Transdata td = new Transdata();

        Transhead th = new Transhead();


        TransbodyRes tr = new TransbodyRes();
        TransbodyRes.Transresult result = new TransbodyRes.Transresult();
        result.RETURNCODE = "000000";
        result.MESSAGE="操作成功";
        tr.setTRANSRESULT(result);

        td.setTranshead(th);
        td.setTransbody(tr);

        XStream xstream = new XStream();

        xstream.alias("TRANSDATA",Transdata.class);
        // TRANSBODY is aliased straight to TransbodyRes here, whereas send80001 maps it through
        // Transbody with TransbodyRes as the default implementation.
        xstream.alias("TRANSBODY",TransbodyRes.class);
        xstream.alias("TRANSRESULT",TransbodyRes.Transresult.class);


        return xstream.toXML(td);
    }
}
