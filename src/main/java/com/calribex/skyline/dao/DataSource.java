/*
 * Holds the JDBC driver class name, URL, user and password, all fixed at construction;
 * MybatisDaoFactory.init builds its pooled source from these values.
 */
package com.calribex.skyline.dao;

/**
 * 数据库连接设置
 */
public class DataSource {

	private String driverName;

	private String url;

	private String user;

	private String password;

	public DataSource(String driverName, String url, String user, String password) {
		this.driverName = driverName;
		this.url = url;
		this.user = user;
		this.password = password;
	}

	public String getDriverName() {
		return driverName;
	}

	public String getUrl() {
		return url;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

}
