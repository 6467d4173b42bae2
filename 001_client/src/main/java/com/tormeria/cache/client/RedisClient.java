/*
 * Declares the HTTP contract through which other services reach a remote cache service. Each
 * method mirrors one Redis-style command on strings, hashes, lists, sets or sorted sets and is
 * bound to its own endpoint path under /api/v1/redis. Spring Cloud OpenFeign builds a proxy for
 * the interface, which turns each call's arguments into query parameters (or, for the hmset pair,
 * a request body) and decodes the reply into ResultInfo. When a call fails, the proxy hands the
 * cause to RedisError, which supplies a substitute implementation. The interface keeps no state,
 * and each "andexpire" variant sends the value and its lifetime in a single request.
 */
package com.tormeria.cache.client;

import com.tormeria.cache.client.error.RedisError;
import com.tormeria.framework.common.ResultInfo;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * With no url attribute, the name is looked up by Spring Cloud as a service id, not used as a host
 * name. Feign builds each request from the annotations alone, so every verb and path below must
 * match the server's route exactly. Java overloads such as hset, hmset, set or zadd work here
 * because each overload carries its own path. The fallback factory class must implement every one
 * of them.
 */
@FeignClient(name = "service-cache-server", fallbackFactory = RedisError.class)
public interface RedisClient {

    /**
     * -------------------------------------------------common-----------------------------------------------------
     */

    /**
     * 删除key
     * @param key key
     */
    @GetMapping(value = "/api/v1/redis/common/del")
    ResultInfo del(@RequestParam("key") String key);

    /**
     * 设置过期时间
     * @param key key
     * @param second 秒
     */
    @PostMapping(value = "/api/v1/redis/common/expire")
    ResultInfo expire(@RequestParam("key") String key, @RequestParam("second") int second);

    /**
     * Sends the key as the only query parameter over GET. The return type is the raw ResultInfo,
     * as in most methods here, so the payload type inside it is not checked at compile time.
     */
    @GetMapping(value = "/api/v1/redis/common/gettimeoutbykey")
    ResultInfo getTimeoutByKey(@RequestParam("key") String key);
    /**
     * Get the type of value stored at key.
     * The different types that can be returned are: string, list, set, zset and hash.
     */
    @GetMapping(value = "/api/v1/redis/common/type")
    ResultInfo type(@RequestParam("key") String key);

    /**
     * 根据关键字获取key
     * @param pattern 匹配模式
     */
    @GetMapping(value = "/api/v1/redis/common/pattern")
    ResultInfo keys(@RequestParam("pattern") String pattern);

    // ----------------------hash操作-----------------------

    /**
     * 存储的hash表中设置在key中的field的值的值。如果key不存在，a new key holding a hash is created. If field already exists in the hash, it is overwritten.
     */
    @PostMapping(value = "/api/v1/redis/hash/hset")
    ResultInfo hset(@RequestParam("key") String key,
                                       @RequestParam("field") String field, @RequestParam("value") String value);

    /**
     * Overload of hset posted to the hsetandexpire path with second as one more query parameter,
     * so the write and the lifetime travel in one request. For example, hset("k", "f", "v", 60)
     * sends key=k, field=f, value=v and second=60.
     */
    @PostMapping(value = "/api/v1/redis/hash/hsetandexpire")
    ResultInfo hset(@RequestParam("key") String key,
                                       @RequestParam("field") String field, @RequestParam("value") String value, @RequestParam("second") int second);


    /**
     * 检索存储在指定hash字段的值key
     */
    @GetMapping(value = "/api/v1/redis/hash/hget")
    ResultInfo hget(@RequestParam("key") String key,
                                       @RequestParam("field") String field);

    /**
     * 检索存储在指定hash字段的value
     */
    @GetMapping(value = "/api/v1/redis/hash/hmget")
    ResultInfo<List<String>> hmget(@RequestParam("key") String key,
                                                  @RequestParam("fields") String... fields);


    /**
     * Unlike hset, the field/value pairs travel in the request body, encoded by Feign's configured
     * encoder, while the key stays a query parameter. Many pairs can be sent without lengthening
     * the URL.
     */
    @PostMapping(value = "/api/v1/redis/hash/hmset")
    ResultInfo hmset(@RequestParam("key") String key,
                                      @RequestBody(required = false) Map<String, String> fieldValueMap);

