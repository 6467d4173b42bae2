/*
 * Exposes sorted-set operations over HTTP under /api/v1/redis/zset, with one handler per
 * operation. Each handler binds query parameters, hands them unchanged to the injected
 * RedisZSetService, and wraps whatever the service returns with the inherited returnSucceed and an
 * empty message string. No handler keeps state between requests; the only shared member is the
 * service reference. Handlers do no range, sign or emptiness checks of their own, so every such
 * rule belongs to the service.
 */
package com.tormeria.cache.server.api;

import com.tormeria.cache.server.servcie.RedisZSetService;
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
 * The class-level path prefix is joined to each method's mapping, so for example the zcard handler
 * answers at /api/v1/redis/zset/zcard.
 */
@Api(value = "redis操作zset的api")
@RestController
@RequestMapping("/api/v1/redis/zset")
public class RedisZSetController extends BaseController {

    /**
     * Field injection fills this after construction; there is no constructor, so the controller
     * only works once Spring has wired it, and a test creating it with new must set this field by
     * hand.
     */
    @Autowired
    RedisZSetService redisZSetService;

    /**
     * 向名称为key的zset中添加元素member，score用于排序。如果该元素已经存在，则根据score更新该元素的顺序并设置过期时间
     */
    @ApiOperation(value = "向名称为key的zset中添加元素member，score用于排序。如果该元素已经存在，则根据score更新该元素的顺序并设置过期时间")
    @ApiImplicitParams({
            // These annotations only describe the parameters for Swagger; actual binding and the
            // required check come from the @RequestParam annotations on the method.
            @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "score", value = "score", required = true, dataType = "double", paramType = "query"),
            @ApiImplicitParam(name = "member", value = "member", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "second", value = "second", required = true, dataType = "int", paramType = "query")})
    @PostMapping("/zaddandexpire")
    public ResultInfo zadd(@RequestParam(value = "key") String key,
                           @RequestParam(value = "score") double score,
                           @RequestParam(value = "member") String member,
                           @RequestParam(value = "second") int second){
        // This zadd overload takes four parameters while the other takes three, so Java tells them
        // apart by arity and Spring by path; second is bound as a primitive int, so a missing or
        // non-numeric value is rejected before the method runs.
        return returnSucceed(redisZSetService.zadd(key,score,member,second),"");
    }
    /**
     * 向名称为key的zset中添加元素member，score用于排序。如果该元素已经存在，则根据score更新该元素的顺序
     */
    @ApiOperation(value = "向名称为key的zset中添加元素member，score用于排序。如果该元素已经存在，则根据score更新该元素的顺序")
    @ApiImplicitParams({
            // Same parameters as the expiring variant minus second, documented separately because
            // the two handlers sit on different paths.
            @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "score", value = "score", required = true, dataType = "double", paramType = "query"),
            @ApiImplicitParam(name = "member", value = "member", required = true, dataType = "String", paramType = "query")
    })
    @PostMapping("/zadd")
    public ResultInfo zadd(@RequestParam(value = "key") String key,
                           @RequestParam(value = "score") double score,
                           @RequestParam(value = "member") String member) {
        // Delegates to the three-argument service zadd, so no expiry value is passed along from
        // this endpoint.
        return returnSucceed(redisZSetService.zadd(key,score,member),"");
    }

    /**
     * 删除名称为key的zset中的元素member
     */
    @ApiOperation(value = "删除名称为key的zset中的元素member")
    @ApiImplicitParams({
            // Documented as a single String, but the handler binds an array, so a client can send
            // several members at once.
            @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "members", value = "members", required = true, dataType = "String", paramType = "query")
    })
    @GetMapping("/zrem")
    public ResultInfo zrem(@RequestParam(value = "key") String key,
                           @RequestParam(value = "members") String... members) {
        // Spring fills the varargs array either from repeated members parameters or by splitting
        // one comma-separated value, so members=a,b arrives as an array of two, a and b; a member
        // name that itself contains a comma would therefore be split.
        return returnSucceed(redisZSetService.zrem(key,members),"");
    }


    /**
     * 如果在名称为key的zset中已经存在元素member，则该元素的score增加increment；
     * 否则向集合中添加该元素，其score的值为increment
     */
    @ApiOperation(value = "如果在名称为key的zset中已经存在元素member，则该元素的score增加increment；" +
            "否则向集合中添加该元素，其score的值为increment")
    @ApiImplicitParams({
            // Here the score parameter is the increment amount rather than an absolute score, as
            // the method comment explains.
            @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "score", value = "score", required = true, dataType = "double", paramType = "query"),
            @ApiImplicitParam(name = "member", value = "member", required = true, dataType = "String", paramType = "query")})
    @GetMapping("/zincrby")
    public ResultInfo zincrby(@RequestParam(value = "key") String key,
                           @RequestParam(value = "score") double score,
                           @RequestParam(value = "member") String member) {
        // The increment travels to the service unchanged, so a negative score such as -2.5 is
        // passed as -2.5 and is not rejected here.
        return returnSucceed(redisZSetService.zincrby(key,score,member),"");
    }

    /**
     * 返回名称为key的zset（元素已按score从小到大排序）中member元素的rank（即index，从0开始），若没有member元素，返回“nil”
     */
    @ApiOperation(value = "返回名称为key的zset（元素已按score从小到大排序）中member元素的rank（即index，从0开始）" +
            "，若没有member元素，返回“nil”")
    @ApiImplicitParams({
            // Only key and member are needed; the ascending order is the service's concern.
            @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "member", value = "member", required = true, dataType = "String", paramType = "query")})
    @GetMapping("/zrank")
    public ResultInfo zrank(@RequestParam(value = "key") String key,
                            @RequestParam(value = "member") String member) {
        // Whatever the service returns for an absent member is wrapped as is, so the controller
        // does not turn it into an error.
        return returnSucceed(redisZSetService.zrank(key,member),"");
    }


    /**
     * 返回名称为key的zset（元素已按score从大到小排序）中member元素的rank（即index，从0开始），若没有member元素，返回“ni;”
     */
    @ApiOperation(value = "返回名称为key的zset（元素已按score从大到小排序）中member元素的rank（即index，从0开始）" +
            "，若没有member元素，返回“ni;”")
    @ApiImplicitParams({
            // Mirrors zrank with the order reversed; the parameter binding is identical.
            @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "member", value = "member", required = true, dataType = "String", paramType = "query")})
    @GetMapping("/zrevrank")
    public ResultInfo zrevrank(@RequestParam(value = "key") String key,
                               @RequestParam(value = "member") String member) {
        // Delegates to the service's zrevrank with the same two strings, unchanged.
        return returnSucceed(redisZSetService.zrevrank(key,member),"");
    }

    /**
     * 返回名称为key的zset（元素已按score从小到大排序）中的index从start到end的所有元素
     */
    @ApiOperation(value = "返回名称为key的zset（元素已按score从小到大排序）中的index从start到end的所有元素")
    @ApiImplicitParams({
            // start and end are declared as boxed Long, but because both are required a missing
            // value fails binding, so the service never receives null here.
            @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "start", value = "start", required = true, dataType = "Long", paramType = "query"),
            @ApiImplicitParam(name = "end", value = "end", required = true, dataType = "Long", paramType = "query")})
    @GetMapping("/zrange")
    public ResultInfo zrange(@RequestParam(value = "key") String key,
                             @RequestParam(value = "start") Long start,
                             @RequestParam(value = "end") Long end) {
        // Indices pass straight through: start=0 and end=2 reach the service as 0L and 2L, and no
        // check is made that start is not greater than end.
        return returnSucceed(redisZSetService.zrange(key,start,end),"");
    }


    /**
     * 返回名称为key的zset（元素已按score从大到小排序）中的index从start到end的所有元素
     */
    @ApiOperation(value = "返回名称为key的zset（元素已按score从大到小排序）中的index从start到end的所有元素")
    @ApiImplicitParams({
            // Shares the start/end contract of zrange, only the ordering direction differs.
            @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "start", value = "start", required = true, dataType = "Long", paramType = "query"),
            @ApiImplicitParam(name = "end", value = "end", required = true, dataType = "Long", paramType = "query")})
    @GetMapping("/zrevrange")
    public ResultInfo zrevrange(@RequestParam(value = "key") String key,
                                @RequestParam(value = "start") Long start,
                                @RequestParam(value = "end") Long end) {
        // Delegates with the same boxed indices, so a request with start=1, end=3 reaches the
        // service as 1L and 3L.
        return returnSucceed(redisZSetService.zrevrange(key,start,end),"");
    }

    /**
     * 返回名称为key的zset中score >= min且score <= max的所有元素
     */
    @ApiOperation(value = "返回名称为key的zset中score >= min且score <= max的所有元素")
    @ApiImplicitParams({
            // min and max are taken as strings rather than numbers, so the text is not parsed or
            // validated by the controller.
            @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "min", value = "min", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "max", value = "max", required = true, dataType = "String", paramType = "query")})
    @GetMapping("/zrangebyscore")
    public ResultInfo zrangeByScore(@RequestParam(value = "key") String key,
                                    @RequestParam(value = "min") String min,
                                    @RequestParam(value = "max") String max) {
        // The raw min and max strings are forwarded, leaving any numeric conversion or
        // interpretation of their text to the service.
        return returnSucceed(redisZSetService.zrangeByScore(key,min,max),"");
    }


    /**
     * 返回名称为key的zset的基数
     */
    @ApiOperation(value = "返回名称为key的zset的基数")
    @ApiImplicitParams({
            // Takes only the key; there are no paging or range parameters for this count.
            @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query")})
    @GetMapping("/zcard")
    public ResultInfo zcard(@RequestParam(value = "key") String key){
        // Delegates directly and returns the service's count inside the success wrapper.
        return returnSucceed(redisZSetService.zcard(key),"");
    }


    /**
     * 返回名称为key的zset中元素element的score
     */
    @ApiOperation(value = "返回名称为key的zset中元素element的score")
    @ApiImplicitParams({
            // The query parameter is named element here, not member as in the other handlers, so
            // clients must use that name.
            @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "element", value = "element", required = true, dataType = "String", paramType = "query")})
    @GetMapping("/zscore")
    public ResultInfo zscore(@RequestParam(value = "key") String key,
                             @RequestParam(value = "element") String element){
        // Forwards key and element unchanged and wraps the service's score result.
        return returnSucceed(redisZSetService.zscore(key,element),"");
    }

    /**
     * 删除名称为key的zset中rank >= min且rank <= max的所有元素
     */
    @ApiOperation(value = "删除名称为key的zset中rank >= min且rank <= max的所有元素")
    @ApiImplicitParams({
            // min and max are primitive long, so non-numeric text fails binding before the method
            // runs; the service receives the raw values, e.g. min=0 and max=1 as 0L and 1L.
            @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "min", value = "min", required = true, dataType = "long", paramType = "query"),
            @ApiImplicitParam(name = "max", value = "max", required = true, dataType = "long", paramType = "query")})
    @GetMapping("/zremrangebyrank")
    public ResultInfo zremrangeByRank(@RequestParam(value = "key") String key,
                                      @RequestParam(value = "min") long min,
                                      @RequestParam(value = "max") long max){
        // Delegates to zremrangeByRank, and whatever the service returns is wrapped as the success
        // data.
        return returnSucceed(redisZSetService.zremrangeByRank(key,min,max),"");
    }

    /**
     * 查询名称为key的zset中rank >= min且rank <= max的所有元素
     */
    @ApiOperation(value = "查询名称为key的zset中rank >= min且rank <= max的所有元素")
    @ApiImplicitParams({
            // Unlike zrangebyscore, these bounds are bound as primitive long values, not strings,
            // so only whole numbers pass binding.
            @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "min", value = "min", required = true, dataType = "long", paramType = "query"),
            @ApiImplicitParam(name = "max", value = "max", required = true, dataType = "long", paramType = "query")})
    @GetMapping("/zrevrangebyscore")
    public ResultInfo zrevrangeByScore(@RequestParam(value = "key") String key,
                                       @RequestParam(value = "min") long min,
                                       @RequestParam(value = "max") long max){
        // min and max are forwarded as longs in the order received; the controller does not swap
        // or compare them.
        return returnSucceed(redisZSetService.zrevrangeByScore(key,min,max),"");
    }

    /**
     * 删除名称为key的zset中score >= min且score <= max的所有元素
     */
    @ApiOperation(value = "删除名称为key的zset中score >= min且score <= max的所有元素")
    @ApiImplicitParams({
            // As in zrangebyscore, the score bounds arrive as strings and are not parsed by the
            // controller.
            @ApiImplicitParam(name = "key", value = "key", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "min", value = "min", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "max", value = "max", required = true, dataType = "String", paramType = "query")})
    @GetMapping("/zremrangebyscore")
    public ResultInfo zremrangeByScore(@RequestParam(value = "key") String key,
                                       @RequestParam(value = "min") String min,
                                       @RequestParam(value = "max") String max){
        // Forwards the string bounds to zremrangeByScore and wraps its result in the same success
        // envelope as every other handler.
        return returnSucceed(redisZSetService.zremrangeByScore(key,min,max),"");
    }

}
