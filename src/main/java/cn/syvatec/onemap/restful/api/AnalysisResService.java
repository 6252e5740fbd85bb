/*
 * Exposes REST endpoints under /analysis that read and write analysis-result documents in a single
 * MongoDB collection through MongoQuery. The lookup filters on the proid field and maps each match
 * to ResAnalysis. The save binds form fields into a ResAnalysis, writes it and returns the new
 * document's id as plain text.
 */
package cn.syvatec.onemap.restful.api;

import cn.syvatec.onemap.restful.model.ResAnalysis;

import com.cybermkd.mongo.kit.MongoQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * 结果数据支持类
 */
@Path("/analysis")
@Api(value = "analysis", description = "analysis result api")
public class AnalysisResService {

	/**
	 * Both endpoints use this one collection, so saved records are the ones the lookup finds.
	 */
	private static final String CO_NAME="Res_Analysis";
	
	public AnalysisResService() {
		super();
	}

	/**
	 * 根据proId查找分析结果记录
	 * 
	 * @param proId
	 *            项目Id
	 * @return 分析结果任务实体
	 */
	@GET
	@Path("/find/{proid}")
	@Produces(MediaType.APPLICATION_JSON)
	@ApiOperation(value = "findByProid", notes = "根据proid查找分析结果记录", response = ResAnalysis.class, httpMethod = "GET")
	public List<ResAnalysis> findByProId(@PathParam("proid") String proId) {
		// Each call builds its own query rather than sharing one across requests.
		MongoQuery query = new MongoQuery().use(CO_NAME);
		return query.eq("proid", proId).find(ResAnalysis.class);
	}

	/**
	 * 保存分析结果记录
	 * 
	 * @param res
	 *            分析结果实体
	 * @return 保存记录的Id
	 */
	@POST
	@Path("/save")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces(MediaType.TEXT_PLAIN)
	@ApiOperation(value = "save", notes = "保存分析结果", response = String.class, httpMethod = "POST")
	public String save(@BeanParam ResAnalysis res) {
		// This check runs only when the JVM has assertions enabled with -ea; otherwise a missing
		// proid is not rejected here.
		assert(res.getProid()!=null);
		
		MongoQuery query = new MongoQuery().use(CO_NAME);
		query.set(res).save();
		// The id is read from the same query object that performed the save, so it refers to the
		// document just written.
		return query.getId();
	}
}