    /**
     * Same body layout as the two-argument hmset, with second added as a query parameter beside
     * the body. The separate hmsetandexpire path is what tells the two overloads apart on the
     * wire.
     */
    @PostMapping(value = "/api/v1/redis/hash/hmsetandexpire")
    ResultInfo hmset(@RequestParam("key") String key,
                                      @RequestBody(required = false) Map<String, String> fieldValueMap, @RequestParam("second") int second);

    /**
     * 通过散列key和字段名称递增步骤
     * 如果该字段包含的值不是一个整数，或者是不是可以表示的一个整数，这个错误被返回。
     * 如果不存在该字段，则该值被设置为0之前执行操作
     */
    @PostMapping(value = "/api/v1/redis/hash/hincrby")
    ResultInfo hincrby(@RequestParam("key") String key, @RequestParam("field") String field,
                                        @RequestParam("value") long value);

    /**
     * 要检测该字段是否在散列中存储的信息
     */
    @PostMapping(value = "/api/v1/redis/hash/hexists")
    ResultInfo hexists(@RequestParam("key") String key, @RequestParam("field") String field);

    /**
     * 删除hash中指定的字段
     */
    @GetMapping(value = "/api/v1/redis/hash/hdel")
    ResultInfo hdel(@RequestParam("key") String key, @RequestParam("fields") String... fields);

    /**
     * 得到key中的字段数
     */
    @GetMapping(value = "/api/v1/redis/hash/hlen")
    ResultInfo hlen(@RequestParam("key") String key);

    /**
     * The path ends in /hash/key rather than /hash/hkeys, so the route cannot be derived from the
     * method name. This literal must be kept in step with the server's mapping.
     */
    @GetMapping(value = "/api/v1/redis/hash/key")
    ResultInfo hkeys(@RequestParam("key") String key);

    /**
     * Fetches only the hash's values. The keys come from hkeys in a separate request, so the hash
     * may change between the two calls.
     */
    @GetMapping(value = "/api/v1/redis/hash/hvals")
    ResultInfo hvals(@RequestParam("key") String key);

    /**
     * Reads the whole hash in one request, where hkeys plus hvals take two.
     */
    @GetMapping(value = "/api/v1/redis/hash/hgetall")
    ResultInfo hgetall(@RequestParam("key") String key);

    //---------------------------------list start-----------------------------
    /**
     * Insert 在列表尾部插入元素。如果该键不存在，操作之前创建空列表。当键保持的不是列表值，将返回一个错误。
     */
    @PostMapping(value = "/api/v1/redis/list/rpush")
    ResultInfo rpush(@RequestParam("key") String key, @RequestParam("values") String... values);

    /**
     * second sits before values because a Java varargs parameter must be the last one. Feign sends
     * each element of values as its own values query parameter. For example, lpush("q", 30, "a",
     * "b") sends key=q, second=30 and values=a, values=b.
     */
    @PostMapping(value = "/api/v1/redis/list/lpushandexpire")
    ResultInfo lpush(@RequestParam("key") String key, @RequestParam("second") int second,
                                 @RequestParam("values") String... values);

    /**
     * Mirror of the expiring lpush on the rpushandexpire path. Overload resolution picks this one
     * only when an int follows the key, so rpush("k", "5") still goes to the plain rpush, while
     * rpush("k", 5) comes here.
     */
    @PostMapping(value = "/api/v1/redis/list/rpushandexpire")
    ResultInfo rpush(@RequestParam("key") String key, @RequestParam("second") int second,
                                 @RequestParam("values") String... values);

    /**
     * Insert 在列表的头部插入的所有指定值key
     * 如果key现有的列表不包含任何值，列表在设置操作前的空列表。当key举行一个不是list类型的期间，将抛出一个错误。
     */
    @PostMapping(value = "/api/v1/redis/list/lpush")
    ResultInfo lpush(@RequestParam("key") String key, @RequestParam("values") String... values);

    /**
     * 发现key列表的长度
     */
    @GetMapping(value = "/api/v1/redis/list/llen")
    ResultInfo llen(@RequestParam("key") String key);

    /**
     * List 返回列表指定范围内的元素key
     */
    @GetMapping(value = "/api/v1/redis/list/lrange")
    ResultInfo lrange(@RequestParam("key") String key, @RequestParam("start") Long start,
                                   @RequestParam("end") Long end);

