/*
 * Command-line example of the Feign RedisClient: given a key and a value, it calls set, get, type
 * and del on that key, prints each answer, then exits.
 */
package com.tormeria.cache.example;

import com.tormeria.cache.client.RedisClient;
import com.tormeria.cache.client.error.RedisError;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Import;

/**
 * 
* @ClassName: RedisClientExample  
* @Description: RedisClient的调用示例: 用命令行给出的key和value调用service-cache-server, 打印每个结果后退出
 */
@SpringBootApplication
@EnableFeignClients(clients = RedisClient.class)
@Import(RedisError.class)
public class RedisClientExample implements CommandLineRunner {
	@Autowired
	RedisClient redisClient;

	public static void main(String[] args) {
		// SpringApplication.exit turns the finished context into an exit code, which System.exit
		// ends the process with.
		System.exit(SpringApplication.exit(SpringApplication.run(RedisClientExample.class, args)));
	}

	@Override
	public void run(String... args) {
		// With fewer than two arguments it prints the usage and returns without calling the
		// server.
		if (args.length < 2) {
			System.out.println("usage: KEY VALUE");
			return;
		}
		String key = args[0];
		System.out.println("set " + redisClient.set(key, args[1]));
		System.out.println("get " + redisClient.get(key));
		System.out.println("type " + redisClient.type(key));
		System.out.println("del " + redisClient.del(key));
	}
}
