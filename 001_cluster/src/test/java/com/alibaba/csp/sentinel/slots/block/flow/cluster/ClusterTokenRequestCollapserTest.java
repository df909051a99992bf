/*
 * Tests ClusterTokenRequestCollapser. One networked test runs a real token server and client to
 * check how the batch loop merges the server's remaining count with tokens granted meanwhile. The
 * other tests call handleBatchStatChange, tryAcquireToken, the window class and the batch task
 * directly. All tests share the collapser's static statMap, which window reads through reflection,
 * so each test uses its own ids. Rules built by rule use a one-hour window, so their buckets do
 * not roll over while a test runs.
 */
package com.alibaba.csp.sentinel.slots.block.flow.cluster;

import com.alibaba.csp.sentinel.cluster.ClusterStateManager;
import com.alibaba.csp.sentinel.cluster.client.ClientConstants;
import com.alibaba.csp.sentinel.cluster.client.ClusterTokenClient;
import com.alibaba.csp.sentinel.cluster.client.TokenClientProvider;
import com.alibaba.csp.sentinel.cluster.client.config.ClusterClientAssignConfig;
import com.alibaba.csp.sentinel.cluster.client.config.ClusterClientConfig;
import com.alibaba.csp.sentinel.cluster.client.config.ClusterClientConfigManager;
import com.alibaba.csp.sentinel.cluster.flow.rule.ClusterFlowRuleManager;
import com.alibaba.csp.sentinel.cluster.server.SentinelDefaultTokenServer;
import com.alibaba.csp.sentinel.cluster.server.ServerConstants;
import com.alibaba.csp.sentinel.cluster.server.config.ClusterServerConfigManager;
import com.alibaba.csp.sentinel.cluster.server.config.ServerTransportConfig;
import com.alibaba.csp.sentinel.cluster.stat.ClusterFlowBatchStat;
import com.alibaba.csp.sentinel.init.InitExecutor;
import com.alibaba.csp.sentinel.slots.block.flow.ClusterFlowConfig;
import com.alibaba.csp.sentinel.slots.block.flow.FlowRule;
import com.alibaba.csp.sentinel.slots.block.flow.cluster.ClusterTokenRequestCollapser.BatchFlowSingleBucketSlidingWindow;
import com.alibaba.csp.sentinel.util.function.Tuple2;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static com.alibaba.csp.sentinel.slots.block.flow.cluster.ClusterTokenRequestCollapser.handleBatchStatChange;
import static com.alibaba.csp.sentinel.slots.block.flow.cluster.ClusterTokenRequestCollapser.tryAcquireToken;
import static org.junit.jupiter.api.Assertions.*;

class ClusterTokenRequestCollapserTest {

    /**
     * One hour in milliseconds: the window length for rules built by rule; the timestamps HOUR and
     * 2 * HOUR fall into different windows.
     */
    private static final int HOUR = 3_600_000;

