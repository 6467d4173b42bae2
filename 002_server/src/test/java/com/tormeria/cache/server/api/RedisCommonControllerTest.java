/*
 * Drives the key-level endpoints over HTTP. keyCommands walks one set key through type, expire,
 * pattern match and delete. callGivesItsConnectionBack breaks a connection that sits idle in the
 * pool and checks that the next call drops it. apiDocsListEndpoints checks that the generated API
 * docs name endpoints from three controllers.
 */
package com.tormeria.cache.server.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import redis.clients.jedis.Jedis;

class RedisCommonControllerTest extends EndpointTest {

    @Test
    void keyCommands() {
        post("/set/sadd?key=test:k&members=a");
        assertEquals("set", getResult("/common/type?key=test:k").getMessage());
        assertEquals("set", get("/common/type?key=test:k"));
        assertEquals(1, post("/common/expire?key=test:k&second=100"));
        assertTtl("test:k", 100);
        assertEquals(Collections.singletonList("test:k"), get("/common/pattern?pattern=test:*"));
        assertEquals(1, get("/common/del?key=test:k"));
        assertEquals("none", get("/common/type?key=test:k"));
        // After del the key is gone, so type gives none and the time to live is -2, the Redis
        // value for a missing key.
        assertEquals(-2, get("/common/gettimeoutbykey?key=test:k"));
    }

    /**
     * A call gives a healthy connection back to the pool once, to be lent again, and drops a
     * broken one.
     */
    @Test
    void callGivesItsConnectionBack() {
        Jedis pooled;
        // Borrowing and closing at once leaves this connection idle, so the del call's borrow is
        // expected to take it and give it back.
        try (Jedis jedis = jedisPool.getResource()) {
            pooled = jedis;
        }
        assertEquals(0, get("/common/del?key=test:k"));
        try (Jedis jedis = jedisPool.getResource(); Jedis other = jedisPool.getResource()) {
            assertSame(pooled, jedis);
            // Killing this connection's socket from the other one breaks it on the server side,
            // while the pool still holds it as idle.
            other.clientKill(jedis.getClient().getSocket().getLocalAddress().getHostAddress(),
                    jedis.getClient().getSocket().getLocalPort());
        }
        int idle = jedisPool.getNumIdle();
        // The call borrows the killed connection, fails and answers null. Idle drops by one and
        // none stay active, so the pool destroyed the connection rather than keeping or leaking
        // it.
        assertNull(get("/common/del?key=test:k"));
        assertEquals(idle - 1, jedisPool.getNumIdle());
        assertEquals(0, jedisPool.getNumActive());
        assertEquals(0, get("/common/del?key=test:k"));
    }

    @Test
    void apiDocsListEndpoints() {
        String docs = rest.getForObject("/v2/api-docs", String.class);
        assertTrue(docs.contains("/api/v1/redis/common/del"));
        assertTrue(docs.contains("/api/v1/redis/set/saddandexpire"));
        assertTrue(docs.contains("/api/v1/redis/zset/zrevrangebyscore"));
    }
}
