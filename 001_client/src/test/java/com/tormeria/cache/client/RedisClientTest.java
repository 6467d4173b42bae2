/*
 * Starts the cache server and a separate Feign caller in one JVM, then drives the server through
 * RedisClient as an application would. start picks a free port, builds the caller context with
 * Hystrix and a Ribbon server list pointing at that port, takes the client bean, and only then
 * boots the server on the same port. The ordered tests share these static contexts: roundTrip
 * needs the live server, and stoppedServerAnswersFallback closes it, so it must run last.
 */
package com.tormeria.cache.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormeria.cache.server.ServiceCacheServerApplication;
import com.tormeria.framework.common.ResultInfo;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * RedisClient in a caller's context, against the server started on a free local port with the
 * Redis on this machine. The last test stops the server.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RedisClientTest {
    private static ConfigurableApplicationContext server;
    private static ConfigurableApplicationContext caller;
    /**
     * Feign proxy taken from the caller context; every test calls through it, so it works only
     * while caller is open.
     */
    private static RedisClient client;

    /**
     * Minimal Boot application for the calling side; clients = RedisClient.class limits Feign to
     * creating just that one proxy.
     */
    @SpringBootApplication
    @EnableFeignClients(clients = RedisClient.class)
    static class Caller {
    }

    /**
     * Binding port 0 lets the OS pick an unused port; the socket is closed right away so the
     * server can bind it, though another process could take it in between.
     */
    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @BeforeAll
    static void start() throws IOException {
        // The port is chosen before either context starts because the caller's Ribbon server list
        // and the server's --server.port must hold the same number.
        int port = freePort();
        // the caller starts first: Ribbon's settings are global, and the first context sets them
        caller = new SpringApplicationBuilder(Caller.class).web(WebApplicationType.NONE)
                .properties("feign.hystrix.enabled=true",
                        "hystrix.command.default.execution.isolation.thread.timeoutInMilliseconds=5000",
                        "service-cache-server.ribbon.listOfServers=localhost:" + port)
                .run();
        // WebApplicationType.NONE above keeps the caller from opening an HTTP port of its own, so
        // only the server listens.
        client = caller.getBean(RedisClient.class);
        server = new SpringApplicationBuilder(ServiceCacheServerApplication.class)
                .run("--server.port=" + port);
    }

    /**
     * By now the last test has usually closed server already; closing a Spring context a second
     * time has no further effect.
     */
    @AfterAll
    static void stop() {
        caller.close();
        server.close();
    }

    @Test
    @Order(1)
    void roundTrip() {
        // Every key the test writes is deleted first, so leftovers from an earlier run cannot
        // change counts such as the 2 that rpush and sadd must return.
        for (String key : Arrays.asList("test:client:s", "test:client:h", "test:client:l",
                "test:client:set", "test:client:z")) {
            client.del(key);
        }
        assertEquals("OK", client.set("test:client:s", "5").getData());
        // Redis keeps the value as text: set stores "5", decr parses it and replies 4, and get
        // then returns the string "4".
        assertEquals(4, client.decr("test:client:s").getData());
        assertEquals("4", client.get("test:client:s").getData());
        assertEquals("string", client.type("test:client:s").getData());

        assertEquals("OK", client.hmset("test:client:h", Collections.singletonMap("a", "1")).getData());
        ResultInfo<List<String>> fields = client.hmget("test:client:h", "a", "b");
        // hmget keeps the order of the requested fields and gives null for a missing one: field a
        // holds "1", and b was never set.
        assertEquals(Arrays.asList("1", null), fields.getData());

        assertEquals(2, client.rpush("test:client:l", "a", "b").getData());
        assertEquals(2, client.llen("test:client:l").getData());

        // Both members are new to the freshly deleted set, so the reply is 2.
        assertEquals(2, client.sadd("test:client:set", 60, "a", "b").getData());
        assertEquals(true, client.sismember("test:client:set", "b").getData());

        client.zadd("test:client:z", 1, "a");
        client.zadd("test:client:z", 2, "b");
        // Scores 1 and 2 cover both members, and the reverse-by-score order puts b (score 2)
        // before a (score 1).
        assertEquals(Arrays.asList("b", "a"), client.zrevrangeByScore("test:client:z", 1, 2).getData());
        // del replies with the number of keys removed, here the one sorted set.
        assertEquals(1, client.del("test:client:z").getData());
    }

    @Test
    @Order(2)
    void stoppedServerAnswersFallback() {
        // Closing the server leaves nothing listening on the port, so the call below fails and
        // Hystrix, enabled in start, answers with the client's fallback; the asserts expect it to
        // carry the ERROR code, a message naming the service and no data.
        server.close();
        ResultInfo result = client.get("test:client:s");
        assertEquals(ResultInfo.ERROR, result.getCode());
        assertTrue(result.getMessage().contains("byh-service-cache"), result.getMessage());
        assertNull(result.getData());
    }
}
