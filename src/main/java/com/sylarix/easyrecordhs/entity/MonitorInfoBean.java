/*
 * Holds three usage figures as plain doubles for reporting; it is not a stored entity, and each
 * figure reads 0.0 until it is set.
 */
package com.sylarix.easyrecordhs.entity;

/**
 * Usage of this machine in percent, as MonitorInfoService measures it. Not stored.
 */
public class MonitorInfoBean {

	private double cpuUsage;

	private double memoryUsage;

	private double diskUsage;

	public double getCpuUsage() {
		return cpuUsage;
	}

	public void setCpuUsage(double cpuUsage) {
		this.cpuUsage = cpuUsage;
	}

	public double getMemoryUsage() {
		return memoryUsage;
	}

	public void setMemoryUsage(double memoryUsage) {
		this.memoryUsage = memoryUsage;
	}

	public double getDiskUsage() {
		return diskUsage;
	}

	public void setDiskUsage(double diskUsage) {
		this.diskUsage = diskUsage;
	}
}
