/*
 * Provides Redis string commands over a Spring-injected JedisPool: plain and timed set, get,
 * multi-get and multi-set, increment, decrement and existence checks. Each method passes one
 * anonymous Function to excute, which lends it a pooled connection and converts any exception into
 * a logged null. The timed set sends two commands, and its return value is the expire reply rather
 * than the set reply.
 */
package com.tormeria.cache.server.servcie.impl;

import com.tormeria.cache.server.servcie.Function;
import com.tormeria.cache.server.servcie.RedisStringService;
import com.tormeria.cache.server.utils.RedisUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

@Service
public class RedisStringServiceImpl implements RedisStringService {
    private static final Logger LOGGER = LoggerFactory.getLogger(RedisStringServiceImpl.class);

    @Autowired
    private JedisPool jedisPool;


    /**
     * Runs the callback on a borrowed connection and returns null after logging any exception. The
     * finally block passes the connection to RedisUtils on every path.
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
    public String set(final String key, final String value) {
        return excute(new Function<Jedis, String>() {
            @Override
            public String callback(Jedis jedis) {
                // Redis replies OK on success.
                return jedis.set(key, value);
            }
        });
    }

    @Override
    public String get(final String key) {
        return excute(new Function<Jedis, String>() {
            @Override
            public String callback(Jedis jedis) {
                String value = jedis.get(key);
                // Every read logs the key and value at info level; a missing key is logged with
                // null and null is returned.
                LOGGER.info("key:" + key + ", value" + value);
                return value;
            }
        });
    }

    @Override
    public Long set(final String key, final String value, final int second) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // The set reply is discarded. SET clears any old TTL, so between the two commands
                // the key exists with no expiry. expire then returns 1 once the timeout is set.
                jedis.set(key, value);
                return jedis.expire(key, second);
            }
        });
    }

    @Override
    public List<String> mget(String... keys) {
        return excute(new Function<Jedis, List<String>>() {
            @Override
            public List<String> callback(Jedis jedis) {
                // Results line up with keys by position, with null for each missing key.
                return jedis.mget(keys);
            }
        });
    }

    @Override
    public String mset(String... keyValues) {
        return excute(new Function<Jedis, String>() {
            @Override
            public String callback(Jedis jedis) {
                // Arguments alternate key and value, e.g. mset("a", "1", "b", "2"). An odd count
                // makes Redis reject the command, and excute returns null.
                return jedis.mset(keyValues);
            }
        });
    }

    @Override
    public Long decr(final String key) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // A missing key counts as 0, so the first decr returns -1. A non-integer value
                // causes an error that is mapped to null.
                return jedis.decr(key);
            }
        });
    }

    @Override
    public Boolean hasKey(final String key) {
        return excute(new Function<Jedis, Boolean>() {
            @Override
            public Boolean callback(Jedis jedis) {
                // Checks a single key and returns true only if it exists.
                return jedis.exists(key);
            }
        });
    }

    @Override
    public Long incr(final String key) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // A missing key counts as 0, so the first incr returns 1.
                return jedis.incr(key);
            }
        });
    }

}
