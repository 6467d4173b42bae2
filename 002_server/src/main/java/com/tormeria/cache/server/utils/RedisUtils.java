package com.tormeria.cache.server.utils;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * Hands a borrowed connection back to its pool. Each service's excute calls returnResource, then
 * returnBrokenResource, in finally: the first takes a healthy connection, the second a broken one,
 * so each connection goes back once. jedis is null when the borrow failed.
 */
public class RedisUtils {

    /**
     * 归还正常的连接, 下次可以再借出
     */
    public static void returnResource(JedisPool jedisPool, Jedis jedis) {
        if (jedis != null && !jedis.getClient().isBroken()) {
            // close hands a pooled connection back to the pool it came from
            jedis.close();
        }
    }

    /**
     * 归还断开的连接, 连接池将其销毁, 不再借出
     */
    public static void returnBrokenResource(JedisPool jedisPool, Jedis jedis) {
        if (jedis != null && jedis.getClient().isBroken()) {
            // a broken connection is invalidated by the pool instead of being kept
            jedis.close();
        }
    }
}
