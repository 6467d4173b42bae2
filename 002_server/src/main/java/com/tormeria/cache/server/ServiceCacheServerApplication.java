/*
 * Starts the Spring Boot context for the cache server; @EnableDiscoveryClient turns on the
 * service-discovery client for this application.
 */
package com.tormeria.cache.server;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;

/**
 * 
* @ClassName: ServiceCacheServerApplication  
* @Description: 启动类
 */
@SpringBootApplication
@EnableDiscoveryClient
public class ServiceCacheServerApplication {
	/**
	 * Passes command-line arguments through to Spring unchanged.
	 */
	public static void main(String[] args) {
		 SpringApplication.run(ServiceCacheServerApplication.class, args);
	}
}
