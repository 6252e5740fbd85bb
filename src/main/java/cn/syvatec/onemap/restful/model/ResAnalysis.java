/*
 * Holds one analysis result sent as a form: JAX-RS fills proid and result from the form parameters
 * of the same names, and the getters and setters give plain access to them.
 */
package cn.syvatec.onemap.restful.model;

import javax.ws.rs.FormParam;

/**
 * 分析结果实体
 */
public class ResAnalysis {

	/**
	 * 项目Id
	 */
	@FormParam("proid")
	private String proid;

	/**
	 * 分析结果
	 */
	@FormParam("result")
	private String result;

	public String getProid() {
		return proid;
	}

	public void setProid(String proid) {
		this.proid = proid;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
