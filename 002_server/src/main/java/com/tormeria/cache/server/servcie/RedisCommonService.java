package com.tormeria.cache.server.servcie;

import java.util.Set;

/**
 * Key-level commands. The implementation in this package returns null instead of throwing when the
 * Redis call fails.
 */
public interface RedisCommonService {

    /**
     * 删除键
     *
     * @param key
     * @return
     */
    Long del(String key);

    /**
     * 设置过期时间
     *
     * @param key
     * @param seconds
     * @return
     */
    Long expire(String key, Integer seconds);

    /**
     * 获取key的过期时间
     *
     * @param key
     * @return
     */
    Long getTimeoutByKey(String key);

    /**
     * 根据key返回key的类型
     *
     * @param key
     * @return
     */
    String type(String key);

    /**
     * 匹配符合规则的key，并返回
     *
     * @param pattern
     * @return
     */
    Set<String> keys(String pattern);
}
