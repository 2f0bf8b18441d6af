/*
 * Handles one accepted client socket on whatever thread runs it: it passes the socket to a new
 * UploadFileService and afterwards closes the socket if that call left it open.
 */
package com.sylarix.easyrecordhs.socket;

import java.net.Socket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SocketServer implements Runnable {

    private Socket socket;

    private Logger logger = LoggerFactory.getLogger(SocketServer.class);

    public SocketServer(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void run() {
        /**
         * 利用java多线程技术处理每一个socket请求
         */
        try {
            logger.debug("任务线程名字：{}",Thread.currentThread().getName());
            UploadFileService uploadFileService = new UploadFileService();
            uploadFileService.parseInfo(socket);

        } catch (Exception e){
            // Exceptions are only logged; the thread ends normally, and the finally block still
            // closes the socket.
            logger.error("服务端Socket重新启动中！{}",e);
        } finally {
            try {
                if (socket!=null&&!socket.isClosed()){
                    socket.close();
                }
            } catch (Exception e) {
                logger.error("close socker exception{}",e.getMessage());
            }
        }

    }
}
