/*
 * Exercises the set endpoints over HTTP, the timed sadd variant, and a run of failing calls after
 * which the pool still serves. Sets come back as JSON lists in no fixed order, so most are
 * compared through the set helper.
 */
package com.tormeria.cache.server.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

class RedisSetControllerTest extends EndpointTest {

    private static HashSet<Object> set(Object... members) {
        return new HashSet<>(Arrays.asList(members));
    }

    @Test
    void setCommands() {
        assertEquals(3, post("/set/sadd?key=test:a&members=a&members=b&members=c"));
        assertEquals(1, get("/set/srem?key=test:a&members=c"));
        assertEquals(2, get("/set/scard?key=test:a"));
        assertEquals(true, get("/set/sismember?key=test:a&member=a"));
        post("/set/sadd?key=test:b&members=b&members=d");
        // After srem, test:a is {a, b} and test:b is {b, d}, so the intersection is {b}, the union
        // {a, b, d} and a minus b is {a}.
        assertEquals(Collections.singletonList("b"), get("/set/sinter?keys=test:a&keys=test:b"));
        assertEquals(set("a", "b", "d"), set(((Collection<?>) get("/set/sunion?keys=test:a&keys=test:b")).toArray()));
        assertEquals(Collections.singletonList("a"), get("/set/sdiff?keys=test:a&keys=test:b"));
        // Each store call answers the size of the stored result: 1, 3 and 1.
        assertEquals(1, get("/set/sinterstore?dstkey=test:i&keys=test:a&keys=test:b"));
        assertEquals(3, get("/set/sunionstore?dstkey=test:u&keys=test:a&keys=test:b"));
        assertEquals(1, get("/set/sdiffstore?dstkey=test:d&keys=test:a&keys=test:b"));
        assertEquals(set("a", "b"), set(((Collection<?>) get("/set/smembers?key=test:a")).toArray()));
        assertTrue(set("a", "b").contains(get("/set/srandmember?key=test:a")));
        // A positive count larger than the set gives each member once, so 5 yields both members.
        assertEquals(2, ((Collection<?>) get("/set/srandmemberandcount?key=test:a&count=5")).size());
        assertTrue(set("a", "b").contains(get("/set/spop?key=test:a")));
        assertEquals(1, get("/set/scard?key=test:a"));
    }

    @Test
    void saddAndExpireTakesSecond() {
        assertEquals(2, post("/set/saddandexpire?key=test:e&second=60&members=a&members=b"));
        assertTtl("test:e", 60);
    }

    @Test
    void redisErrorAnswersNullAndPoolKeepsServing() {
        post("/zset/zadd?key=test:z&score=1&member=m");
        // more failing calls in a row than the pool holds connections
        for (int i = 0; i < 5; i++) {
            // sadd on a sorted-set key fails. The final zcard shows the failed calls changed
            // nothing and left the pool able to lend a connection.
            assertNull(post("/set/sadd?key=test:z&members=a"));
        }
        assertEquals(1, get("/zset/zcard?key=test:z"));
    }
}
