/*
 * Shared base for the controller tests: it runs the whole service on a random port and points the
 * platform address at a PlatformStandin started when the class is loaded. Because subclasses add
 * no configuration, they share one Spring context and one standin port. Redis keys used by the
 * tests are deleted before each test, and post and submit send JSON requests and parse the replies
 * into JSONObjects.
 */
package com.teldenor.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teldenor.standin.PlatformStandin;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import redis.clients.jedis.Jedis;

/**
 * 服务整体运行（真实 Feign 客户端、Redis 上的 JetCache），平台地址指向测试启动的替身。
 * 子类不加配置，共用同一个 Spring 上下文和同一个替身端口。
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class StandinTestBase {

    /**
     * Port 0 lets the system pick a free port. The static initializer runs once, so every subclass
     * uses this one server.
     */
    protected static PlatformStandin standin = startStandin(0);
    /**
     * Captured at start, so FallbackTest can restart on the same port that the context was given.
     */
    protected static final int STANDIN_PORT = standin.getPort();

    @Autowired
    protected TestRestTemplate rest;

    @DynamicPropertySource
    static void platformAddress(DynamicPropertyRegistry registry) {
        // Read when the context is built, after the static fields above are set.
        registry.add("platform.address", () -> "127.0.0.1:" + STANDIN_PORT);
    }

    protected static PlatformStandin startStandin(int port) {
        try {
            return PlatformStandin.start(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 删除测试依赖的缓存（分类、广告、购买记录、用户关系），免得读到之前运行留下的值
     */
    @BeforeEach
    void clearCaches() {
        // Deletes cached categories, ads, buyer records and relations, so each test sees the
        // standin's current data.
        clearCache("goods:zycategory:*", "rest:ads:zyhome*", "zy:buyer:record*", "getRelation-*");
    }

    protected static void clearCache(String... patterns) {
        // Expects Redis on the local default port. Each pattern's keys are listed with KEYS and
        // then deleted one by one.
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            for (String pattern : patterns) {
                jedis.keys(pattern).forEach(jedis::del);
            }
        }
    }

    /**
     * POST 一个 JSON 请求体，headers 依次为名、值
     */
    protected JSONObject post(String path, String body, String... headers) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setContentType(MediaType.APPLICATION_JSON);
        // Headers come as name, value pairs, e.g. "userId","1002". An odd count runs past the
        // array's end and throws.
        for (int i = 0; i < headers.length; i += 2) {
            httpHeaders.add(headers[i], headers[i + 1]);
        }
        return JSON.parseObject(rest.postForObject(path, new HttpEntity<>(body, httpHeaders), String.class));
    }

    protected JSONObject submit(String userId, String appType, String goods) {
        // Fixed amounts of 1 and receipt addr-1 with goodGroup 2. Each goods argument is one or
        // more JSON objects placed inside the shopping list.
        return post("/api/zy/order/member/submitOrder", "{\"orderAmount\":1,\"actualAmount\":1,\"goodGroup\":2,\"receiptId\":\"addr-1\","
                + "\"shoppingList\":[" + goods + "]}", "userId", userId, "appType", appType);
    }
}
