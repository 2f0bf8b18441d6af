/*
 * Server side for the heartbeat messages. heartInfo takes an already accepted socket and the
 * message text and turns the text into a map. It stores the host name, address, network point and
 * office code through IpDao, then answers with one ok line and closes the socket. serverRun opens
 * the configured port and waits for a single connection. readHead splits a semicolon header into
 * file length, name and contract fields by position.
 */
package com.sylarix.easyrecordhs.test;

import com.sylarix.easyrecordhs.dao.IpDao;
import com.sylarix.easyrecordhs.entity.LSIp;
import com.sylarix.easyrecordhs.socket.UploadFileService;
import com.sylarix.easyrecordhs.util.StringMapUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 用于接收客户端发送的心跳信息、并入库处理。
 */
@Service
public class SystemInfo_Server {

    private static Logger logger = LoggerFactory.getLogger(SystemInfo_Server.class);

    /**
     * Filled from the socket.port property, so it is only set when Spring creates this bean.
     */
    @Value("${socket.port}")
    public int port;

    @Autowired
    private IpDao ipDao;


    /**
     * Blocks until one client connects, then logs and returns. Only the first connection is
     * accepted, and both sockets are closed on return.
     */
    public void serverRun() {

        //Socket 服务端，并监听客户端的连接。
        try (ServerSocket server = new ServerSocket(port);
             Socket client = server.accept()) {

            new UploadFileService();

            logger.info("开始接收文件");

            logger.info("Server  Over .");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void heartInfo(Socket socket, String head) {
        logger.info("head {}", head);
        //写心跳信息到db
        OutputStream outputStream = null;
        try {

            //读取客户端发送来的信息
            Map<String, String> clientInfo = StringMapUtil.mapStrToMap(head);


            String hostname = clientInfo.get("hostname");
            String localNetPoint = clientInfo.get("localNetPoint");
            String clientIP = clientInfo.get("clientIP");
            String officeCode = clientInfo.get("officeCode");

            Double diskUsage = null, cpuUsage = null, memoryUsage = null;
            // The usage values are parsed only when all three keys are present, so a message
            // without them is still stored with its other fields.
            if (clientInfo.get("diskUsage") != null && clientInfo.get("cpuUsage") != null && clientInfo.get("memoryUsage") != null) {
                 diskUsage = Double.valueOf(clientInfo.get("diskUsage"));
                 cpuUsage = Double.valueOf(clientInfo.get("cpuUsage"));
                 memoryUsage = Double.valueOf(clientInfo.get("memoryUsage"));
            }

            //往db中写入信息
            LSIp clientInfoEntity = new LSIp();
            clientInfoEntity.setIpAddr(clientIP);
            clientInfoEntity.setHostName(hostname);
            clientInfoEntity.setLocalNetPoint(localNetPoint);
            clientInfoEntity.setOfficeCode(officeCode);

            ipDao.findByIp(clientIP);

            ipDao.saveIP(clientInfoEntity);

            //给客户端回应消息，表明以收到消息。
            outputStream = socket.getOutputStream();
            // The CRLF ends the line that the client waits for with readLine.
            String response = "ok\r\n";
            outputStream.write(response.getBytes());

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the socket after both success and IOException, so one
            // socket carries one heartbeat.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fields are taken by position, not by key: the first three semicolon items are read as
     * length, name and contract number, each as the text after its first =. For
     * "len=100;name=a.wav;no=7" the map gets filelength 100, filename a.wav and contNo 7. An item
     * with no = is used whole, since indexOf gives -1 and the substring starts at 0; fewer than
     * three items throws ArrayIndexOutOfBoundsException.
     */
    public static Map<String, String> readHead(String head) {

        Map headParam = new HashMap();
        String[] items = head.split(";");
        String filelength = items[0].substring(items[0].indexOf("=") + 1);
        String filename = items[1].substring(items[1].indexOf("=") + 1);
        String contNo = items[2].substring(items[2].indexOf("=") + 1);

        headParam.put("filename", filename);
        headParam.put("filelength", filelength);
        headParam.put("contNo", contNo);

        return headParam;
    }


}
