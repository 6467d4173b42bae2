/*
 * Supplies the substitute RedisClient that Spring Cloud OpenFeign uses when a call through that
 * client fails. The framework passes the failure cause to create, which returns an anonymous
 * implementation of every interface method. Each method disregards its own arguments and returns
 * ClientErrorUtil.byError(cause, "byh-service-cache"), so every operation yields a result built
 * from the same cause and one fixed label. The only state is the captured cause, and nothing here
 * touches the cache.
 */
package com.tormeria.cache.client.error;

import com.tormeria.cache.client.RedisClient;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.utils.ClientErrorUtil;

import feign.hystrix.FallbackFactory;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean so that the Feign client configured through the fallbackFactory
 * attribute on RedisClient can obtain an instance of this class from the application context.
 */
@Component
public class RedisError implements FallbackFactory<RedisClient> {

    /**
     * Each call builds a fresh anonymous object that captures this call's cause, so one failure's
     * cause does not appear in the results of another. cause is effectively final, which Java
     * requires for it to be used inside the anonymous class.
     */
    @Override
    public RedisClient create(Throwable cause) {
        // This anonymous class is not abstract, so it must override every method of RedisClient,
        // each overload included. Adding a method to the interface without adding it here stops
        // compilation. The @Override annotations likewise fail the build if a signature drifts.
        return new RedisClient() {
            // The result is built only from cause and the label, so the outcome is the same
            // whatever key is passed.
            @Override
            public ResultInfo del(String key) {
                // The label is a string literal repeated in every method below. A change to it has
                // to be made in each copy for all operations to keep producing the same kind of
                // result.
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo expire(String key, int second) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo getTimeoutByKey(String key) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo type(String key) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo keys(String pattern) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            // hset appears twice because Java overloads are distinct methods. Each needs its own
            // override even though both return the same thing.
            @Override
            public ResultInfo hset(String key, String field, String value) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo hset(String key, String field, String value, int second) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo hget(String key, String field) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            // The only override with a parameterised return type. byError's result has to be
            // assignable to ResultInfo<List<String>> for this return statement to compile.
            @Override
            public ResultInfo<List<String>> hmget(String key, String... fields) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            // The map parameter is not read, so an empty map gives the same result as a full one.
            // The expiring overload below behaves the same way.
            @Override
            public ResultInfo hmset(String key, Map<String, String> fieldValueMap) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo hmset(String key, Map<String, String> fieldValueMap, int second) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo hincrby(String key, String field, long value) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo hexists(String key, String field) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo hdel(String key, String... fields) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo hlen(String key) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo hkeys(String key) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo hvals(String key) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo hgetall(String key) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            // List operations start here. As with the hash ones, index, count and range arguments
            // play no part in the result.
            @Override
            public ResultInfo rpush(String key, String... values) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            // The parameter order key, second, values must match the interface exactly. Varargs
            // has to come last, and the override is matched by signature.
            @Override
            public ResultInfo lpush(String key, int second, String... values) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo rpush(String key, int second, String... values) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo lpush(String key, String... values) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo llen(String key) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo lrange(String key, Long start, Long end) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo ltrim(String key, Long start, Long end) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo lindex(String key, Long index) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo lset(String key, Long index, String value) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo lrem(String key, Long count, String value) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo lpop(String key) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo rpop(String key) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            // Set operations begin here, following the same pattern, with one override for each
            // overload of sadd and srandmember.
            @Override
            public ResultInfo sadd(String key, String... members) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo sadd(String key, int second, String... members) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo srem(String key, String... members) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo spop(String key) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo scard(String key) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo sismember(String key, String member) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            // sinter, sunion and sdiff take only varargs keys with no leading key. Even a call
            // with no keys at all reaches this same return.
            @Override
            public ResultInfo sinter(String... keys) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo sinterstore(String dstkey, String... keys) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo sunion(String... keys) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo sunionstore(String dstkey, String... keys) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo sdiff(String... keys) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo sdiffstore(String dstkey, String... keys) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo smembers(String key) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo srandmember(String key) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo srandmember(String key, int count) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            // String operations begin here, with set overridden twice for its plain and expiring
            // forms.
            @Override
            public ResultInfo set(String key, String value) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo get(String key) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo set(String key, String value, int second) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo mget(String... keys) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo mset(String... keyValues) {
                // keyValues is never inspected, so its length and order make no difference to what
                // is returned.
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo incr(String key) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo decr(String key) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");
            }

            @Override
            public ResultInfo hasKey(String key) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");

            }

            // Sorted-set operations start here. zadd is overridden for both its expiring and its
            // plain signature, whose parameter lists differ only by the trailing int.
            @Override
            public ResultInfo zadd(String key, double score, String member, int second) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");

            }

            @Override
            public ResultInfo zadd(String key, double score, String member) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");

            }

            @Override
            public ResultInfo zrem(String key, String... members) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");

            }

            @Override
            public ResultInfo zincrby(String key, double score, String member) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");

            }

            @Override
            public ResultInfo zrank(String key, String member) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");

            }

            @Override
            public ResultInfo zrevrank(String key, String member) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");

            }

            @Override
            public ResultInfo zrange(String key, Long start, Long end) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");

            }

            @Override
            public ResultInfo zrevrange(String key, Long start, Long end) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");

            }

            // Takes String bounds, while zrevrangeByScore below takes long ones. Each override
            // must copy its interface signature's types, or it no longer overrides and compilation
            // fails.
            @Override
            public ResultInfo zrangeByScore(String key, String min, String max) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");

            }

            @Override
            public ResultInfo zcard(String key) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");

            }

            @Override
            public ResultInfo zscore(String key, String element) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");

            }

            @Override
            public ResultInfo zremrangeByRank(String key, long min, long max) {
                return ClientErrorUtil.byError(cause, "byh-service-cache");

            }

            @Override
            public ResultInfo zrevrangeByScore(String key, long min, long max) {
                // Matched to the long-bounded signature in the interface. The bounds, like every
                // other argument here, do not affect the result.
                return ClientErrorUtil.byError(cause, "byh-service-cache");

            }

            @Override
            public ResultInfo zremrangeByScore(String key, String min, String max) {
                // The last override. The anonymous class closes after it, and create returns that
                // object as the RedisClient the Feign proxy uses in place of the failed remote
                // call.
                return ClientErrorUtil.byError(cause, "byh-service-cache");

            }
        };
    }
}
