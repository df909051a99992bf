/*
 * Runs a token server and a token client in one process on a free loopback port, then drives
 * ClusterTokenRequestCollapser with one global rule of 50 tokens and prints that rule's bucket
 * before and after the server answers. Setup follows a fixed order: the rule and transport config
 * are loaded before the server starts, the client config is applied before switching to client
 * mode, and the rule is registered with the collapser before any tokens are requested. The bucket
 * is read through reflection on the collapser's statMap. waitFor polls it because answers arrive
 * on another thread.
 */
package com.alibaba.csp.sentinel.slots.block.flow.cluster;

import com.alibaba.csp.sentinel.cluster.ClusterStateManager;
import com.alibaba.csp.sentinel.cluster.client.ClientConstants;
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
import com.alibaba.csp.sentinel.slots.block.ClusterRuleConstant;
import com.alibaba.csp.sentinel.slots.block.flow.ClusterFlowConfig;
import com.alibaba.csp.sentinel.slots.block.flow.FlowRule;
import com.alibaba.csp.sentinel.util.function.Tuple2;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts a token server on a free localhost port with one global rule of 50 per second, connects a
 * token client to it, grants tokens through the collapser and prints the bucket after the server's
 * answers.
 */
public class ClusterTokenRequestCollapserExample {

    /**
     * Flow id that ties the rule, the collapser's bucket and every token request together; FLOW_ID
     * + 1 has no rule.
     */
    private static final long FLOW_ID = 1L;

    public static void main(String[] args) throws Exception {
        InitExecutor.doInit();
        int port;
        // Port 0 lets the system pick a free port; the socket closes at the end of the block so
        // the server can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        FlowRule rule = new FlowRule("example").setCount(50).setClusterMode(true)
                .setClusterConfig(new ClusterFlowConfig().setFlowId(FLOW_ID)
                        .setThresholdType(ClusterRuleConstant.FLOW_THRESHOLD_GLOBAL));
        // Loads the rule on the server side; the same rule object is registered with the collapser
        // further down.
        ClusterFlowRuleManager.loadRules(ServerConstants.DEFAULT_NAMESPACE, Collections.singletonList(rule));
        ClusterServerConfigManager.loadGlobalTransportConfig(new ServerTransportConfig(port, 600));
        SentinelDefaultTokenServer server = new SentinelDefaultTokenServer();
        server.start();

        ClusterClientConfigManager.applyNewConfig(new ClusterClientConfig().setRequestTimeout(1000));
        ClusterClientConfigManager.applyNewAssignConfig(new ClusterClientAssignConfig("127.0.0.1", port));
        ClusterStateManager.setToClient();
        // Switching to client mode starts the client, so this polls until the client reports the
        // started state.
        waitFor(() -> TokenClientProvider.getClient().getState() == ClientConstants.CLIENT_STATUS_STARTED);
        // The first request loads the codecs; warm them up with an unknown id so that the batch
        // loop does not send twice while its first request is slow.
        System.out.println("token server on 127.0.0.1:" + port + ", unknown id answers status "
                + TokenClientProvider.getClient().requestToken(FLOW_ID + 1, 1, false).getStatus());

        // Registers the rule's id so the collapser keeps a bucket for it; as the test shows, the
        // set passed here replaces the ids registered before.
        ClusterTokenRequestCollapser.handleBatchStatChange(Collections.singleton(Tuple2.of(FLOW_ID, rule)));
        // Start at the beginning of a second, so the one-second window does not roll over meanwhile.
        Thread.sleep(1000 - System.currentTimeMillis() % 1000);
        // Four requests of 5 tokens occupy 20, which fits within the full 50, so all four should
        // be granted locally.
        acquire(4);
        // Taken after the grants so the current window surely exists; the same object is later
        // reset by the server's answers.
        ClusterFlowBatchStat stat = bucket();
        print("before the server's answer", stat);
        // An answer replaces the remaining count, so any value other than the full 50 shows that
        // the first answer has arrived.
        waitFor(() -> stat.getRemainingCount() != 50);
        print("after the server's answer", stat);
        acquire(8);
        // Occupied returns to 0 once an answer arrives with nothing granted after its request
        // left, because reset keeps only that later delta.
        waitFor(() -> stat.getOccupied().get() == 0);
        print("after the server's answer", stat);

        // The client is stopped before the server.
        TokenClientProvider.getClient().stop();
        server.stop();
    }

    private static void acquire(int times) {
        int granted = 0;
        for (int i = 0; i < times; i++) {
            if (ClusterTokenRequestCollapser.tryAcquireToken(FLOW_ID, 5)) {
                granted++;
            }
        }
        System.out.printf("%d requests of 5 tokens: %d granted, %d refused%n", times, granted, times - granted);
    }

    private static void print(String when, ClusterFlowBatchStat stat) {
        System.out.printf("bucket %s: remaining=%d, occupied=%d%n", when, stat.getRemainingCount(),
                stat.getOccupied().get());
    }

    @SuppressWarnings("unchecked")
    private static ClusterFlowBatchStat bucket() throws Exception {
        Field field = ClusterTokenRequestCollapser.class.getDeclaredField("statMap");
        field.setAccessible(true);
        // currentWindow() picks the bucket for the current time; get returns null, and this line
        // throws, if FLOW_ID is not registered.
        return ((Map<Long, ClusterTokenRequestCollapser.BatchFlowSingleBucketSlidingWindow>) field.get(null))
                .get(FLOW_ID).currentWindow().value();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 5 ms for at most 1000 rounds, about 5 s, and returns without error on
        // timeout, so the following print shows whatever state was reached.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
        }
    }
}
