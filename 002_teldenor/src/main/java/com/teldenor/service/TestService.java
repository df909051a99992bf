/*
 * Formats today's date and prints it to standard output. The method carries JetCache annotations
 * for a remote cache named test, with a 60-second expiry, penetration protection, and a refresh
 * every 5 seconds under a 10-second refresh lock.
 */
package com.teldenor.service;

import cn.hutool.core.date.DateUtil;

import com.alicp.jetcache.anno.CachePenetrationProtect;
import com.alicp.jetcache.anno.CacheRefresh;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.Cached;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class TestService {

    private static final Logger log  = LoggerFactory.getLogger(TestService.class);

    /**
     * JetCache注解使用
     */
    @Cached(name = "test", cacheType = CacheType.REMOTE, expire = 60)
    @CachePenetrationProtect
    @CacheRefresh(refresh = 5, refreshLockTimeout = 10)
    public void test() {

        // Hutool's formatDate gives only the day, in yyyy-MM-dd form, with no time part.
        String s = DateUtil.formatDate(new Date());
        System.out.println("dateTime=" + s);

    }

}
