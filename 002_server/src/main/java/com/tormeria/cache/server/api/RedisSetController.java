/*
 * Exposes set operations under /api/v1/redis/set. Each endpoint binds its query parameters,
 * forwards them unchanged to the injected RedisSetService, and wraps the service result through
 * the inherited returnSucceed with an empty second argument. The handlers hold no state, and the
 * service field is the only shared collaborator. Multi-value parameters such as members and keys
 * bind to String arrays. Two pairs of overloaded Java methods, sadd and srandmember, are kept
 * apart only by their distinct request paths.
 */
package com.tormeria.cache.server.api;

import com.tormeria.cache.server.servcie.RedisSetService;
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
* @ClassName: RedisSetController  
* @Description: 操作集合对象的接口
 */
@Api(value = "redis操作set的api")
@RestController
@RequestMapping(value = "/api/v1/redis/set")
public class RedisSetController extends BaseController{
	/**
	 * Spring injects this field, and every handler below dereferences it.
	 */
	@Autowired
	RedisSetService redisSetService;
	
	@ApiOperation(value = "向名称为key的set中添加元素member")
	@PostMapping("/sadd")
	@ApiImplicitParams({
        // Spring fills the members array either from repeated query parameters or from one
        // comma-separated value: members=a,b and members=a&members=b both yield [a, b].
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "members", value = "members", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo sadd(@RequestParam("key") String key,@RequestParam("members")  String... members) {
		// The whole members array reaches the service in one call rather than one call per member.
		return returnSucceed(redisSetService.sadd(key, members),"");
	}
	
	/**
	 * This method shares the Java name sadd with the handler above, but it is reached at
	 * /saddandexpire, so the overload never decides routing.
	 */
	@ApiOperation(value = "向名称为key的set中添加元素memberb并且设置过期时间")
	@PostMapping("/saddandexpire")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "second", value = "second", required = true, dataType = "int", paramType = "query"),
        @ApiImplicitParam(name = "members", value = "members", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo sadd(@RequestParam("key") String key, @RequestParam("second") int second, @RequestParam("members")  String... members) {
		// The service overload takes second between key and members, the same order as the bound
		// parameters here.
		return returnSucceed(redisSetService.sadd(key,second, members),"");
	}
	
	
	
	@ApiOperation(value = "删除名称为key的set中的元素member")
	@GetMapping("/srem")
	@ApiImplicitParams({
        // Removal uses the same array binding as sadd, so several members can be removed in one
        // request.
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "members", value = "members", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo srem(@RequestParam("key") String key,@RequestParam("members") String... members) {
		return returnSucceed(redisSetService.srem(key, members),"");
	}
	
	@ApiOperation(value = "随机返回并删除名称为key的set中一个元素")
	@GetMapping("/spop")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo spop(@RequestParam("key") String key) {
		// The key is the only input, and the service result is returned with no further checks.
		return returnSucceed(redisSetService.spop(key),"");
	}
	
	@ApiOperation(value = "返回名称为key的set的基数")
	@GetMapping("/scard")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo scard(@RequestParam("key") String key) {
		return returnSucceed(redisSetService.scard(key),"");
	}
	
	@ApiOperation(value = "测试member是否是名称为key的set的元素")
	@GetMapping("/sismember")
	@ApiImplicitParams({
        // member is a single String, not an array, so a comma in its value stays part of that one
        // string instead of splitting it.
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "member", value = "member", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo sismember(@RequestParam("key") String key,@RequestParam("member") String member) {
		return returnSucceed(redisSetService.sismember(key,member),"");
	}
	
	@ApiOperation(value = "求交集")
	@GetMapping("/sinter")
	@ApiImplicitParams({
        // All source keys arrive as one array; keys=s1,s2 gives the service [s1, s2].
        @ApiImplicitParam(name = "keys", value = "keys", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo sinter(@RequestParam("keys")  String...keys) {
		return returnSucceed(redisSetService.sinter(keys),"");
	}
	
	@ApiOperation(value = "求交集并将交集保存到dstkey的集合")
	@GetMapping("/sinterstore")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "dstkey", value = "dstkey", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "keys", value = "keys", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo sinterstore(@RequestParam("dstkey") String dstkey, @RequestParam("keys") String... keys) {
		// The destination key is bound separately and passed first, so a dstkey value never ends
		// up inside the keys array.
		return returnSucceed(redisSetService.sinterstore(dstkey, keys),"");
	}
	
	@ApiOperation(value = "求并集")
	@GetMapping("/sunion")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "keys", value = "keys", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo sunion(@RequestParam("keys") String... keys) {
		// The union takes the same array binding as sinter, with keys kept in request order.
		return returnSucceed(redisSetService.sunion(keys),"");
	}
	
	@ApiOperation(value = "求并集并将并集保存到dstkey的集合")
	@GetMapping("/sunionstore")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "dstkey", value = "dstkey", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "keys", value = "keys", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo sunionstore(@RequestParam("dstkey") String dstkey,@RequestParam("keys")  String... keys) {
		// As with sinterstore, dstkey comes first and the source keys follow as an array.
		return returnSucceed(redisSetService.sunionstore(dstkey, keys),"");
	}
	
	@ApiOperation(value = "求差集")
	@GetMapping("/sdiff")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "keys", value = "keys", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo sdiff(@RequestParam("keys")  String...keys) {
		// The keys array keeps the order of the request values and is passed in that order, which
		// a difference depends on.
		return returnSucceed(redisSetService.sdiff(keys),"");
	}
	
	@ApiOperation(value = "求差集并将差集保存到dstkey的集合")
	@GetMapping("/sdiffstore")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "dstkey", value = "dstkey", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "keys", value = "keys", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo sdiffstore(@RequestParam("dstkey") String dstkey, @RequestParam("keys") String ...keys) {
		// dstkey comes first, followed by the ordered source keys, the same argument layout as the
		// other store endpoints.
		return returnSucceed(redisSetService.sdiffstore(dstkey, keys),"");
	}
	
	@ApiOperation(value = "返回名称为key的set的所有元素")
	@GetMapping("/smembers")
	@ApiImplicitParams({
		 @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query")
	})
	public ResultInfo smembers(@RequestParam("key") String key) {
		// Returns whatever collection the service yields for the key, wrapped unchanged.
		return returnSucceed(redisSetService.smembers(key),"");
	}
	
	@ApiOperation(value = "随机返回名称为key的set的一个元素")
	@GetMapping("/srandmember")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query")
    })
	public ResultInfo srandmember(@RequestParam("key") String key) {
		// This is the single-element variant at /srandmember; the count variant below shares the
		// Java name but is mapped at /srandmemberandcount.
		return returnSucceed(redisSetService.srandmember(key),"");
	}	
	
	@ApiOperation(value = "随机返回名称为key的set的count个元素")
	@GetMapping("/srandmemberandcount")
	@ApiImplicitParams({
        // count binds as an int, so a missing or non-numeric value fails binding before the
        // service is called.
        @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "count", value = "count", required = true, dataType = "int", paramType = "query")
    })
	public ResultInfo srandmember(@RequestParam("key") String key,@RequestParam("count") int count) {
		// count goes to the service as given, and zero or negative values are not checked here.
		return returnSucceed(redisSetService.srandmember(key, count),"");
	}	
	
	
}