    @Test
    void batchLoopTakesServerRemainingAndKeepsWhatArrivedMeanwhile() throws Exception {
        InitExecutor.doInit();
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // How many tokens to grant from inside the server's next count read; getAndSet(0) below
        // makes that happen only once.
        AtomicInteger meanwhile = new AtomicInteger();
        // The server reads the count while it answers a batch: 5 more tokens are granted locally then.
        FlowRule rule = new FlowRule("batch") {
            @Override
            public double getCount() {
                int n = meanwhile.getAndSet(0);
                if (n > 0) {
                    // Re-enters the collapser for id 9 while its request for 10 is still
                    // unanswered, so these tokens count as occupied after that request left.
                    tryAcquireToken(9L, n);
                }
                return super.getCount();
            }
        }.setCount(100).setClusterMode(true)
                .setClusterConfig(new ClusterFlowConfig().setFlowId(9L).setThresholdType(1));
        ClusterFlowRuleManager.loadRules(ServerConstants.DEFAULT_NAMESPACE, Collections.singletonList(rule));
        ClusterServerConfigManager.loadGlobalTransportConfig(new ServerTransportConfig(port, 600));
        SentinelDefaultTokenServer server = new SentinelDefaultTokenServer();
        // Obtained before the try block so that finally can stop the client even when start-up
        // fails.
        ClusterTokenClient client = TokenClientProvider.getClient();
        try {
            server.start();
            ClusterClientConfigManager.applyNewConfig(new ClusterClientConfig().setRequestTimeout(1000));
            ClusterClientConfigManager.applyNewAssignConfig(new ClusterClientAssignConfig("127.0.0.1", port));
            ClusterStateManager.setToClient();
            assertTrue(await(() -> client.getState() == ClientConstants.CLIENT_STATUS_STARTED));
            // Warm the codecs up, so the loop's first request is not slow enough to be sent twice.
            assertEquals(3, client.requestToken(10L, 1, false).getStatus());
            register(Tuple2.of(9L, rule));
            // Sleeps until the next whole wall-clock second, as the example does, so the window is
            // unlikely to change during the exchange.
            Thread.sleep(1000 - System.currentTimeMillis() % 1000);
            // The bucket is taken before the exchange; the answer resets this same object, which
            // lets the await below see the change.
            ClusterFlowBatchStat stat = window(9L).currentWindow().value();
            meanwhile.set(5);
            // 10 of the full 100 are granted locally; these are the tokens the batch loop sends.
            assertTrue(tryAcquireToken(9L, 10));
            // The answer to 10 leaves 90 and keeps the 5 granted meanwhile; the next send takes them.
            await(() -> stat.getRemainingCount() == 85 && stat.getOccupied().get() == 0);
            // The await result is not asserted, so on timeout these two checks show which value
            // differs.
            assertEquals(85, stat.getRemainingCount());
            assertEquals(0, stat.getOccupied().get());
        } finally {
            client.stop();
            server.stop();
        }
    }

    @Test
    void handleBatchStatChangeKeepsUnchangedRulesAndDropsMissingIds() throws Exception {
        // Both ids start with the same rule; id 21 then gets 30 tokens occupied, and the test
        // checks that they survive.
        register(Tuple2.of(21L, rule(1, 100)), Tuple2.of(22L, rule(1, 100)));
        BatchFlowSingleBucketSlidingWindow kept = window(21L);
        BatchFlowSingleBucketSlidingWindow changed = window(22L);
        assertTrue(tryAcquireToken(21L, 30));
        // Null and empty sets leave the map as it is rather than clearing it.
        handleBatchStatChange(null);
        handleBatchStatChange(Collections.emptySet());
        assertSame(kept, window(21L));
        assertSame(changed, window(22L));

        // A fresh but equal rule object for 21 keeps the same window, so rules are compared by
        // value; the new count for 22 replaces its window.
        register(Tuple2.of(21L, rule(1, 100)), Tuple2.of(22L, rule(1, 200)));
        assertSame(kept, window(21L));
        assertEquals(30, kept.currentWindow().value().getOccupied().get());
        assertNotSame(changed, window(22L));

        // An id missing from the new set is dropped from the map.
        register(Tuple2.of(22L, rule(1, 200)));
        assertNull(window(21L));
    }

    @Test
    void tryAcquireTokenGrantsOnlyWhatRemainsUnoccupied() {
        register(Tuple2.of(11L, rule(1, 100)));
        // An unregistered id gives null, not false.
        assertNull(tryAcquireToken(12L, 1));
        assertTrue(tryAcquireToken(11L, 95));
        // After 95 are occupied, 5 remain, so a request for 6 is refused; the refusal occupies
        // nothing, as the grant of exactly 5 that follows shows.
        assertFalse(tryAcquireToken(11L, 6));
        assertTrue(tryAcquireToken(11L, 5));
    }

