/*
 * Intercepts each statement handler twice, at prepare and at parameterize, and acts only when both
 * paging values are found. At prepare it wraps or extends the SQL text with two extra
 * placeholders; at parameterize it binds them after MyBatis has bound the statement's own
 * parameters. All settings come from setProperties, which MyBatis calls with the plugin's
 * properties.
 */
package com.calribex.skyline.dao.mybatis.pagination;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Properties;

import org.apache.ibatis.executor.statement.StatementHandler;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;

/**
 * 分页拦截器：id 匹配 sqlRegex 且参数带有 startTag/countTag 的语句，按 dbms（mysql 用 LIMIT，oracle 用
 * ROWNUM）只取从 start 起的 count 条；两个值作为语句末尾的参数传入。其它语句不变。
 */
@Intercepts({
		@Signature(type = StatementHandler.class, method = "prepare", args = { Connection.class, Integer.class }),
		@Signature(type = StatementHandler.class, method = "parameterize", args = { Statement.class }) })
public class PaginationInterceptor implements Interceptor {

	private String sqlRegex;
	private String startTag;
	private String countTag;
	private String dbms;

	@Override
	public Object intercept(Invocation invocation) throws Throwable {
		StatementHandler handler = (StatementHandler) invocation.getTarget();
		MetaObject meta = SystemMetaObject.forObject(handler);
		// The mapped statement is read through the handler's delegate, so these reflection paths
		// assume a routing handler that wraps the real one.
		MappedStatement ms = (MappedStatement) meta.getValue("delegate.mappedStatement");
		BoundSql boundSql = handler.getBoundSql();
		Integer start = null, count = null;
		if (ms.getId().matches(sqlRegex) && boundSql.getParameterObject() != null) {
			MetaObject param = ms.getConfiguration().newMetaObject(boundSql.getParameterObject());
			start = _value(param, startTag);
			count = _value(param, countTag);
		}
		if (start == null || count == null) {
			return invocation.proceed();
		}
		boolean oracle = "oracle".equals(dbms);

		if ("prepare".equals(invocation.getMethod().getName())) {
			String sql = boundSql.getSql();
			// Example: start 20 and count 10 give LIMIT 20, 10 on MySQL; on Oracle they give
			// ROWNUM <= 30 with rn_ > 20, which keeps rows 21 to 30.
			meta.setValue("delegate.boundSql.sql", oracle
					? "SELECT * FROM (SELECT t_.*, ROWNUM rn_ FROM (" + sql + ") t_ WHERE ROWNUM <= ?) WHERE rn_ > ?"
					: sql + " LIMIT ?, ?");
			return invocation.proceed();
		}

		Object ret = invocation.proceed();
		PreparedStatement ps = (PreparedStatement) invocation.getArgs()[0];
		// n counts the statement's own placeholders from its parameter mappings, so the two paging
		// values land right after them, at positions n + 1 and n + 2.
		int n = boundSql.getParameterMappings().size();
		ps.setInt(n + 1, oracle ? start + count : start);
		ps.setInt(n + 2, oracle ? start : count);
		return ret;
	}

	private Integer _value(MetaObject param, String tag) {
		// A missing getter or a non-numeric value, such as the string "20", yields null, and the
		// statement then runs without paging.
		Object value = param.hasGetter(tag) ? param.getValue(tag) : null;
		return value instanceof Number ? ((Number) value).intValue() : null;
	}

	@Override
	public void setProperties(Properties properties) {
		sqlRegex = properties.getProperty("sqlRegex");
		startTag = properties.getProperty("startTag");
		countTag = properties.getProperty("countTag");
		dbms = properties.getProperty("dbms");
	}

}
