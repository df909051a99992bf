/*
 * Spring Boot entry point that also turns on Feign client interfaces and JetCache method caching
 * under com.teldenor, plus the annotation-created caches.
 */
package com.teldenor;

import com.alicp.jetcache.anno.config.EnableCreateCacheAnnotation;
import com.alicp.jetcache.anno.config.EnableMethodCache;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * 直邮商城API启动类
 */
@SpringBootApplication
@EnableFeignClients
@EnableMethodCache(basePackages = "com.teldenor")
@EnableCreateCacheAnnotation
public class TeldenorApplication {

    public static void main(String[] args) {
        SpringApplication.run(TeldenorApplication.class, args);
    }
}
