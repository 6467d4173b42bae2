/*
 * Exercises the sorted-set endpoints over HTTP, tracing scores and ranks through adds, increments,
 * range reads and removals.
 */
package com.tormeria.cache.server.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class RedisZSetControllerTest extends EndpointTest {

    @Test
    void zsetCommands() {
        assertEquals(1, post("/zset/zadd?key=test:z&score=1&member=a"));
        assertEquals(1, post("/zset/zaddandexpire?key=test:z&score=2&member=b&second=60"));
        assertTtl("test:z", 60);
        post("/zset/zadd?key=test:z&score=3&member=c");
        // c goes from 3 to 5.5, so the ascending order is a 1, b 2, c 5.5. That gives b rank 1 and
        // c reverse rank 0.
        assertEquals(5.5, get("/zset/zincrby?key=test:z&score=2.5&member=c"));
        assertEquals(5.5, get("/zset/zscore?key=test:z&element=c"));
        assertEquals(1, get("/zset/zrank?key=test:z&member=b"));
        assertEquals(0, get("/zset/zrevrank?key=test:z&member=c"));
        assertEquals(Arrays.asList("a", "b", "c"), get("/zset/zrange?key=test:z&start=0&end=-1"));
        assertEquals(Arrays.asList("c", "b"), get("/zset/zrevrange?key=test:z&start=0&end=1"));
        // The ( makes 1 exclusive, so a is left out.
        assertEquals(Arrays.asList("b", "c"), get("/zset/zrangebyscore?key=test:z&min=(1&max=+inf"));
        assertEquals(3, get("/zset/zcard?key=test:z"));
        assertEquals(1, get("/zset/zrem?key=test:z&members=a&members=x"));
        // After zrem only b 2 and c 5.5 remain. The score range 5 to 6 removes c, then rank 0
        // removes b.
        assertEquals(1, get("/zset/zremrangebyscore?key=test:z&min=5&max=6"));
        assertEquals(1, get("/zset/zremrangebyrank?key=test:z&min=0&max=0"));
        assertEquals(0, get("/zset/zcard?key=test:z"));
    }

    @Test
    void zrevrangeByScoreTakesMinAndMax() {
        for (int score = 1; score <= 4; score++) {
            post("/zset/zadd?key=test:r&score=" + score + "&member=m" + score);
        }
        // Members m1 to m4 have scores 1 to 4. Scores 2 to 3 come back highest first, and a range
        // above every score gives an empty list.
        assertEquals(Arrays.asList("m3", "m2"), get("/zset/zrevrangebyscore?key=test:r&min=2&max=3"));
        assertEquals(Collections.emptyList(), get("/zset/zrevrangebyscore?key=test:r&min=5&max=9"));
    }
}
