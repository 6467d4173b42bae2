/*
 * Offers Redis sorted-set commands over a Spring-injected JedisPool: adding with an optional TTL,
 * removal, score increments, rank and score lookups, range reads by rank or score, and range
 * deletions. Every method hands an anonymous Function holding one Jedis call to excute. excute
 * provides a pooled connection and returns null after logging any exception. Rank arguments are
 * 0-based positions in ascending score order, and string score bounds follow Redis syntax.
 */
package com.tormeria.cache.server.servcie.impl;

import com.tormeria.cache.server.servcie.Function;
import com.tormeria.cache.server.servcie.RedisZSetService;
import com.tormeria.cache.server.utils.RedisUtils;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

@Component
public class RedisZSetServiceImpl implements RedisZSetService {
    private static final Logger LOGGER = LoggerFactory.getLogger(RedisZSetServiceImpl.class);

    @Autowired
    private JedisPool jedisPool;

    /**
     * Runs the callback on a borrowed connection and returns null after logging if it throws. The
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
    public Long zadd(String key, double score, String member, int second) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // expire only takes effect once the key exists
                Long result = jedis.zadd(key, score, member);
                // Each call resets the TTL to second seconds and ignores the expire reply. The
                // value returned is the zadd count.
                jedis.expire(key, second);
                return result;
            }
        });
    }

    @Override
    public Long zadd(String key, double score, String member) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // Returns 1 when member is new and 0 when only its score was updated.
                return jedis.zadd(key, score, member);
            }
        });
    }

    @Override
    public Long zrem(String key, String... member) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // Counts only members that were present.
                return jedis.zrem(key, member);
            }
        });
    }

    @Override
    public Double zincrby(String key, double score, String member) {
        return excute(new Function<Jedis, Double>() {
            @Override
            public Double callback(Jedis jedis) {
                // Returns the new score, starting from 0 for an absent member, so zincrby(k, 5, m)
                // on a new m gives 5.0.
                return jedis.zincrby(key, score, member);
            }
        });
    }

    @Override
    public Long zrank(String key, String member) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // Returns the 0-based position in ascending score order, or null if the member or
                // key is missing.
                return jedis.zrank(key, member);
            }
        });
    }

    @Override
    public Long zrevrank(String key, String member) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // Works like zrank but counts from the highest score, so the top member is 0.
                return jedis.zrevrank(key, member);
            }
        });
    }

    @Override
    public Set<String> zrange(String key, Long start, Long end) {
        return excute(new Function<Jedis, Set<String>>() {
            @Override
            public Set<String> callback(Jedis jedis) {
                // Uses an inclusive rank range where negative values count from the end; zrange(k,
                // 0L, -1L) returns all members, lowest score first.
                return jedis.zrange(key, start, end);
            }
        });
    }

    @Override
    public Set<String> zrevrange(String key, Long start, Long end) {
        return excute(new Function<Jedis, Set<String>>() {
            @Override
            public Set<String> callback(Jedis jedis) {
                // Uses the same bounds as zrange but returns the highest score first.
                return jedis.zrevrange(key, start, end);
            }
        });
    }

    @Override
    public Set<String> zrangeByScore(String key, String min, String max) {
        return excute(new Function<Jedis, Set<String>>() {
            @Override
            public Set<String> callback(Jedis jedis) {
                // Bounds are inclusive unless prefixed with (, and -inf or +inf are accepted. For
                // example, "(1" and "5" select 1 < score <= 5.
                return jedis.zrangeByScore(key, min, max);
            }
        });
    }

    @Override
    public Long zcard(String key) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // Returns 0 for a missing key.
                return jedis.zcard(key);
            }
        });
    }

    @Override
    public Double zscore(String key, String element) {
        return excute(new Function<Jedis, Double>() {
            @Override
            public Double callback(Jedis jedis) {
                // Returns null when the member is absent.
                return jedis.zscore(key, element);
            }
        });
    }

    @Override
    public Long zremrangeByRank(String key, long min, long max) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // Removes members at the inclusive ascending ranks, so 0 to 1 drops the two lowest
                // scores. Returns how many were removed.
                return jedis.zremrangeByRank(key, min, max);
            }
        });
    }

    @Override
    public Set<String> zrevrangeByScore(String key, long min, long max) {
        return excute(new Function<Jedis, Set<String>>() {
            @Override
            public Set<String> callback(Jedis jedis) {
                // Jedis takes the upper bound first for reverse score ranges, so min and max are
                // swapped here. zrevrangeByScore(k, 1, 10) sends max 10 and min 1 and returns
                // members scored 10 down to 1.
                return jedis.zrevrangeByScore(key, max, min);
            }
        });
    }

    @Override
    public Long zremrangeByScore(String key, String min, String max) {
        return excute(new Function<Jedis, Long>() {
            @Override
            public Long callback(Jedis jedis) {
                // Uses the same string bound syntax as zrangeByScore and returns the number
                // removed.
                return jedis.zremrangeByScore(key, min, max);
            }
        });
    }
}
