/*
 * Wraps Redis set commands over a Spring-injected JedisPool: adding with an optional TTL,
 * removing, popping, counting, membership tests, random sampling, and intersection, union and
 * difference with or without storing the result. Each method builds an anonymous Function around
 * one Jedis call and runs it through excute. excute supplies a pooled connection and maps any
 * exception to a logged null. Only the timed sadd sends two commands per call.
 */
package com.tormeria.cache.server.servcie.impl;

import com.tormeria.cache.server.servcie.Function;
import com.tormeria.cache.server.servcie.RedisSetService;
import com.tormeria.cache.server.utils.RedisUtils;

import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

@Component
public class RedisSetServiceImpl implements RedisSetService {
    private static final Logger LOGGER = LoggerFactory.getLogger(RedisSetServiceImpl.class);

    @Autowired
    private JedisPool jedisPool;

    /**
     * Runs the callback on a borrowed connection and returns null after logging if anything
     * throws. The finally block passes the connection to RedisUtils on every path.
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
    public Long sadd(String key, String... members) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // Returns how many members were new, so sadd(k, "a", "a", "b") on an empty set
                // returns 2.
                return jedis.sadd(key, members);
            }
        });
    }

    @Override
    public Long sadd(String key, int second, String... members) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // expire only takes effect once the key exists
                Long result = jedis.sadd(key, members);
                // The TTL is reset to second seconds on each call and its reply is ignored. The
                // value returned is the sadd count.
                jedis.expire(key, second);
                return result;
            }
        });
    }

    @Override
    public Long srem(String key, String... members) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // Returns the number actually removed; members not in the set are not counted.
                return jedis.srem(key, members);
            }
        });
    }

    @Override
    public String spop(String key) {
        return excute(new Function<Jedis, String>() {
            @Override
            public String callback(Jedis jedis) {
                // Removes and returns a random member, or null when the set is empty or missing.
                return jedis.spop(key);
            }
        });
    }

    @Override
    public Long scard(String key) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // Returns 0 for a missing key.
                return jedis.scard(key);
            }
        });
    }

    @Override
    public Boolean sismember(String key, String member) {
        return excute(new Function<Jedis, Boolean>() {
            @Override
            public Boolean callback(Jedis jedis) {
                return jedis.sismember(key, member);
            }
        });
    }

    @Override
    public Set<String> sinter(String... keys) {
        return excute(new Function<Jedis, Set<String>>() {
            @Override
            public Set<String> callback(Jedis jedis) {
                // Missing keys count as empty sets, so a single missing key makes the intersection
                // empty.
                return jedis.sinter(keys);
            }
        });
    }

    @Override
    public Long sinterstore(String dstkey, String... keys) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // Overwrites dstkey with the result and returns its size. An empty result leaves
                // dstkey deleted.
                return jedis.sinterstore(dstkey, keys);
            }
        });
    }

    @Override
    public Set<String> sunion(String... keys) {
        return excute(new Function<Jedis, Set<String>>() {
            @Override
            public Set<String> callback(Jedis jedis) {
                return jedis.sunion(keys);
            }
        });
    }

    @Override
    public Long sunionstore(String dstkey, String... keys) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // Follows the same storing rules as sinterstore, with the union as the result.
                return jedis.sunionstore(dstkey, keys);
            }
        });
    }

    @Override
    public Set<String> sdiff(String... keys) {
        return excute(new Function<Jedis, Set<String>>() {
            @Override
            public Set<String> callback(Jedis jedis) {
                // Returns the first key minus all the others: {a, b, c} and {b} give {a, c}, while
                // swapping the keys gives {}.
                return jedis.sdiff(keys);
            }
        });
    }

    @Override
    public Long sdiffstore(String dstkey, String... keys) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // Stores that difference in dstkey, replacing any earlier value, and returns its
                // size.
                return jedis.sdiffstore(dstkey, keys);
            }
        });
    }

    @Override
    public Set<String> smembers(String key) {
        return excute(new Function<Jedis, Set<String>>() {
            @Override
            public Set<String> callback(Jedis jedis) {
                // Returns an empty set for a missing key.
                return jedis.smembers(key);
            }
        });
    }

    @Override
    public String srandmember(String key) {
        return excute(new Function<Jedis, String>() {
            @Override
            public String callback(Jedis jedis) {
                // Returns a random member without removing it, or null for an empty set.
                return jedis.srandmember(key);
            }
        });
    }

    @Override
    public List<String> srandmember(String key, int count) {
        return excute(new Function<Jedis, List<String>>() {
            @Override
            public List<String> callback(Jedis jedis) {
                // A positive count gives up to count distinct members. A negative count may repeat
                // members and returns exactly |count| of them, so -5 on {a, b} gives five picks.
                return jedis.srandmember(key, count);
            }
        });
    }
}
