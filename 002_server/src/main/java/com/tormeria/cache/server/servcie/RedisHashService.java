package com.tormeria.cache.server.servcie;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hash commands. The implementation in this package returns null instead of throwing when the
 * Redis call fails. The timed variants set the expiry of the whole hash key, not of the fields.
 */
public interface RedisHashService {
    /**
     * 设置hash中field的值
     *
     * @param key
     * @param field
     * @param value
     * @return
     */
    Long hset(String key, String field, String value);

    /**
     * 设置hash中field的值并设置过期时间
     *
     * @param key
     * @param field
     * @param value
     * @param second
     * @return
     */
    Long hset(String key, String field, String value, int second);

    /**
     * 获取hash中field的值
     *
     * @param key
     * @param field
     * @return
     */
    String hget(String key, String field);

    /**
     * 获取hash中多个field的值
     *
     * @param key
     * @param fields
     * @return
     */
    List<String> hmget(String key, String... fields);

    /**
     * 设置hash中多个field的值
     *
     * @param key
     * @param fieldValueMap
     * @return
     */
    String hmset(String key, Map<String, String> fieldValueMap);

    /**
     * 设置hash中多个field的值并设置过期时间
     *
     * @param key
     * @param fieldValueMap
     * @param second
     * @return
     */
    String hmset(String key, Map<String, String> fieldValueMap, int second);

    /**
     * hash中field的值增加value
     *
     * @param key
     * @param field
     * @param value
     * @return
     */
    Long hincrby(String key, String field, long value);

    /**
     * 判断hash中field是否存在
     *
     * @param key
     * @param field
     * @return
     */
    Boolean hexists(String key, String field);

    /**
     * 删除hash中的fields
     *
     * @param key
     * @param fields
     * @return
     */
    Long hdel(String key, String... fields);

    /**
     * 返回hash中field的数量
     *
     * @param key
     * @return
     */
    Long hlen(String key);

    /**
     * 返回hash中所有field
     *
     * @param key
     * @return
     */
    Set<String> hkeys(String key);

    /**
     * 返回hash中所有value
     *
     * @param key
     * @return
     */
    List<String> hvals(String key);

    /**
     * 返回hash中所有field和value
     *
     * @param key
     * @return
     */
    Map<String, String> hgetall(String key);
}
