/*
 * Batches cluster flow token requests: callers take tokens locally from a per-rule single-bucket
 * window through tryAcquireToken, while a daemon loop wakes every 30 to 69 ms and reads each
 * bucket's occupied count. For each bucket with tokens taken, it asks the cluster token service
 * for that many tokens in one request, run on a small pool. A successful answer resets the bucket
 * with the cluster's remaining count, keeping only the tokens granted locally since the count was
 * read. handleBatchStatChange replaces the map of windows keyed by flow id. The threads start in
 * the static initializer only if a token client or embedded server exists when the class loads.
 */
package com.alibaba.csp.sentinel.slots.block.flow.cluster;

import com.alibaba.csp.sentinel.cluster.ClusterStateManager;
import com.alibaba.csp.sentinel.cluster.TokenResult;
import com.alibaba.csp.sentinel.cluster.TokenService;
import com.alibaba.csp.sentinel.cluster.client.TokenClientProvider;
import com.alibaba.csp.sentinel.cluster.server.EmbeddedClusterTokenServerProvider;
import com.alibaba.csp.sentinel.cluster.stat.ClusterFlowBatchStat;
import com.alibaba.csp.sentinel.concurrent.NamedThreadFactory;
import com.alibaba.csp.sentinel.log.RecordLog;
import com.alibaba.csp.sentinel.slots.block.ClusterRuleConstant;
import com.alibaba.csp.sentinel.slots.block.flow.FlowRule;
import com.alibaba.csp.sentinel.slots.statistic.base.LeapArray;
import com.alibaba.csp.sentinel.slots.statistic.base.WindowWrap;
import com.alibaba.csp.sentinel.util.function.Tuple2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ClusterTokenRequestCollapser {

    /**
     * The map is replaced whole, never changed after publication; volatile lets tryAcquireToken
     * and the loop read the newest map without taking LOCK.
     */
    private static volatile Map<Long, BatchFlowSingleBucketSlidingWindow> statMap = new HashMap<>();

    private static Thread loopTask;

    private static ExecutorService pool;

    private static final Object LOCK = new Object();

    static {
        try {
            if (TokenClientProvider.getClient() != null || EmbeddedClusterTokenServerProvider.getServer() != null) {
                // Four fixed threads and a queue of 64; when the queue is full, the oldest queued
                // batch request is dropped, so the loop never blocks on submit.
                pool = new ThreadPoolExecutor(4, 4, 0, TimeUnit.MILLISECONDS,
                        new ArrayBlockingQueue<Runnable>(64),
                        new NamedThreadFactory("sentinel-cluster-token-batch-request-task", true),
                        new ThreadPoolExecutor.DiscardOldestPolicy());
                loopTask = new Thread(new BatchSendTask());
                loopTask.setDaemon(true);
                loopTask.setName("sentinel-cluster-token-batch-request-master-loop-task");
                loopTask.start();
                RecordLog.info("[ClusterTokenRequestCollapser] Cluster flow batch request sender task started");
            }
        } catch (Throwable t) {
            RecordLog.warn("Failed to initialize ClusterFlowCollapser", t);
        }
    }

    /**
     * Ids missing from newSet lose their window, since newMap is built only from newSet. Null or
     * empty input returns early and keeps the old map, so an empty set never clears it.
     */
    public static void handleBatchStatChange(Set<Tuple2<Long, FlowRule>> newSet) {
        if (newSet == null || newSet.isEmpty()) {
            return;
        }
        synchronized (LOCK) {
            Map<Long, BatchFlowSingleBucketSlidingWindow> oldMap = new HashMap<>(statMap);
            Map<Long, BatchFlowSingleBucketSlidingWindow> newMap = new HashMap<>(statMap.size());
            for (Tuple2<Long, FlowRule> toAdd : newSet) {
                BatchFlowSingleBucketSlidingWindow w = oldMap.get(toAdd.r1);
                FlowRule rule = toAdd.r2;
                // A changed rule (by equals) gets a fresh window and loses its occupied count; an
                // unchanged rule keeps its live window.
                if (w == null || !w.getRule().equals(rule)) {
                    newMap.put(toAdd.r1, new BatchFlowSingleBucketSlidingWindow(rule));
                } else {
                    newMap.put(toAdd.r1, w);
                }
            }
            statMap = newMap;
        }
    }

    static void stopSendTask() {
        if (loopTask != null) {
            loopTask.interrupt();
        }
    }

    /**
     * Returns null when the id has no window, otherwise true or false. Example: remaining 10 and
     * occupied 7, acquiring 3 gives 10 - 7 = 3 >= 3, so true and occupied becomes 10; the next
     * acquire of 1 fails until the loop resets the bucket.
     */
    public static Boolean tryAcquireToken(Long id, int acquireCount) {
        BatchFlowSingleBucketSlidingWindow w = ClusterTokenRequestCollapser.statMap.get(id);
        if (w == null) {
            return null;
        }
        ClusterFlowBatchStat stat = w.currentWindow().value();
        // The check and the add hold the bucket's lock, so requests racing for the last tokens
        // cannot all pass the same check.
        synchronized (stat) {
            long curRemaining = stat.getRemainingCount();
            if (curRemaining - stat.getOccupied().get() >= acquireCount) {
                stat.getOccupied().addAndGet(acquireCount);
                return true;
            }
        }
        return false;
    }

    static class BatchSendTask implements Runnable {

        @Override
        public void run() {
            // stopSendTask ends the loop; silentSleep restores the interrupt flag so this check
            // sees it.
            while (!Thread.currentThread().isInterrupted()) {
                if (!ClusterTokenRequestCollapser.statMap.isEmpty()) {
                    doSend();
                }
                // Upper bound is exclusive, so the pause is 30 to 69 ms.
                silentSleep(ThreadLocalRandom.current().nextInt(30, 70));
            }
        }

        private void doSend() {
            // The client role wins over the server role; with neither, this round sends nothing.
            final TokenService tokenService = ClusterStateManager.isClient() ? TokenClientProvider.getClient()
                    : ClusterStateManager.isServer() ? EmbeddedClusterTokenServerProvider.getServer() : null;
            if (tokenService == null || pool == null) {
                return;
            }
            for (final Map.Entry<Long, BatchFlowSingleBucketSlidingWindow> e : ClusterTokenRequestCollapser.statMap
                    .entrySet()) {
                WindowWrap<ClusterFlowBatchStat> prevBucket = e.getValue().currentWindow();
                final long lastBucketStart = prevBucket.windowStart();
                // Snapshot taken before the request so the reply can be matched to this bucket and
                // count.
                final int beforeOccupied = prevBucket.value().getOccupied().get();
                if (beforeOccupied <= 0) {
                    continue;
                }
                ClusterTokenRequestCollapser.pool.submit(new Runnable() {
                    @Override
                    public void run() {
                        TokenResult result = tokenService.requestToken(e.getKey(), beforeOccupied, false);
                        // On a negative status the bucket is left as is, so its occupied tokens
                        // are sent again next round, together with any added meanwhile.
                        if (result.getStatus() <= -1) {
                            return;
                        }
                        WindowWrap<ClusterFlowBatchStat> curBucket = e.getValue().currentWindow();
                        int clusterRemaining = result.getRemaining();
                        // The window rolled over since the snapshot, so the cluster's reply
                        // describes a finished window; only occupied is cleared and
                        // clusterRemaining is dropped.
                        if (curBucket.windowStart() > lastBucketStart) {
                            curBucket.value().getOccupied().set(0);
                            return;
                        }
                        // Update occupied count, under the lock that tryAcquireToken holds, so no
                        // token granted meanwhile is lost.
                        synchronized (curBucket.value()) {
                            // Example: snapshot 5, occupied now 8, so the delta is 3 and the
                            // bucket is reset with the cluster's remaining count and 3 occupied.
                            // Math.max keeps the delta at 0 if occupied fell below the snapshot.
                            int deltaOccupied = Math.max(curBucket.value().getOccupied().get() - beforeOccupied, 0);
                            curBucket.value().reset(clusterRemaining, deltaOccupied);
                        }
                        return;
                    }
                });
            }
        }

        private void silentSleep(long ms) {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException ignore) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * One bucket spanning the rule's cluster window interval, so every local count in an interval
     * shares one stat object.
     */
    static class BatchFlowSingleBucketSlidingWindow extends LeapArray<ClusterFlowBatchStat> {

        private final FlowRule rule;
        private final long fullCount;

        public BatchFlowSingleBucketSlidingWindow(FlowRule rule) {
            super(1, rule.getClusterConfig().getWindowIntervalMs());
            this.rule = rule;
            int thresholdType = rule.getClusterConfig().getThresholdType();
            // A global threshold caps each window at the rule count. Any other type uses
            // Integer.MAX_VALUE.
            fullCount = thresholdType == ClusterRuleConstant.FLOW_THRESHOLD_GLOBAL
                    ? (long) rule.getCount() : Integer.MAX_VALUE;
        }

        @Override
        public ClusterFlowBatchStat newEmptyBucket(long timeMillis) {
            // Each new bucket is reset with fullCount before any reply from the cluster arrives.
            return new ClusterFlowBatchStat().reset(fullCount);
        }

        @Override
        protected WindowWrap<ClusterFlowBatchStat> resetWindowTo(WindowWrap<ClusterFlowBatchStat> w, long startTime) {
            w.resetTo(startTime);
            // A rolled bucket is reset with fullCount the same way, so the previous interval's
            // counts never carry over.
            w.value().reset(fullCount);
            return w;
        }

        public FlowRule getRule() {
            return rule;
        }
    }

    private ClusterTokenRequestCollapser() {
    }
}