    /**
     * Trim 键列表，仍然指定这两个端点之间的索引是指范围。
     * LPUSH mylist someelement
     * LTRIM mylist 0 99
     * the above two commands will push elements in the list taking care that the list will not grow without limits. This pattern is very common when using Redis to create capped collections of recent items.
     */
    @GetMapping(value = "/api/v1/redis/list/ltrim")
    ResultInfo ltrim(@RequestParam("key") String key, @RequestParam("start") Long start,
                                  @RequestParam("end") Long end);

    /**
     * 从存储在键控索引的列表中检索元素
     */
    @GetMapping(value = "/api/v1/redis/list/lindex")
    ResultInfo lindex(@RequestParam("key") String key, @RequestParam("index") Long index);

    /**
     * 设置列表索引的值为元素的值
     */
    @PostMapping(value = "/api/v1/redis/list/lset")
    ResultInfo lset(@RequestParam("key") String key, @RequestParam("index") Long index,
                                 @RequestParam("value") String value);

    /**
     * 根据值，删除count对应的数量。
     * COUNT > 0 : 从头到尾, 删的数量count
     * COUNT < 0 :从尾到头, 删的数量count
     * COUNT = 0 : 删除列表中等于value的所有元素
     */
    @GetMapping(value = "/api/v1/redis/list/lrem")
    ResultInfo lrem(@RequestParam("key") String key, @RequestParam("count") Long count,
                                 @RequestParam("value") String value);

    /**
     * 删除列表中第一个元素，并返回这个元素
     */
    @GetMapping(value = "/api/v1/redis/list/lpop")
    ResultInfo lpop(@RequestParam("key") String key);

    /**
     * 移除并返回存储的最后一个元素 key 列表
     */
    @GetMapping(value = "/api/v1/redis/list/rpop")
    ResultInfo rpop(@RequestParam("key") String key);

    //---------------------------------list end-----------------------------


    //---------------------------------set start-----------------------------
    /**
     * Sadd 在指定key的集合添加元素。在这个集合中已经存在将被忽略。
     * 如果key不存在，一个新的集合中创建的该键值添加之前。当值存储在key并非是集合时，将返回一个错误。
     */
    @PostMapping(value = "/api/v1/redis/set/sadd")
    ResultInfo sadd(@RequestParam("key") String key, @RequestParam("members") String... members);

    /**
     * Keeps the same argument order as the expiring list pushes, key, then second, then the
     * varargs members, for the same varargs-last reason. All of them are sent as query parameters
     * on a POST.
     */
    @PostMapping(value = "/api/v1/redis/set/saddandexpire")
    ResultInfo sadd(@RequestParam("key") String key, @RequestParam("second") int second,
                                 @RequestParam("members") String... members);


    /**
     * SREM 从存储在键值元件的公司中的元素去除。不是一个集合的成员，将这些元素的值存储在key被忽略。
     * 一个错误将被返回，当key保持一个值，而不是一套。
     */
    @GetMapping(value = "/api/v1/redis/set/srem")
    ResultInfo srem(@RequestParam("key") String key, @RequestParam("members") String... members);

    /**
     * 移除并返回一个随机元素从存储该键值设置
     */
    @GetMapping(value = "/api/v1/redis/set/spop")
    ResultInfo spop(@RequestParam("key") String key);

    /**
     * 查询该集合的基数
     * 当Key不存在时，返回0。
     */
    @GetMapping(value = "/api/v1/redis/set/scard")
    ResultInfo scard(@RequestParam("key") String key);

    /**
     * 判断 member 元素是否集合 key 的成员
     */
    @GetMapping(value = "/api/v1/redis/set/sismember")
    ResultInfo sismember(@RequestParam("key") String key, @RequestParam("member") String member);

    /**
     * S 返回的集合的结果交集
     */
    @GetMapping(value = "/api/v1/redis/set/sinter")
    ResultInfo sinter(@RequestParam("keys") String... keys);

    /**
     * S 该命令的作用类似于简单的sinter，不是返回结果集，结果集存储在目的中。如果目的已经存在，它会被重写
     */
    @GetMapping(value = "/api/v1/redis/set/sinterstore")
    ResultInfo sinterstore(@RequestParam("dstkey") String dstkey,
                                             @RequestParam("keys") String... keys);

