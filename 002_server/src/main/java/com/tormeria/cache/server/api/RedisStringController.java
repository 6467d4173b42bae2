/*
 * Exposes string-key operations under /api/v1/redis/string. Each handler passes its query
 * parameters unchanged to the RedisStringService method of the same name and wraps the result with
 * an empty message through returnSucceed from BaseController.
 */
package com.tormeria.cache.server.api;

import com.tormeria.cache.server.servcie.RedisStringService;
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
* @ClassName: RedisStringController  
* @Description: 操作字符串对象的接口
 */
@Api(value = "redis操作string的api")
@RestController
@RequestMapping(value = "/api/v1/redis/string")
public class RedisStringController extends BaseController{
	@Autowired
	RedisStringService redisStringService;
	
	@ApiOperation(value = "设置键的字符串值")
	@PostMapping("/set")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "value", value = "value", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo set(@RequestParam("key") String key,@RequestParam("value") String value) {
		// The client test stores "5" through this endpoint and gets "OK" back as data.
		return returnSucceed(redisStringService.set(key, value),"");
	}
	
	@ApiOperation(value = "获取键的字符串值")
	@GetMapping("/get")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo get(@RequestParam("key") String key) {
		return returnSucceed(redisStringService.get(key),"");
	}
	
	@ApiOperation(value = "设置键的字符串值并且设置过期时间")
	@PostMapping("/setandexpire")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "value", value = "value", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "second", value = "second", required = true, dataType = "int", paramType = "query")
    })
	public ResultInfo set(@RequestParam("key") String key,@RequestParam("value") String value,@RequestParam("second") int second) {
		// Same Java name as set above; the /setandexpire path, not the presence of second, selects
		// this handler, and a second sent to /set is ignored.
		return returnSucceed(redisStringService.set(key, value, second),"");
	}
	
	@ApiOperation(value = "获取多个键的值")
	@GetMapping("/mget")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "keys", value = "keys", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo mget(@RequestParam("keys") String... keys) {
		// keys binds from repeated keys parameters or from one comma-separated value, so a single
		// value containing commas becomes several keys.
		return returnSucceed(redisStringService.mget(keys),"");
	}
	
	@ApiOperation(value = "设置多个键值, 键和值交替")
	@PostMapping("/mset")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "keyValues", value = "keyValues", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo mset(@RequestParam("keyValues") String... keyValues) {
		// keyValues alternates key and value, so "a,1,b,2" sent as one parameter binds to four
		// elements meaning a=1 and b=2. Because that single-parameter form is split on commas, a
		// value containing a comma has to be sent as repeated keyValues parameters.
		return returnSucceed(redisStringService.mset(keyValues),"");
	}
	
	@ApiOperation(value = "键的数字值递增1")
	@PostMapping("/incr")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo incr(@RequestParam("key") String key) {
		return returnSucceed(redisStringService.incr(key),"");
	}
	
	@ApiOperation(value = "键的数字值递减1")
	@PostMapping("/decr")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo decr(@RequestParam("key") String key) {
		// After the client test stores "5", this endpoint replies 4 and a following get returns
		// "4".
		return returnSucceed(redisStringService.decr(key),"");
	}
	
	@ApiOperation(value = "判断键是否存在")
	@GetMapping("/haskey")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo hasKey(@RequestParam("key") String key) {
		return returnSucceed(redisStringService.hasKey(key),"");
	}
}
