/*
 * Starts the upload socket server when the servlet context initializes and stops it when the
 * context is destroyed. port, poolSize and socketTimeout are set through the setters before
 * contextInitialized runs. A background thread accepts connections, applies the read timeout, and
 * hands each connection to a fixed thread pool as a SocketServer task. contextDestroyed closes the
 * server socket, which ends the accept loop, then interrupts the pool's tasks.
 */
package com.sylarix.easyrecordhs.socket;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * socket 服务端
 *
 */
public class UploadListener implements ServletContextListener{
	
	private Logger logger = LoggerFactory.getLogger(UploadListener.class);
	private SocketServer socketServer;	
	private int poolSize;
	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getPoolSize() {
		return poolSize;
	}

	public void setPoolSize(int poolSize) {
		this.poolSize = poolSize;
	}

	public int getSocketTimeout() {
		return socketTimeout;
	}

	public void setSocketTimeout(int socketTimeout) {
		this.socketTimeout = socketTimeout;
	}

	private int port;	
	private int socketTimeout;	
	private ServerSocket serverSocket;
	private ExecutorService executorService;

	
	public void contextDestroyed(ServletContextEvent sce) {
		//停止监听，释放端口和线程池（监听没有启动时没有可释放的）
		if (serverSocket == null) {
			return;
		}
		try {
			serverSocket.close();
		} catch (IOException e) {
			logger.error("close socket listener error", e);
		}
		// shutdownNow interrupts running connection tasks and drops queued ones.
		executorService.shutdownNow();
	}

	
	public void contextInitialized(ServletContextEvent sce) {
		try {			
			// If binding fails, for example because the port is in use, the error is logged and
			// the fields stay null.
			final ServerSocket server = new ServerSocket(port);
			final ExecutorService service = Executors.newFixedThreadPool(poolSize);
			serverSocket = server;
			executorService = service;
			new Thread() {
				@Override
				public void run() {
					boolean listening = true;
					while (listening) {
						try {
							final Socket socket = server.accept();//监听客户端连接
							// The timeout is in milliseconds; a value of 0 means reads block
							// indefinitely.
							socket.setSoTimeout(socketTimeout);
							logger.debug("serverSocket线程名字：{}", Thread.currentThread().getName());
							logger.debug("建立连接成功");
							logger.debug("端口：{}", port);
							logger.debug("客户端IP地址:{}", socket.getRemoteSocketAddress());
							logger.debug("本地端口{}", socket.getLocalPort());
							SocketServer socketServer = new SocketServer(socket);
							service.execute(socketServer);
						} catch (IOException e) {
							logger.error("start socket error",e);
							//contextDestroyed关闭了监听
							listening = !server.isClosed();
						}
					}
				}
			}.start();
		} catch (IOException e) {
			logger.error("socket listener 异常：{}",e);
		}
	}
}
