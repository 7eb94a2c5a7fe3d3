/*
 * Sets up MyBatis by hand: init builds a DataSource from its argument or from jdbc.properties,
 * opens one test connection, and then creates the Configuration and a SqlSessionManager over the
 * same pool. Aliases, XML mappers and interceptors are added afterwards to that shared
 * Configuration, and getMapper hands out mapper proxies. The setup methods and getMapper need a
 * successful init first, because configuration and sqlSessionManager are assigned nowhere else.
 * init is synchronized, so two callers cannot build these objects at the same time.
 */
package com.calribex.skyline.dao.mybatis;

import com.calribex.skyline.dao.DataSource;

import java.io.InputStream;
import java.sql.Connection;
import java.util.Properties;

import org.apache.ibatis.builder.xml.XMLMapperBuilder;
import org.apache.ibatis.datasource.pooled.PooledDataSource;
import org.apache.ibatis.io.Resources;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.session.SqlSessionManager;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MyBatis 的 Dao 工厂。init(null) 读取 classpath 上的 jdbc.properties
 */
public class MybatisDaoFactory {

	private static Logger logger = LoggerFactory.getLogger(MybatisDaoFactory.class);

	private DataSource dataSource;

	private Configuration configuration;

	private SqlSessionManager sqlSessionManager;

	/**
	 * 返回 0 成功；-1 读取数据库设置失败；-2 连接数据库失败
	 */
	public synchronized int init(DataSource dataSource) {
		if (dataSource == null) {
			// A missing resource or an unreadable file ends in -1; a key absent from the file
			// becomes a null setting rather than an error.
			try (InputStream is = Resources.getResourceAsStream("jdbc.properties")) {
				Properties props = new Properties();
				props.load(is);
				dataSource = new DataSource(props.getProperty("jdbc.driver"), props.getProperty("jdbc.url"),
						props.getProperty("jdbc.user"), props.getProperty("jdbc.password"));
			} catch (Exception e) {
				logger.error("load jdbc.properties fail.", e);
				return -1;
			}
		}

		PooledDataSource pooled = new PooledDataSource(dataSource.getDriverName(), dataSource.getUrl(),
				dataSource.getUser(), dataSource.getPassword());
		// Opening and closing one connection proves the settings work before any MyBatis objects
		// are built, so a bad URL or password is reported as -2.
		try (Connection conn = pooled.getConnection()) {
			logger.info("database connected: " + dataSource.getUrl());
		} catch (Exception e) {
			logger.error("connect database fail.", e);
			return -2;
		}

		configuration = new Configuration(new Environment("default", new JdbcTransactionFactory(), pooled));
		sqlSessionManager = SqlSessionManager.newInstance(new SqlSessionFactoryBuilder().build(configuration));
		// Assigned last, so isInit turns true only after every step has succeeded.
		this.dataSource = dataSource;
		return 0;
	}

	public boolean isInit() {
		return dataSource != null;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void registerAlias(Class<?> type) {
		configuration.getTypeAliasRegistry().registerAlias(type);
	}

	public void addMapperFromResource(String resource) {
		try (InputStream is = Resources.getResourceAsStream(resource)) {
			new XMLMapperBuilder(is, configuration, resource, configuration.getSqlFragments()).parse();
		} catch (Exception e) {
			throw new IllegalStateException("load mapper fail: " + resource, e);
		}
	}

	public void addInterceptor(Interceptor interceptor) {
		configuration.addInterceptor(interceptor);
	}

	/**
	 * 取得 Dao：每次调用在自己的会话中执行并提交
	 */
	public <T> T getMapper(Class<T> type) {
		return sqlSessionManager.getMapper(type);
	}

}
