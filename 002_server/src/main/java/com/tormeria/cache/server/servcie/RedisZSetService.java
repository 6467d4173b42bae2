package com.tormeria.cache.server.servcie;

import java.util.Set;

/**
 * Sorted-set commands. Rank ranges are zero-based and inclusive, and negative indexes count back
 * from the highest rank. Score bounds passed as strings accept -inf, +inf and exclusive forms such
 * as (5.
 */
public interface RedisZSetService {
    /**
     * 添加数据到有序集合并设置过期时间
     *
     * @param key
     * @param score
     * @param member
     * @param second
     * @return
     */
    Long zadd(String key, double score, String member, int second);

    /**
     * 添加数据到有序集合
     *
     * @param key
     * @param score
     * @param member
     * @return
     */
    Long zadd(String key, double score, String member);

    /**
     * 移除有序集合中的一个或多个成员，不存在的成员将被忽略
     *
     * @param key
     * @param member
     * @return
     */
    Long zrem(String key, String... member);

    /**
     * 有序集合key中，增加成员member的score
     *
     * @param key
     * @param score
     * @param member
     * @return
     */
    Double zincrby(String key, double score, String member);

    /**
     * 返回相对排名
     *
     * @param key
     * @param member
     * @return
     */
    Long zrank(String key, String member);

    /**
     * 返回相对排名
     *
     * @param key
     * @param member
     * @return
     */
    Long zrevrank(String key, String member);

    /**
     * 返回排名start,到end的元素
     *
     * @param key
     * @param start
     * @param end
     * @return
     */
    Set<String> zrange(String key, Long start, Long end);

    /**
     * 获取zset倒序排名
     *
     * @param key
     * @param start
     * @param end
     * @return
     */
    Set<String> zrevrange(String key, Long start, Long end);

    /**
     * 分数介于min和max之间的元素
     *
     * @param key
     * @param min
     * @param max
     * @return
     */
    Set<String> zrangeByScore(String key, String min, String max);

    /**
     * 返回有序集合基数
     *
     * @param key
     * @return
     */
    Long zcard(String key);

    /**
     * 返回成员score
     *
     * @param key
     * @param element
     * @return
     */
    Double zscore(String key, String element);

    /**
     * 删除指定排名内的升序元素
     *
     * @param key
     * @param min
     * @param max
     * @return
     */
    Long zremrangeByRank(String key, long min, long max);

    /**
     * 返回指定分数内的成员
     *
     * @param key
     * @param min
     * @param max
     * @return
     */
    Set<String> zrevrangeByScore(String key, long min, long max);

    /**
     * 删除集合内指定范围（score）内的元素
     * @param key
     * @param min
     * @param max
     * @return
     */
    Long zremrangeByScore(String key,String min,String max);
}