    /**
     * Two threads meet at each of many one-token windows and ask at once: none may grant twice.
     */
    @Test
    void concurrentRequestsNeverGrantMoreThanRemains() throws Exception {
        // 20,000 windows of one token each give the race many chances to grant twice.
        long[] ids = new long[20_000];
        Tuple2<Long, FlowRule>[] rules = new Tuple2[ids.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = 100_000L + i;
            rules[i] = Tuple2.of(ids[i], rule(1, 1));
        }
        register(rules);
        // Creates each bucket in advance so the race covers only the grant.
        for (long id : ids) {
            window(id).currentWindow();
        }
        AtomicInteger arrived = new AtomicInteger();
        AtomicInteger granted = new AtomicInteger();
        Runnable racer = () -> {
            for (int i = 0; i < ids.length; i++) {
                arrived.incrementAndGet();
                // Barrier: at index i each thread has incremented i + 1 times, so arrived reaches
                // 2 * (i + 1) only when both threads are there; the first to arrive spins.
                while (arrived.get() < 2 * (i + 1)) {
                    Thread.yield();
                }
                if (tryAcquireToken(ids[i], 1)) {
                    granted.incrementAndGet();
                }
            }
        };
        Thread other = new Thread(racer);
        other.start();
        racer.run();
        other.join();
        // Exactly one grant per window: more would mean a double grant, fewer would mean both
        // requests were refused.
        assertEquals(ids.length, granted.get());
    }

    @Test
    void interruptEndsTheBatchLoop() throws InterruptedException {
        // BatchSendTask runs the batch loop on a plain thread; the test requires it to end when
        // interrupted.
        Thread loop = new Thread(new ClusterTokenRequestCollapser.BatchSendTask());
        loop.start();
        // Gives the loop time to start before the interrupt.
        Thread.sleep(100);
        loop.interrupt();
        // join waits at most 1000 ms, so a loop that ignores the interrupt fails the isAlive check
        // instead of hanging the test.
        loop.join(1000);
        assertFalse(loop.isAlive());
    }

    @Test
    void fullCountFollowsThresholdTypeAndRefillsNewWindow() {
        // Threshold type 0 fills the bucket with Integer.MAX_VALUE instead of the rule's count.
        assertEquals(Integer.MAX_VALUE,
                new BatchFlowSingleBucketSlidingWindow(rule(0, 100)).currentWindow().value().getRemainingCount());
        BatchFlowSingleBucketSlidingWindow w = new BatchFlowSingleBucketSlidingWindow(rule(1, 100));
        // currentWindow is given an explicit time here, so the chosen window does not depend on
        // the clock.
        ClusterFlowBatchStat stat = w.currentWindow(HOUR).value();
        assertEquals(100, stat.getRemainingCount());
        // Leaves 7 remaining and 3 occupied in the first window.
        stat.reset(7, 3);
        // One hour later falls into the next window, which starts from the full 100 and 0
        // occupied, not from the reset values.
        ClusterFlowBatchStat next = w.currentWindow(2L * HOUR).value();
        assertEquals(100, next.getRemainingCount());
        assertEquals(0, next.getOccupied().get());
    }

    private static FlowRule rule(int thresholdType, double count) {
        return new FlowRule("res").setCount(count).setClusterMode(true)
                .setClusterConfig(new ClusterFlowConfig().setThresholdType(thresholdType).setWindowIntervalMs(HOUR));
    }

    @SafeVarargs
    private static void register(Tuple2<Long, FlowRule>... rules) {
        // Wraps the pairs in a HashSet, the form handleBatchStatChange takes.
        handleBatchStatChange(new HashSet<>(Arrays.asList(rules)));
    }

    @SuppressWarnings("unchecked")
    private static BatchFlowSingleBucketSlidingWindow window(long id) throws ReflectiveOperationException {
        // statMap is the collapser's private static map from flow id to window; renaming that
        // field breaks every test that calls window.
        Field field = ClusterTokenRequestCollapser.class.getDeclaredField("statMap");
        field.setAccessible(true);
        // Returns null for an unregistered id, which the test for dropped ids relies on.
        return ((Map<Long, BatchFlowSingleBucketSlidingWindow>) field.get(null)).get(id);
    }

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Checks first, then sleeps 5 ms between checks; gives up and returns false after 10 s.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
        }
        return true;
    }
}
