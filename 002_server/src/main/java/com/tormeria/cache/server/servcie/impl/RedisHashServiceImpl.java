/*
 * Runs each Redis hash command on a connection borrowed from the injected pool. Every public
 * method wraps one or two Jedis calls in an anonymous Function and passes it to excute. excute
 * borrows the connection, runs the callback, returns its result, and in finally gives the
 * connection back through RedisUtils. Any exception is logged and becomes null, so a caller cannot
 * tell a failure from a null reply such as hget on a missing field. The timed variants send the
 * write and the expire as two separate commands on the same connection.
 */
package com.tormeria.cache.server.servcie.impl;

import com.tormeria.cache.server.servcie.Function;
import com.tormeria.cache.server.servcie.RedisHashService;
import com.tormeria.cache.server.utils.RedisUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * Hash operations. Results come back as Redis replies them, or null on any failure.
 */
@Component
public class RedisHashServiceImpl implements RedisHashService {
    private static final Logger LOGGER = LoggerFactory.getLogger(RedisHashServiceImpl.class);

    /**
     * Shared by every call; each excute borrows one connection and hands it back before returning.
     */
    @Autowired
    private JedisPool jedisPool;

    /**
     * jedis starts as null so that finally still runs when getResource throws. Both RedisUtils
     * calls then receive null and do nothing. Otherwise exactly one of them closes the connection,
     * depending on whether its client is broken.
     */
    public <T> T excute(Function<Jedis, T> fun) {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            return fun.callback(jedis);
        } catch (Exception e) {
            // The null returned here also covers a failed borrow, such as a pool that stays
            // exhausted past its wait time. Only the exception message is logged.
            LOGGER.error("redis error" + e.getMessage());
            return null;
        } finally {
            RedisUtils.returnResource(jedisPool, jedis);
            RedisUtils.returnBrokenResource(jedisPool, jedis);
        }
    }

    @Override
    public Long hset(String key, String field, String value) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // Returns 1 when field is new, 0 when its value was overwritten.
                return jedis.hset(key, field, value);
            }
        });
    }

    @Override
    public Long hset(String key, String field, String value, int second) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // expire only takes effect once the key exists
                Long result = jedis.hset(key, field, value);
                // Each call resets the lifetime of the whole hash. Writing with second = 60 at two
                // different times leaves the key 60 seconds from the later write. If hset throws,
                // expire is skipped and the method returns null.
                jedis.expire(key, second);
                return result;
            }
        });
    }

    @Override
    public String hget(String key, String field) {
        return excute(new Function<Jedis, String>() {
            @Override
            public String callback(Jedis jedis) {
                // Null when the field or key is missing.
                return jedis.hget(key, field);
            }
        });
    }

    @Override
    public List<String> hmget(String key, String... fields) {
        return excute(new Function<Jedis, List<String>>() {
            @Override
            public List<String> callback(Jedis jedis) {
                // One entry per field, in the same order, with null for missing fields.
                return jedis.hmget(key, fields);
            }
        });
    }

    @Override
    public String hmset(String key, Map<String, String> fieldValueMap) {
        return excute(new Function<Jedis, String>() {
            @Override
            public String callback(Jedis jedis) {
                // Jedis returns the status reply "OK" on success, so null means the call failed.
                return jedis.hmset(key, fieldValueMap);
            }
        });
    }

    @Override
    public String hmset(String key, Map<String, String> fieldValueMap, int second) {
        return excute(new Function<Jedis, String>() {
            @Override
            public String callback(Jedis jedis) {
                // expire only takes effect once the key exists
                String result = jedis.hmset(key, fieldValueMap);
                // If this expire throws after hmset has succeeded, the fields stay written without
                // a new expiry, but the method returns null.
                jedis.expire(key, second);
                return result;
            }
        });
    }

    @Override
    public Long hincrby(String key, String field, long value) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // A missing field starts at 0. A non-integer value makes Redis reply an error,
                // which becomes null.
                return jedis.hincrBy(key, field, value);
            }
        });
    }

    @Override
    public Boolean hexists(String key, String field) {
        return excute(new Function<Jedis, Boolean>() {
            @Override
            public Boolean callback(Jedis jedis) {
                // On failure this returns null rather than false, so a caller that unboxes it to
                // boolean gets a NullPointerException.
                return jedis.hexists(key, field);
            }
        });
    }

    @Override
    public Long hdel(String key, String... fields) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // Returns how many fields were actually removed.
                return jedis.hdel(key, fields);
            }
        });
    }

    @Override
    public Long hlen(String key) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // Redis replies 0 for a missing key, so 0 does not tell a missing key apart from
                // an empty hash.
                return jedis.hlen(key);
            }
        });
    }

    @Override
    public Set<String> hkeys(String key) {
        return excute(new Function<Jedis, Set<String>>() {
            @Override
            public Set<String> callback(Jedis jedis) {
                // An empty set for a missing key; null only on failure.
                return jedis.hkeys(key);
            }
        });
    }

    @Override
    public List<String> hvals(String key) {
        return excute(new Function<Jedis, List<String>>() {
            @Override
            public List<String> callback(Jedis jedis) {
                // An empty list for a missing key; null only on failure.
                return jedis.hvals(key);
            }
        });
    }

    @Override
    public Map<String, String> hgetall(String key) {
        return excute(new Function<Jedis, Map<String, String>>() {
            @Override
            public Map<String, String> callback(Jedis jedis) {
                // An empty map for a missing key.
                return jedis.hgetAll(key);
            }
        });
    }
}
