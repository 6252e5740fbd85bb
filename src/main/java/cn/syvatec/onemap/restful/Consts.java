/*
 * Holds a shared string constant naming the UTF-8 charset.
 */
package cn.syvatec.onemap.restful;

public final class Consts {

	/**
	 * utf-8字符集
	 */
	public static final String UTF_8 = "utf-8";
}
