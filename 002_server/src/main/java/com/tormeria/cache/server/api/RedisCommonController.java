/*
 * Exposes key-level operations (delete, set expiry, read expiry, type lookup, pattern search)
 * under /api/v1/redis/common. Each handler binds its query parameters, forwards them to the
 * injected RedisCommonService, and wraps the result with the inherited returnSucceed. The handlers
 * keep no state of their own, and the service field is their only shared collaborator.
 */
package com.tormeria.cache.server.api;

import com.tormeria.cache.server.servcie.RedisCommonService;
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
* @ClassName: RedisCommonController  
* @Description: 和对象key相关的一些操作
 */
@Api(value = "redis操作value的api")
@RestController
@RequestMapping(value = "/api/v1/redis/common")
public class RedisCommonController extends BaseController{
	/**
	 * Spring injects this field, and every handler below calls through it.
	 */
	@Autowired
	RedisCommonService  redisCommonService;
	
	@ApiOperation(value = "通过键删除")
    @GetMapping("/del")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query")
    })
    public ResultInfo del(@RequestParam("key") String key) {
    	// The service result becomes the first argument of returnSucceed and an empty string the
    	// second; every handler here uses this shape except type.
    	return returnSucceed(redisCommonService.del(key),"");
    }
	
	@ApiOperation(value = "设置key生存时间")
    @PostMapping("/expire")
    @ApiImplicitParams({
            // second binds as an int, so a missing or non-numeric value makes Spring reject the
            // request before the service is called.
            @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "second", value = "second", required = true, dataType = "Long", paramType = "query")
    })
    public ResultInfo expire(@RequestParam("key") String key,@RequestParam("second") int second) {
    	return returnSucceed(redisCommonService.expire(key, second),"");
    }
	
	@ApiOperation(value = "通过键获取key的过期时间")
    @GetMapping("/gettimeoutbykey")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query")
    })
    public ResultInfo getTimeoutByKey(@RequestParam("key") String key) {
    	return returnSucceed(redisCommonService.getTimeoutByKey(key),"");
    }
	
	@ApiOperation(value = "获取key的数据类型")
    @GetMapping("/type")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query")
    })
    public ResultInfo type(@RequestParam("key") String key) {
    	// Unlike the other handlers, the type result is also passed as the second argument, which
    	// takes a second service call for the same key.
    	return returnSucceed(redisCommonService.type(key),redisCommonService.type(key));
    }
	
	@ApiOperation(value = "返回满足给定pattern的所有key")
    @GetMapping("/pattern")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pattern", value = "pattern", required = true, dataType = "String", paramType = "query")
    })
    public ResultInfo keys(@RequestParam("pattern") String pattern) {
    	// The pattern string goes to the service unchanged, and whatever it returns is wrapped as
    	// is.
    	return returnSucceed(redisCommonService.keys(pattern),"");
    }
}
