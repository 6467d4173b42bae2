/*
 * Exposes Redis list commands through a Spring-injected JedisPool: pushes at either end with an
 * optional TTL, plus length, range, trim, index, set, remove and pop. Every method wraps its Jedis
 * call in an anonymous Function and runs it through excute. Each call therefore gets its own
 * pooled connection, and any error comes back as null. The timed push overloads send two separate
 * commands on the same connection.
 */
package com.tormeria.cache.server.servcie.impl;

import com.tormeria.cache.server.servcie.Function;
import com.tormeria.cache.server.servcie.RedisListService;
import com.tormeria.cache.server.utils.RedisUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

@Component
public class RedisListServiceImpl implements RedisListService {
    private static final Logger LOGGER = LoggerFactory.getLogger(RedisListServiceImpl.class);

    @Autowired
    private JedisPool jedisPool;

    /**
     * Borrows a pooled connection, runs the callback and returns its value. Exceptions are logged
     * and mapped to null. The finally block hands the connection, which may still be null, to
     * RedisUtils.
     */
    public <T> T excute(Function<Jedis, T> fun) {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            return fun.callback(jedis);
        } catch (Exception e) {
            LOGGER.error("redis error" + e.getMessage());
            return null;
        } finally {
            RedisUtils.returnResource(jedisPool, jedis);
            RedisUtils.returnBrokenResource(jedisPool, jedis);
        }
    }

    @Override
    public Long rpush(String key, String... values) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                return jedis.rpush(key, values);
            }
        });
    }

    /**
     * Returns the list length after the push. lpush inserts values one at a time at the head, so
     * lpush(k, 60, "a", "b") on an empty key leaves [b, a].
     */
    @Override
    public Long lpush(String key, int second, String... values) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // expire only takes effect once the key exists
                Long result = jedis.lpush(key, values);
                // The expire reply is dropped, and each call restarts the countdown. With
                // second=60, pushes at t=0 and t=50 make the list expire at t=110.
                jedis.expire(key, second);
                return result;
            }
        });
    }

    @Override
    public Long rpush(String key, int second, String... values) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // Appends in argument order, so rpush(k, 60, "a", "b") on an empty key leaves [a,
                // b] and returns 2. The TTL is then refreshed on each call.
                Long result = jedis.rpush(key, values);
                jedis.expire(key, second);
                return result;
            }
        });
    }

    @Override
    public Long lpush(String key, String... values) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                return jedis.lpush(key, values);
            }
        });
    }

    @Override
    public Long llen(String key) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // Returns 0 for a missing key.
                return jedis.llen(key);
            }
        });
    }

    @Override
    public List<String> lrange(String key, Long start, Long end) {
        return excute(new Function<Jedis, List<String>>() {
            @Override
            public List<String> callback(Jedis jedis) {
                // Both bounds are inclusive, and negative values count from the tail, so lrange(k,
                // 0L, -1L) returns the whole list. A null bound fails on unboxing, and excute
                // returns null.
                return jedis.lrange(key, start, end);
            }
        });
    }

    @Override
    public String ltrim(String key, Long start, Long end) {
        return excute(new Function<Jedis, String>() {
            @Override
            public String callback(Jedis jedis) {
                // Keeps only the elements in the inclusive range and deletes the key if that range
                // is empty. Redis replies OK.
                return jedis.ltrim(key, start, end);
            }
        });
    }

    @Override
    public String lindex(String key, Long index) {
        return excute(new Function<Jedis, String>() {
            @Override
            public String callback(Jedis jedis) {
                // Returns null when the index is outside the list; -1 means the last element.
                return jedis.lindex(key, index);
            }
        });
    }

    @Override
    public String lset(String key, Long index, String value) {
        return excute(new Function<Jedis, String>() {
            @Override
            public String callback(Jedis jedis) {
                // An index outside the list makes Redis raise an error, which excute logs and
                // turns into null instead of OK.
                return jedis.lset(key, index, value);
            }
        });
    }

    @Override
    public Long lrem(String key, Long count, String value) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // count > 0 removes matches from head to tail, count < 0 from tail to head, and 0
                // removes all of them. On [a, b, a, a], lrem(k, -2L, "a") removes the last two and
                // returns 2.
                return jedis.lrem(key, count, value);
            }
        });
    }

    @Override
    public String lpop(String key) {
        return excute(new Function<Jedis, String>() {
            @Override
            public String callback(Jedis jedis) {
                // Returns null when the list is empty or missing; rpop below behaves the same from
                // the tail.
                return jedis.lpop(key);
            }
        });
    }

    @Override
    public String rpop(String key) {
        return excute(new Function<Jedis, String>() {
            @Override
            public String callback(Jedis jedis) {
                return jedis.rpop(key);
            }
        });
    }
}
