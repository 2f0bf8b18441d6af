/*
 * Sends one heartbeat from this machine to a socket server and then checks local resource usage.
 * main opens a socket to SERVER_IP:PORT and builds one string map from a fixed type of heart plus
 * the results of getNetInfo and getSysDevInfo. It writes that map as a single JSON line and waits
 * for one reply line. After the reply, deviceListen reads the usage values back out of the same
 * map, so it depends on getSysDevInfo having filled them. localPointInfo is static state written
 * by the Spring setter and read by getNetInfo.
 */
package com.sylarix.easyrecordhs.test;

import com.sylarix.easyrecordhs.entity.MonitorInfoBean;
import com.sylarix.easyrecordhs.services.MonitorInfoService;
import com.sylarix.easyrecordhs.services.impl.MonitorInfoServiceImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class SystemInfo_Client {

    private static Logger logger = LoggerFactory.getLogger(SystemInfo_Client.class);
    public static String SERVER_IP = "localhost";// 服务器IP地址
    public static int PORT = 8888;
    public static String localPointInfo = "Beijing.CN";

    /**
     * Spring calls this instance setter to write the static field; a plain run of main with no
     * Spring context keeps the default value.
     */
    @Value("${localPointInfo}")
    public void setLocalPointInfo(String localPointInfo) {
        SystemInfo_Client.localPointInfo = localPointInfo;
    }

    public static void main(String[] args) {
        // 1.创建客户端Socket，指定服务器地址和端口
        try (Socket client = new Socket(SERVER_IP, PORT)) {

            // 2.组装要发送的客户端信息
            Map<String, String> clientInfo = new HashMap<>();
            // The type key marks the message as a heartbeat for the receiving side.
            clientInfo.put("type", "heart");

            //获取客户端IP、主机名等网络信息，返回map
            Map<String, String> netInfo = getNetInfo();
            clientInfo.putAll(netInfo);

            // putAll would overwrite a repeated key, but the net keys (hostname, localNetPoint,
            // clientIP) and the device keys (cpuUsage, diskUsage, memoryUsage, currentTime) are
            // all distinct, so nothing is lost.
            Map<String, String> sysDevInfo = getSysDevInfo();
            clientInfo.putAll(sysDevInfo);

            logger.info("客户端即将发送的信息：" + clientInfo.toString());

            // 3.获取输出流，向服务器端发送信息
            OutputStream oS = client.getOutputStream();
            // The payload is the map as a JSON line, as the server reads it. The trailing CRLF
            // ends the line so the server can read it as one message.
            String message = new JSONObject(clientInfo).toString() + "\r\n";
            // getBytes encodes the message with the platform default charset.
            oS.write(message.getBytes());
            // 4.获取输入流，并读取服务器端的响应信息
            InputStream inputStream = client.getInputStream();
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(inputStream));
            String response;
            // readLine blocks until the server sends a line ending or closes the stream; on close
            // it returns null, which is only logged.
            response = bufReader.readLine();
            logger.info("收到服务端回应消息：" + response);

            //调用监听方法，进行磁盘与CPU、内存的监控
            logger.info("+++++++客户端磁盘、cpu使用信息监测+++++++++");
            // clientInfo still holds the usage strings put there by getSysDevInfo, which
            // deviceListen parses here.
            deviceListen(clientInfo);

            logger.info("+++++++OVER+++++++++");

            //关闭资源
            oS.close();
            inputStream.close();
            bufReader.close();

        } catch (UnknownHostException e) {
            logger.info(e.getMessage() + "：socket创建失败。");
        } catch (IOException e) {
            logger.info(e.getMessage() + ":连接不上服务器了！！");
        }
    }

    /**
     * Parses the three usage strings back into numbers and logs warnings above a fixed limit of
     * 80. A missing key makes Double.valueOf throw a NullPointerException, so the map must come
     * through getSysDevInfo.
     */
    public static void deviceListen(Map<String, String> clientInfo) {
        Double diskUsage = Double.valueOf(clientInfo.get("diskUsage"));
        Double cpuUsage = Double.valueOf(clientInfo.get("cpuUsage"));
        Double memoryUsage = Double.valueOf(clientInfo.get("memoryUsage"));

        if (diskUsage > 80) {
            logger.info("客户端磁盘使用率高达80%以上。");
        }

        // Both values must exceed 80: cpu 85 with memory 79 logs nothing, while cpu 85 with memory
        // 81 logs the warning.
        if (cpuUsage > 80 && memoryUsage > 80) {
            logger.info("cpu 和内存使用率高达80%。");
        }

    }




    /**
     * 获取系统设备信息
     * @return
     */
    public static Map<String, String> getSysDevInfo(){
        Map<String, String> devInfo = new HashMap<String, String>();
        MonitorInfoService mis = new MonitorInfoServiceImpl();
        MonitorInfoBean mib = mis.getMonitorInfoBean();

        // Each reading becomes its decimal string by concatenation, e.g. 42.5 becomes "42.5", so
        // deviceListen and the server can parse it back with Double.valueOf.
        double cpuUsage = mib.getCpuUsage();
        double diskUsage = mib.getDiskUsage();
        double memoryUsage = mib.getMemoryUsage();

        devInfo.put("cpuUsage", cpuUsage + "");
        devInfo.put("diskUsage", diskUsage + "");
        devInfo.put("memoryUsage", memoryUsage + "");
        // currentTime is the epoch time in milliseconds taken just after the readings.
        devInfo.put("currentTime", System.currentTimeMillis() + "");

        return devInfo;
    }


    /**
     * 获取本地机器上的网络信息
     * @return
     */
    public static Map<String, String> getNetInfo() {
        Map<String, String> netInfo = new HashMap<String, String>();
        try {
            // If the local host name cannot be resolved, the catch below returns the map still
            // empty.
            InetAddress localHost = InetAddress.getLocalHost();
            //主机名
            String hostName = localHost.getHostName();

            netInfo.put("hostname", hostName);
            // localPointInfo is the static value set through Spring or left at its default.
            netInfo.put("localNetPoint", localPointInfo);

            Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
            InetAddress ip = null;
            while (netInterfaces.hasMoreElements()) {
                NetworkInterface ni = netInterfaces.nextElement();
                // 遍历所有ip
                Enumeration<InetAddress> ips = ni.getInetAddresses();
                while (ips.hasMoreElements()) {
                    // Every site-local address found overwrites clientIP, so on a machine with
                    // several the last one enumerated is sent; loopback and public addresses are
                    // skipped.
                    ip = ips.nextElement();
                    if (ip != null && ip.isSiteLocalAddress()) {
                        netInfo.put("clientIP", ip.getHostAddress());
                    }
                }
            }

        } catch (SocketException e) {
            // On a failure while listing interfaces, the entries already put (hostname,
            // localNetPoint and possibly clientIP) are still returned.
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        return netInfo;
    }

}
