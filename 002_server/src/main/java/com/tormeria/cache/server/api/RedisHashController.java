/*
 * Exposes the hash operations of RedisHashService over HTTP under /api/v1/redis/hash. Each handler
 * binds its query parameters (and, for the two hmset handlers, a JSON body) and calls the service
 * method of the same name with them unchanged. It then wraps the result with an empty message
 * through returnSucceed from BaseController. RedisHashServiceImpl returns null instead of throwing
 * when Redis fails, so with it a failed command reaches returnSucceed as null data rather than as
 * an exception. The controller keeps no state besides the injected service.
 */
package com.tormeria.cache.server.api;

import com.tormeria.cache.server.servcie.RedisHashService;
import com.tormeria.framework.api.BaseController;
import com.tormeria.framework.common.ResultInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 
* @ClassName: RedisHashController  
* @Description: 操作hash对象的接口
 */
@Api(value = "redis操作hash的api")
@RestController
@RequestMapping(value = "/api/v1/redis/hash")
public class RedisHashController extends BaseController{
	@Autowired
	RedisHashService redisHashService;
	
	@ApiOperation(value = "设置名称为key的hash中field的值")
	@PostMapping("/hset")
	@ApiImplicitParams({
        // required = true here only documents the parameter for Swagger. What makes Spring reject
        // a request without key is @RequestParam, whose required flag defaults to true; a missing
        // or unconvertible parameter fails before the handler runs.
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "field", value = "field", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "value", value = "value", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo hset(@RequestParam("key") String key,@RequestParam("field") String field,@RequestParam("value") String value) {
		// The reply from RedisHashServiceImpl is 1 when field is new and 0 when an existing value
		// was overwritten.
		return returnSucceed(redisHashService.hset(key, field, value),"");
	}
	
	@ApiOperation(value = "设置名称为key的hash中field的值并且设置过期时间")
	@PostMapping("/hsetandexpire")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "field", value = "field", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "value", value = "value", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "second", value = "second", required = true, dataType = "int", paramType = "query")
    })
	public ResultInfo hset(@RequestParam("key") String key,@RequestParam("field") String field,@RequestParam("value") String value,@RequestParam("second") int second) {
		// Same Java name as the handler above; Spring tells them apart by path, not by whether
		// second is present. The service writes the field and then sets second as the expiry of
		// the whole hash key, so all its fields expire together and each later call restarts the
		// timer.
		return returnSucceed(redisHashService.hset(key, field, value, second),"");
	}
	
	@ApiOperation(value = "返回名称为key的hash中field的值")
	@GetMapping("/hget")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "field", value = "field", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo hget(@RequestParam("key") String key,@RequestParam("field") String field) {
		// Null data means the field or the key is missing, or that the Redis call failed.
		return returnSucceed(redisHashService.hget(key, field),"");
	}
	
	@ApiOperation(value = "返回名称为key的hash中fields的值")
	@GetMapping("/hmget")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "fields", value = "fields", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo hmget(@RequestParam("key") String key,@RequestParam("fields") String... fields) {
		// Several fields bind from repeated fields parameters or from one comma-separated value,
		// so a single fields value containing commas is split into several names. The reply keeps
		// the request order with null for missing fields; the client test gets ["1", null] for
		// fields a and b.
		return returnSucceed(redisHashService.hmget(key, fields),"");
	}
	
	@ApiOperation(value = "设置名称为key的hash中多个field的值")
	@PostMapping("/hmset")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo hmset(@RequestParam("key") String key,@RequestBody(required = false) Map<String, String> fieldValueMap) {
		// The body is optional here, so fieldValueMap is null when a request carries none; it is
		// handed to the service as is.
		return returnSucceed(redisHashService.hmset(key, fieldValueMap),"");
	}
	
	@ApiOperation(value = "设置名称为key的hash中多个field的值并且设置过期时间")
	@PostMapping("/hmsetandexpire")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "second", value = "second", required = true, dataType = "int", paramType = "query")
    })
	public ResultInfo hmset(@RequestParam("key") String key,@RequestBody(required = false) Map<String, String> fieldValueMap,@RequestParam("second") int second) {
		// As with the timed hset, the expiry from second is set after the fields are written and
		// applies to the whole hash key.
		return returnSucceed(redisHashService.hmset(key, fieldValueMap, second),"");
	}
	
	@ApiOperation(value = "将名称为key的hash中field的值增加value")
	@PostMapping("/hincrby")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "field", value = "field", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "value", value = "value", required = true, dataType = "long", paramType = "query")
    })
	public ResultInfo hincrby(@RequestParam("key") String key,@RequestParam("field") String field,@RequestParam("value") long value) {
		// A missing field counts as 0 before value is added, so on a field holding "3", value 4
		// gives 7. A field that does not hold an integer makes Redis reply an error, which the
		// service turns into null data.
		return returnSucceed(redisHashService.hincrby(key, field, value),"");
	}
	
	@ApiOperation(value = "名称为key的hash中是否存在field")
	@PostMapping("/hexists")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "field", value = "field", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo hexists(@RequestParam("key") String key,@RequestParam("field") String field) {
		// Data is true or false, or null if the Redis call failed.
		return returnSucceed(redisHashService.hexists(key, field),"");
	}
	
	@ApiOperation(value = "删除名称为key的hash中的fields")
	@GetMapping("/hdel")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "fields", value = "fields", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo hdel(@RequestParam("key") String key,@RequestParam("fields") String... fields) {
		// Data is the number of fields actually removed, so names not in the hash do not count:
		// deleting a and b when only a exists gives 1.
		return returnSucceed(redisHashService.hdel(key, fields),"");
	}
	
	@ApiOperation(value = "返回名称为key的hash中field的数量")
	@GetMapping("/hlen")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo hlen(@RequestParam("key") String key) {
		// Redis treats a missing key as an empty hash, so this gives 0 rather than null for it.
		return returnSucceed(redisHashService.hlen(key),"");
	}
	
	@ApiOperation(value = "返回名称为key的hash中所有field")
	@GetMapping("/key")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo hkeys(@RequestParam("key") String key) {
		// The path is /key while the handler and the service method are hkeys; callers must
		// request /key.
		return returnSucceed(redisHashService.hkeys(key),"");
	}
	
	@ApiOperation(value = "返回名称为key的hash中所有value")
	@GetMapping("/hvals")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo hvals(@RequestParam("key") String key) {
		return returnSucceed(redisHashService.hvals(key),"");
	}
	
	@ApiOperation(value = "返回名称为key的hash中所有field及其value")
	@GetMapping("/hgetall")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo hgetall(@RequestParam("key") String key) {
		// A missing key yields an empty map rather than null, so null data here means the Redis
		// call failed.
		return returnSucceed(redisHashService.hgetall(key),"");
	}
}
