package com.alibaba.csp.sentinel.cluster.stat;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The value of one batch bucket: the remaining count last known for the window and the tokens
 * granted locally since then.
 */
public class ClusterFlowBatchStat {

    private volatile long remainingCount;

    private final AtomicInteger occupied = new AtomicInteger();

    public ClusterFlowBatchStat reset(long remainingCount) {
        this.remainingCount = remainingCount;
        occupied.set(0);
        return this;
    }

    /**
     * Takes the server's remaining count and keeps only what was occupied after the request left.
     */
    public void reset(int clusterRemaining, int deltaOccupied) {
        this.remainingCount = clusterRemaining;
        occupied.set(deltaOccupied);
    }

    public long getRemainingCount() {
        return remainingCount;
    }

    public AtomicInteger getOccupied() {
        return occupied;
    }
}
