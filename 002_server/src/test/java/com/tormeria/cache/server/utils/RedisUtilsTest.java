package com.tormeria.cache.server.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.exceptions.JedisConnectionException;

class RedisUtilsTest {

    private static void giveBack(JedisPool pool, Jedis jedis) {
        RedisUtils.returnResource(pool, jedis);
        RedisUtils.returnBrokenResource(pool, jedis);
    }

    @Test
    void healthyConnectionGoesBackOnce() {
        try (JedisPool pool = new JedisPool("127.0.0.1", 6379)) {
            Jedis jedis = pool.getResource();
            jedis.ping();
            giveBack(pool, jedis);
            assertEquals(0, pool.getNumActive());
            assertEquals(1, pool.getNumIdle());
            giveBack(pool, null);
            try (Jedis next = pool.getResource()) {
                assertSame(jedis, next);
                assertTrue(next.getClient().isConnected());
            }
        }
    }

    @Test
    void brokenConnectionIsNotHandedOutAgain() {
        try (JedisPool pool = new JedisPool("127.0.0.1", 6379)) {
            Jedis jedis = pool.getResource();
            try (Jedis other = new Jedis("127.0.0.1", 6379)) {
                other.clientKill("127.0.0.1:" + jedis.getClient().getSocket().getLocalPort());
            }
            assertThrows(JedisConnectionException.class, jedis::ping);
            giveBack(pool, jedis);
            assertEquals(0, pool.getNumActive());
            assertEquals(0, pool.getNumIdle());
            try (Jedis next = pool.getResource()) {
                assertNotSame(jedis, next);
                assertEquals("PONG", next.ping());
            }
        }
    }
}