    /**
     * 返回给定的多并集集的所有给定的集合的成员
     */
    @GetMapping(value = "/api/v1/redis/set/sunion")
    ResultInfo sunion(@RequestParam("keys") String... keys);

    /**
     * S 该命令和SUNION相当简单，而不是仅仅返回结果集，它是存储在目的
     */
    @GetMapping(value = "/api/v1/redis/set/sunionstore")
    ResultInfo sunionstore(@RequestParam("dstkey") String dstkey,
                                             @RequestParam("keys") String... keys);

    /**
     * S 返回给定的多组的成员之间的差异。不存在键值视为空的集合。
     */
    @GetMapping(value = "/api/v1/redis/set/sdiff")
    ResultInfo sdiff(@RequestParam("keys") String... keys);

    /**
     * 这个命令是相同的SDIFF，不是返回结果集，存储在目的地
     */
    @GetMapping(value = "/api/v1/redis/set/sdiffstore")
    ResultInfo sdiffstore(@RequestParam("dstkey") String dstkey,
                                            @RequestParam("keys") String... keys);

    /**
     * SMEMBERS 返回所有键值
     */
    @GetMapping(value = "/api/v1/redis/set/smembers")
    ResultInfo smembers(@RequestParam("key") String key);

    /**
     * SRANDMEMBER 查询一个随机元素
     */
    @GetMapping(value = "/api/v1/redis/set/srandmember")
    ResultInfo srandmember(@RequestParam("key") String key);

    /**
     * 当计数是正的，返回一个数组的不同元素。如果计数器是负面的行为是改变，然后它被认为是允许元件的相同的重复。
     */
    @GetMapping(value = "/api/v1/redis/set/srandmemberandcount")
    ResultInfo srandmember(@RequestParam("key") String key, @RequestParam("count") int count);

    //---------------------------------set end-----------------------------


    //---------------------------------string start----------------------
    /**
     * Set the string value of a key
     * 设置键的字符串值
     */
    @PostMapping(value = "/api/v1/redis/string/set")
    ResultInfo set(@RequestParam("key") String key, @RequestParam("value") String value);

    /**
     * 获取字符串值key。
     * 如果key不存在，特殊值返回null。
     * 如果储存的值key不是字符串，一个错误返回，因为get只处理字符串的值。
     */
    @GetMapping(value = "/api/v1/redis/string/get")
    ResultInfo get(@RequestParam("key") String key);

    /**
     * 设置字符串类型的key，过期时间 second
     * the time to live in seconds
     */
    @PostMapping(value = "/api/v1/redis/string/setandexpire")
    ResultInfo set(@RequestParam("key") String key, @RequestParam("value") String value,
                                 @RequestParam("second") int second);

    /**
     * 从服务器返回所有指定键的值
     */
    @GetMapping(value = "/api/v1/redis/string/mget")
    ResultInfo mget(@RequestParam("keys") String... keys);

    /**
     * MSET 相应的原子设置多个键。
     * 所有指定的键都更新（作为一种atomical操作）。
     */
    @PostMapping(value = "/api/v1/redis/string/mset")
    ResultInfo mset(@RequestParam("keyValues") String... keyValues);

    /**
     * 通过在存储在key的一个数字递增
     * <p>
     * 如果key不存在，上key的操作之前被设定为0。
     * 如果key的值类型错误或字符串包含数字类型，返回一个错误。
     * 这里操作的最大是64字符位
     */
    @PostMapping(value = "/api/v1/redis/string/incr")
    ResultInfo incr(@RequestParam("key") String key);

    /**
     * 通过在存储在key的一个数字递减
     * <p>
     * 如果key不存在，上key的操作之前被设定为0。
     * 如果key的值类型错误或字符串包含数字类型，返回一个错误。
     * 这里操作的最大是64字符位
     */
    @PostMapping(value = "/api/v1/redis/string/decr")
    ResultInfo decr(@RequestParam("key") String key);

    /**
     * 键是否存在
     */
    @GetMapping(value = "/api/v1/redis/string/haskey")
    ResultInfo hasKey(@RequestParam("key") String key);

    //---------------------------------string end-----------------------------

