/*
 * Handles two kinds of JSON client reports that arrive over a socket: heartbeats, which create or
 * refresh the client's IP record and monitor record, and device usage reports, which store a disk,
 * CPU or memory status message. Each socket overload delegates to its String overload, writes back
 * "ok" or "no" followed by CRLF, and then closes the stream and the socket, so one connection
 * carries exactly one report. Both paths refresh the monitor row's modified time, which
 * ClientExceptionMonitor uses to decide whether a client is still alive. Rows are keyed by office
 * code plus bank code.
 */
package com.sylarix.easyrecordhs.socket;

import com.sylarix.easyrecordhs.dao.CodeDao;
import com.sylarix.easyrecordhs.dao.IpDao;
import com.sylarix.easyrecordhs.dao.MonitorDao;
import com.sylarix.easyrecordhs.entity.LDCode;
import com.sylarix.easyrecordhs.entity.LSIp;
import com.sylarix.easyrecordhs.entity.LSMonitor;
import com.sylarix.easyrecordhs.util.SpringUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Date;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientMonitor {

    private static Logger logger = LoggerFactory.getLogger(ClientMonitor.class);

    /**
     * The class is not a Spring bean, so the DAOs are fetched by bean name from SpringUtil when
     * each instance is created, and the application context must already be up before any
     * ClientMonitor is constructed.
     */
    private MonitorDao monitorDao = (MonitorDao) SpringUtil.getBean("monitorDaoImpl");
    private IpDao ipDao = (IpDao) SpringUtil.getBean("ipDaoImpl");
    private CodeDao codeDao = (CodeDao) SpringUtil.getBean("codeDao");
    /**
     * 解析心跳数据
     * @param socket
     * @param head
     */
    public void heartInfo(Socket socket,String head){

        OutputStream out = null;
        try {
            // The String overload already turns its own failures into "no", so this catch only
            // sees stream errors, and a client whose report was rejected still gets a reply line.
            String status = heartInfo(head);
            out = socket.getOutputStream();
            String res = status+"\r\n";
            // getBytes uses the platform's default charset; the reply text is plain ASCII either
            // way.
            byte[] bytes = res.getBytes();
            out.write(bytes);
        }catch (Exception e){
            logger.error("心跳失败{}",e);
        }finally {
            // Closing a socket's output stream also closes the socket, so the explicit close
            // covers the case where getOutputStream itself failed.
            try {
                if (null != out){
                    out.close();
                }
                socket.close();
            }catch (IOException e){
                logger.error("heartInfo error:{}",e);
            }
        }
    }

    /**
     * 解析客户端磁盘内存数据
     * @param socket
     * @param head
     */
    public void clientDevUsage(Socket socket,String head){
        OutputStream out = null;
        try {
            String status = clientDevUsage(head);
            out = socket.getOutputStream();
            String res = status+"\r\n";
            byte[] bytes = res.getBytes();
            out.write(bytes);
        }catch (Exception e){
            logger.error("clientDevUsage error:{}",e);
        }finally {
            try {
                if (null != out){
                    out.close();
                }
                socket.close();
            }catch (IOException e){
                logger.error("磁盘内存监控异常：{}",e);
            }
        }
    }

    /**
     * Returns "ok" after storing a status message and refreshing the modified time. It returns
     * "no" when the JSON is malformed, a key is missing or of the wrong type, or a DAO call
     * throws.
     */
    public String clientDevUsage(String head) {
        try {
            JSONObject jsonObject = new JSONObject(head);
            //获取客户端机构代码
            String officeCode = (String) jsonObject.get("officeCode");
            //获取客户端所在的银行网点
            String bankCode = (String) jsonObject.get("bankCode");
            //获取系统磁盘使用率
            Double diskUsage = jsonObject.getDouble("diskUsage");
            //获取系统CPU占用率
            Double cpuUsage = jsonObject.getDouble("cpuUsage");
            //获取系统内存占用率
            Double memoryUsage = jsonObject.getDouble("memoryUsage");
            if(null != diskUsage && null != cpuUsage && null != memoryUsage){
                // Disk is checked first and wins: disk 85 with CPU 90 stores only the disk
                // message. The CPU or memory message appears only when disk is at or below 80, and
                // a value of exactly 80 is not over the limit.
                if( diskUsage > 80.00 ){
                    String exceInfo="磁盘使用率超过80%";
                    monitorDao.updateDevUsageByOfficecodeAndBankname(officeCode,bankCode,exceInfo);
                    logger.debug(officeCode+"客户端磁盘使用率超过80%");
                }else if(cpuUsage > 80 || memoryUsage > 80){
                    String exceInfo="CPU或内存使用率超过80%";
                    monitorDao.updateDevUsageByOfficecodeAndBankname(officeCode,bankCode,exceInfo);
                    logger.debug(officeCode+"客户端CPU或内存使用率超过80%");
                }else{
                    String exceInfo="客户端设备磁盘、cpu、内存利用率正常";
                    monitorDao.updateDevUsageByOfficecodeAndBankname(officeCode,bankCode,exceInfo);
                }
            }
            //更新其他信息
            monitorDao.updateModifiedTimeByOfficecodeAndBankname(officeCode, bankCode, new Date());
            return "ok";
        }catch (Exception e){
            logger.info("clientDevUsage in error:{}", e);
            return "no";
        }
    }
    /**
     * Returns "ok" once the IP and monitor rows for this office code and bank code exist and match
     * the report, otherwise "no". All six keys are required, since a missing key throws and ends
     * in the catch.
     */
    public String heartInfo(String head) {
        try {
            JSONObject jsonObject = new JSONObject(head);
            String hostname = (String) jsonObject.get("hostname");
            String clientIP = (String) jsonObject.get("clientIP");
            String officeCode = (String) jsonObject.get("officeCode");
            String bankCode =(String) jsonObject.get("bankCode");
            String bankShortName = jsonObject.getString("bankShortName");
            String networkName = jsonObject.getString("networkName");
            // The bank code is resolved to a display name through the code table. When it is
            // unknown, the name stays empty and processing continues, so the stored names below
            // are compared with and set to the empty string.
            LDCode ldCode = codeDao.findOneByCode(bankCode);
            String codeName = "";
            if(ldCode == null){
                logger.info("bankCode异常，检查客户端bankCode");
            }else{
                codeName = ldCode.getCodeName();
            }

            // The first report creates the IP row. Later reports update only the fields that
            // differ, each with its own DAO call.
            LSIp ipRecord = ipDao.findByOfficeCodeAndBankCode(officeCode,bankCode);
            if(ipRecord == null){
                logger.info("ip表中没有找到记录，现在创建一条新的ip记录。。。");
                LSIp newIP = new LSIp();
                //名字
                newIP.setBankName(codeName);
                //主机名
                newIP.setHostName(hostname);
                //ip地址
                newIP.setIpAddr(clientIP);
                //机构代码
                newIP.setOfficeCode(officeCode);
                //银行网点代码
                newIP.setBankCode(bankCode);
                //理财室缩写
                newIP.setBankShortName(bankShortName);
                //客户端网点缩写
                newIP.setLocalNetPoint(networkName);
                logger.info("即将存库的IP信息："+newIP.toString());
                ipDao.saveIP(newIP);
            }else{
                if(!clientIP.equals(ipRecord.getIpAddr())){
                    logger.info(officeCode+"客户端ip改变:"+clientIP);
                    ipDao.updateIpAddrByOfficecodeAndBankCode(clientIP, officeCode, bankCode);
                }
                // Both abbreviations are rewritten together whenever either of them differs from
                // the stored row.
                if(!(bankShortName.equals(ipRecord.getBankShortName()) && networkName.equals(ipRecord.getLocalNetPoint()))){
                    logger.info(officeCode+"客户端网点缩写和理财室缩写改变:"+bankShortName+","+networkName);
                    ipDao.updateBankShortNameAndLocalNetPointByOfficecodeAndBankCode(bankShortName,networkName, officeCode, bankCode);
                }
                //词典中根据bankCode对应的网点名称
                if (!codeName.equals(ipRecord.getBankName())){
                    logger.info(officeCode+"bankName修改:"+codeName);
                    ipDao.updateBankNameByOfficeCodeAndBankCode(codeName,officeCode,bankCode);
                }
            }
            //查询监控表
            LSMonitor monitor = monitorDao.finByOfficeCodeAndBankname(officeCode, bankCode);
            if (null != monitor){
                if (!monitor.getOfficeIp().equals(clientIP)){
                    monitorDao.updateIpByOfficecodeAndBankname(bankCode,officeCode,clientIP);
                    logger.info("客户端ip发生变化，当前ip为：{}",clientIP);
                }
                // Sets the flag back to 'Y' whenever it is anything else, such as the 'N' written
                // by ClientExceptionMonitor.clientIsDead.
                if (monitor.getHeartTimeout() != 'Y'){
                    monitorDao.updateMonitorHeartByOfficeCodeAndBankname(officeCode,bankCode,'Y');
                }
                //词典中根据bankCode对应的网点名称
                if (!codeName.equals(monitor.getNetworkName())){
                    monitorDao.updateNetworkNameByOfficeCodeAndBankCode(codeName,officeCode,bankCode);
                }
                //更新其他信息
                monitorDao.updateModifiedTimeByOfficecodeAndBankname(officeCode, bankCode, new Date());
            }else{
                // A new monitor row starts active and stamped with the current time, so the
                // stale-client job gives it a full minute before marking it 'N'.
                LSMonitor lsMonitor = new LSMonitor();
                lsMonitor.setOfficeIp(clientIP);
                lsMonitor.setOfficeCode(officeCode);
                lsMonitor.setHostName(hostname);
                lsMonitor.setBankNet(bankCode);
                //Y:活跃/N 已经废弃
                lsMonitor.setHeartTimeout('Y');
                lsMonitor.setModifiedTime(new Date());
                lsMonitor.setNetworkName(codeName);
                monitorDao.saveLSMoniitor(lsMonitor);
            }
            return "ok";
        }catch (Exception e){
            logger.info("heartInfo in error:{}", e);
            return "no";
        }
    }
}
