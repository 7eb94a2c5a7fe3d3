/*
 * Provides one shared MyBatis DAO factory for file records. After the base initialization it
 * registers the FileRecord alias, loads the OssDao mapper XML and adds a pagination interceptor
 * chosen by the JDBC driver.
 */
package com.calribex.skyline.oss.dao;

import com.calribex.skyline.dao.DataSource;
import com.calribex.skyline.dao.mybatis.MybatisDaoFactory;
import com.calribex.skyline.dao.mybatis.pagination.PaginationInterceptor;
import com.calribex.skyline.oss.bean.FileRecord;

import java.util.Properties;

public class OssDaoFactory extends MybatisDaoFactory {

	private static OssDaoFactory instance;

	public static OssDaoFactory getInstance() {

		if (instance == null) {
			instance = new OssDaoFactory();
		}

		return instance;
	}

	public int init() {
		return init(null);
	}

	@Override
	public synchronized int init(DataSource dataSource) {

		// Repeat calls return 1 without registering anything twice.
		if (isInit()) {
			return 1;
		}

		int ret = super.init(dataSource);

		if (ret < 0) {
			return ret;
		}
		// mybatis设置
		registerAlias(FileRecord.class);

		// 注入Dao的mapper
		addMapperFromResource("com/calribex/skyline/oss/dao/OssDao.xml");

		// Lower-casing makes the match ignore case, so "com.mysql.jdbc.Driver" becomes
		// "com.mysql.jdbc.driver".
		String driverName = getDataSource().getDriverName().toLowerCase();

		Properties pageProps = new Properties();
		pageProps.put("sqlRegex", ".*search.*");
		pageProps.put("startTag", "start");
		pageProps.put("countTag", "count");
		// 设置分页拦截器
		if ("com.mysql.jdbc.driver".equals(driverName)) {
			pageProps.put("dbms", "mysql");
		} else if ("oracle.jdbc.oracledriver".equals(driverName)) {
			pageProps.put("dbms", "oracle");
		} else {
			// Other drivers return -1 with the alias and mapper already added but no interceptor.
			return -1;
		}
		PaginationInterceptor paginationInterceptor = new PaginationInterceptor();
		paginationInterceptor.setProperties(pageProps);
		addInterceptor(paginationInterceptor);

		return 0;
	}
}
