/*
 * Runs key-level Redis commands (delete, expire, TTL lookup, type check and pattern match) against
 * a Spring-injected JedisPool. Each public method wraps one Jedis call in an anonymous Function
 * and hands it to excute. excute borrows a connection, runs the callback and passes the connection
 * to RedisUtils afterwards. The pool and logger are the only state, and no call order is required.
 */
package com.tormeria.cache.server.servcie.impl;

import com.tormeria.cache.server.servcie.Function;
import com.tormeria.cache.server.servcie.RedisCommonService;
import com.tormeria.cache.server.utils.RedisUtils;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

@Component
public class RedisCommonServiceImpl implements RedisCommonService {
    private static final Logger LOGGER = LoggerFactory.getLogger(RedisCommonServiceImpl.class);

    @Autowired
    private JedisPool jedisPool;

    /**
     * Returns the callback's value, but any exception, including one thrown by getResource, is
     * logged by message and turned into null. A null result can therefore come from a failure as
     * well as from a nil Redis reply. The finally block runs on every path, even when jedis is
     * still null.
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
    public Long del(final String key) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                return jedis.del(key);
            }
        });
    }

    @Override
    public Long expire(final String key, final Integer seconds) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {

                // Redis replies 1 when the timeout was set and 0 when the key does not exist. A
                // null seconds fails on unboxing, and excute turns that into null.
                return jedis.expire(key, seconds);
            }
        });
    }

    @Override
    public Long getTimeoutByKey(String key) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {

                // TTL gives the remaining seconds, -1 for a key without expiry and -2 for a
                // missing key. For example, expire(k, 60) followed 10 seconds later by this call
                // gives about 50.
                return jedis.ttl(key);
            }
        });
    }

    @Override
    public String type(String key) {
        return excute(new Function<Jedis, String>() {
            @Override
            public String callback(Jedis jedis) {
                // Redis returns a type name such as string, list, set or zset, and none for a
                // missing key.
                return jedis.type(key);
            }
        });
    }

    @Override
    public Set<String> keys(String pattern) {
        return excute(new Function<Jedis, Set<String>>() {
            @Override
            public Set<String> callback(Jedis jedis) {
                // KEYS matches glob patterns like user:* over the whole keyspace in one call and
                // returns an empty set when nothing matches.
                return jedis.keys(pattern);
            }
        });
    }
}
