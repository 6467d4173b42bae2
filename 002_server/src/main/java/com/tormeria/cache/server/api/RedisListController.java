/*
 * Exposes list operations under /api/v1/redis/list, one handler per RedisListService method. Each
 * handler binds query parameters, passes them unchanged to the service method of the same name,
 * and wraps whatever it returns with an empty message through returnSucceed from BaseController.
 * Push operations come in pairs: a plain path and an ...andexpire path that also forwards second,
 * with the paired Java methods sharing a name. No state is kept beyond the injected service.
 */
package com.tormeria.cache.server.api;

import com.tormeria.cache.server.servcie.RedisListService;
import com.tormeria.framework.api.BaseController;
import com.tormeria.framework.common.ResultInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 
* @ClassName: RedisListController  
* @Description: 操作列表对象的接口
 */
@Api(value = "redis操作list的api")
@RestController
@RequestMapping(value = "/api/v1/redis/list")
public class RedisListController extends BaseController{
	/**
	 * Injected by type; what null data or an error means for these endpoints depends on the
	 * implementation bound here.
	 */
	@Autowired
	RedisListService redisListService;
	
	@ApiOperation(value = "在名称为key的list尾添加元素values")
	@PostMapping("/rpush")
	@ApiImplicitParams({
        // As in the other controllers, required = true only documents the parameter for Swagger;
        // @RequestParam, required by default, is what makes Spring reject a request without key or
        // values.
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "values", value = "values", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo rpush(@RequestParam("key") String key,@RequestParam("values") String... values) {
		// values binds from repeated values parameters or from one comma-separated value, so a
		// single value containing commas becomes several elements. The client test pushes a and b
		// to a freshly deleted list and gets 2, and llen then also gives 2.
		return returnSucceed(redisListService.rpush(key, values),"");
	}
	
	@ApiOperation(value = "在名称为key的list头添加元素values并且设置过期时间")
	@PostMapping("/lpushandexpire")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "second", value = "second", required = true, dataType = "int", paramType = "query"),
        @ApiImplicitParam(name = "values", value = "values", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo lpush(@RequestParam("key") String key,@RequestParam("second") int second,@RequestParam("values") String... values) {
		// second comes before values here, unlike the timed string and hash handlers, because a
		// Java varargs parameter must be last; HTTP callers bind by name, so the order only
		// matters to Java callers.
		return returnSucceed(redisListService.lpush(key, second, values),"");
	}
	
	@ApiOperation(value = "在名称为key的list尾添加元素values并且设置过期时间")
	@PostMapping("/rpushandexpire")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "second", value = "second", required = true, dataType = "int", paramType = "query"),
        @ApiImplicitParam(name = "values", value = "values", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo rpush(@RequestParam("key") String key,@RequestParam("second") int second,@RequestParam("values") String... values) {
		// Same Java name as rpush above; the request path, not the presence of second, picks the
		// handler, so a second sent to /rpush is ignored.
		return returnSucceed(redisListService.rpush(key, second, values),"");
	}
	
	@ApiOperation(value = "在名称为key的list头添加元素values")
	@PostMapping("/lpush")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "values", value = "values", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo lpush(@RequestParam("key") String key,@RequestParam("values") String... values) {
		return returnSucceed(redisListService.lpush(key, values),"");
	}
	
	@ApiOperation(value = "返回名称为key的list的长度")
	@GetMapping("/llen")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo llen(@RequestParam("key") String key) {
		return returnSucceed(redisListService.llen(key),"");
	}
	
	@ApiOperation(value = "返回名称为key的list中start至end之间的元素")
	@GetMapping("/lrange")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "start", value = "start", required = true, dataType = "Long", paramType = "query"),
        @ApiImplicitParam(name = "end", value = "end", required = true, dataType = "Long", paramType = "query")
    })
	public ResultInfo lrange(@RequestParam("key") String key,@RequestParam("start") Long start,@RequestParam("end") Long end) {
		// start and end are boxed Long but required, so a missing or non-numeric value is rejected
		// by Spring before the handler runs and both reach the service non-null.
		return returnSucceed(redisListService.lrange(key, start, end),"");
	}
	
	@ApiOperation(value = "截取名称为key的list, 只保留start至end之间的元素")
	@GetMapping("/ltrim")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "start", value = "start", required = true, dataType = "Long", paramType = "query"),
        @ApiImplicitParam(name = "end", value = "end", required = true, dataType = "Long", paramType = "query")
    })
	public ResultInfo ltrim(@RequestParam("key") String key,@RequestParam("start") Long start,@RequestParam("end") Long end) {
		return returnSucceed(redisListService.ltrim(key, start, end),"");
	}
	
	@ApiOperation(value = "返回名称为key的list中index位置的元素")
	@GetMapping("/lindex")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "index", value = "index", required = true, dataType = "Long", paramType = "query")
    })
	public ResultInfo lindex(@RequestParam("key") String key,@RequestParam("index") Long index) {
		return returnSucceed(redisListService.lindex(key, index),"");
	}
	
	@ApiOperation(value = "给名称为key的list中index位置的元素赋值")
	@PostMapping("/lset")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "index", value = "index", required = true, dataType = "Long", paramType = "query"),
        @ApiImplicitParam(name = "value", value = "value", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo lset(@RequestParam("key") String key,@RequestParam("index") Long index,@RequestParam("value") String value) {
		// Mapped to POST, yet index and value are still read from the query string, not from a
		// body.
		return returnSucceed(redisListService.lset(key, index, value),"");
	}
	
	@ApiOperation(value = "删除名称为key的list中count个值为value的元素")
	@GetMapping("/lrem")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "count", value = "count", required = true, dataType = "Long", paramType = "query"),
        @ApiImplicitParam(name = "value", value = "value", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo lrem(@RequestParam("key") String key,@RequestParam("count") Long count,@RequestParam("value") String value) {
		return returnSucceed(redisListService.lrem(key, count, value),"");
	}
	
	@ApiOperation(value = "返回并删除名称为key的list中的首元素")
	@GetMapping("/lpop")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo lpop(@RequestParam("key") String key) {
		return returnSucceed(redisListService.lpop(key),"");
	}
	
	@ApiOperation(value = "返回并删除名称为key的list中的尾元素")
	@GetMapping("/rpop")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo rpop(@RequestParam("key") String key) {
		// lpop and rpop take only key and differ solely in which service method they call.
		return returnSucceed(redisListService.rpop(key),"");
	}
}