    //---------------------------------zset start-----------------------------
    /**
     * 设置key,并设置有效期 second
     */
    @PostMapping(value = "/api/v1/redis/zset/zaddandexpire")
    ResultInfo zadd(@RequestParam("key") String key, @RequestParam("score") double score,
                                 @RequestParam("member") String member, @RequestParam("second") int second);

    /**
     * ZADD 将指定的成员添加到设置添加到存储在键设置排序的。
     * 这里有更高的分数元素排在序排序集合中。
     */
    @PostMapping(value = "/api/v1/redis/zset/zadd")
    ResultInfo zadd(@RequestParam("key") String key,
                                 @RequestParam("score") double score, @RequestParam("member") String member);

    /**
     * Unlike zadd, which sends one member with one score, zrem takes any number of members. Each
     * is sent as a repeated members query parameter over GET.
     */
    @GetMapping(value = "/api/v1/redis/zset/zrem")
    ResultInfo zrem(@RequestParam("key") String key,
                                 @RequestParam("members") String... members);

    /**
     * ZINCRBY 增量分数上元素存储在键设置。
     * 如果元件是一个不存在于排序集合中，则将其添加属于增量。如果键不存在，排序集在一个新的带元件作为唯一的成员的价值相被创建。
     */
    @GetMapping(value = "/api/v1/redis/zset/zincrby")
    ResultInfo zincrby(@RequestParam("key") String key,
                                    @RequestParam("score") double score, @RequestParam("member") String member);

    /**
     * 返回成员在有序集合中的排名（按分数从低到高）
     */
    @GetMapping(value = "/api/v1/redis/zset/zrank")
    ResultInfo zrank(@RequestParam("key") String key, @RequestParam("member") String member);

    /**
     * 返回成员在有序集合中的排名（按分数从高到低）
     */
    @GetMapping(value = "/api/v1/redis/zset/zrevrank")
    ResultInfo zrevrank(@RequestParam("key") String key, @RequestParam("member") String member);

    /**
     * 返回指定范围内的元素
     */
    @GetMapping(value = "/api/v1/redis/zset/zrange")
    ResultInfo zrange(@RequestParam("key") String key, @RequestParam("start") Long start,
                                   @RequestParam("end") Long end);

    /**
     * 返回指定范围内的逆序排列的元素 zset
     */
    @GetMapping(value = "/api/v1/redis/zset/zrevrange")
    ResultInfo zrevrange(@RequestParam("key") String key, @RequestParam("start") Long start,
                                      @RequestParam("end") Long end);

    /**
     * 返回指定区间内的 zset 元素
     */
    @GetMapping(value = "/api/v1/redis/zset/zrangebyscore")
    ResultInfo zrangeByScore(@RequestParam("key") String key, @RequestParam("min") String min,
                                          @RequestParam("max") String max);

    /**
     * ZCARD 返回有序集成员数量（也别称为集的基数）
     */
    @GetMapping(value = "/api/v1/redis/zset/zcard")
    ResultInfo zcard(@RequestParam("key") String key);

    /**
     * 返回与有序集中的成员相关联的分数
     */
    @GetMapping(value = "/api/v1/redis/zset/zscore")
    ResultInfo zscore(@RequestParam("key") String key, @RequestParam("element") String element);

    //---------------------------------zset end-----------------------------

    //---------------------------------other start-----------------------------
    /**
     * 该命令用于从有序集中删除元素，指定范围内的排序顺序
     */
    @GetMapping(value = "/api/v1/redis/zset/zremrangebyrank")
    ResultInfo zremrangeByRank(@RequestParam("key") String key,
                                                 @RequestParam("min") long min, @RequestParam("max") long max);

    /**
     * min and max are long here, while zrangeByScore and zremrangeByScore take String bounds. This
     * call therefore sends only whole-number score limits written in decimal, e.g. min=10 and
     * max=20.
     */
    @GetMapping(value = "/api/v1/redis/zset/zrevrangebyscore")
    ResultInfo zrevrangeByScore(@RequestParam("key") String key,
                                 @RequestParam("min") long min, @RequestParam("max") long max);

    /**
     * 该命令用于从有序集中删除元素，给定范围内的分数值
     */
    @GetMapping(value = "/api/v1/redis/zset/zremrangebyscore")
    ResultInfo zremrangeByScore(@RequestParam("key") String key, @RequestParam("min") String min,
                                 @RequestParam("max") String max);

    //---------------------------------other end-----------------------------


}
