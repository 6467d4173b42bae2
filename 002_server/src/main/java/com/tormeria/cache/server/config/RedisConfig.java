/*
 * Builds the JedisPool bean from spring.redis properties; RedisHashServiceImpl autowires it and
 * borrows one connection per call.
 */
package com.tormeria.cache.server.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

/**
 * 
* @ClassName: RedisConfig  
* @Description: 由配置创建所有service共用的JedisPool
 */
@Configuration
public class RedisConfig {

    @Bean
    public JedisPool jedisPool(@Value("${spring.redis.host}") String host,
                               @Value("${spring.redis.port}") int port,
                               @Value("${spring.redis.jedis.pool.max-active:8}") int maxActive,
                               @Value("${spring.redis.jedis.pool.max-wait:-1}") long maxWait) {
        // max-active defaults to 8 connections, and max-wait defaults to -1, which makes a borrow
        // wait without time limit while all are in use.
        JedisPoolConfig poolConfig = new JedisPoolConfig();
        poolConfig.setMaxTotal(maxActive);
        poolConfig.setMaxWaitMillis(maxWait);
        return new JedisPool(poolConfig, host, port);
    }
}
