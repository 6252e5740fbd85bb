/*
 * Keeps a process-wide, synchronized map from names to objects. Entries are either ready instances
 * or class-name strings stored through initBean. getBean returns an instance unchanged, but for a
 * string it creates a new object on every call.
 */
package cn.syvatec.onemap.restful.support;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * App 级别上下文助手
 */
public class AppContextHelper {

	private static Map<String, Object> beanPool = Collections
			.synchronizedMap(new HashMap<>());

	/**
	 * 初始化BEAN容器
	 * 
	 * @param clazz
	 *            Class
	 * @return Model
	 */
	public static Object createBean(Class<?> clazz) {
		try {
			// Keyed by the fully qualified class name, so calling again for the same class
			// replaces the earlier instance; the class needs an accessible no-argument
			// constructor.
			beanPool.put(clazz.getName(), clazz.newInstance());
			return beanPool.get(clazz.getName());
		} catch (InstantiationException e) {
			throw new RuntimeException(e.getLocalizedMessage());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e.getLocalizedMessage());
		}
	}

	/**
	 * 注入BEan对象
	 * 
	 * @param name
	 *            注册名称
	 * @param value
	 *            注入Bean对象或者 class
	 * @return 注入bean
	 */
	public static Object initBean(String name, Object value) {
		beanPool.put(name, value);
		return beanPool.get(name);
	}

	/**
	 * 根据名称请求BEAN
	 * 
	 * @param name
	 *            bean 名称
	 * @return BEAN对象，如果bean 不存在，返回空
	 */
	public static Object getBean(String name) {
		Object target = beanPool.get(name);

		Object obj = null;
		if (target == null) {
			return null;
		}
		// Any String value is taken as a class name to instantiate, so a plain string can't be
		// read back as itself.
		if (target.getClass() != String.class) {
			obj = target;
		} else {
			String className = (String) target;
			try {
				obj = Class.forName(className).newInstance();
			} catch (Exception e) {
				throw new RuntimeException(e.getLocalizedMessage());
			}
		}
		return obj;
	}
}
