/*
 * Tests LogProxyContext, which stores lists of log nodes under "threadId_entity" keys. Entity
 * lookups and label listings see only the current thread's keys, polling removes and returns an
 * entry, and removing the thread's last entry clears the private ThreadLocal. Each test builds a
 * fresh context, and the keys start from the running thread's id.
 */
package com.teldenor.config.exception;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

import static org.assertj.core.api.Assertions.assertThat;

class LogProxyContextTest {

    private final LogProxyContext ctx = new LogProxyContext();
    private final String me = String.valueOf(Thread.currentThread().getId());
    /**
     * A thread id other than the current one, for a key that this thread's lookups must skip.
     */
    private final String other = String.valueOf(Thread.currentThread().getId() + 1000);

    @Test
    void looksUpByEntityOnThisThreadOnly() {
        assertThat(ctx.getLabelsByThreadId()).isNotNull().isEmpty();
        List<SimpleLogNode> nodes = new ArrayList<>();
        ctx.put(me + "_Order", nodes);
        ctx.put(me + "_Goods", new ArrayList<>());
        ctx.put(other + "_Order", new ArrayList<>());

        // Two keys end in "_Order", but only the one carrying this thread's id is returned.
        assertThat(ctx.getKeyByEntity("Order")).isEqualTo(me + "_Order");
        assertThat(ctx.getLabelsByThreadId()).containsExactlyInAnyOrder(me + "_Order", me + "_Goods");
        // Poll hands back the very list that was stored and removes its key, so a second poll
        // gives null.
        assertThat(ctx.pollByEntity("Order")).isSameAs(nodes);
        assertThat(ctx.getKeyByEntity("Order")).isNull();
        assertThat(ctx.pollByEntity("Order")).isNull();
        assertThat(ctx.getLabelsByThreadId()).containsExactly(me + "_Goods");
    }

    @Test
    void pollDropsThreadLocalOnceEmpty() {
        ctx.put(me + "_Order", new ArrayList<>());
        ctx.put(me + "_Goods", new ArrayList<>());
        assertThat(ctx.poll(me + "_Order")).isNotNull();
        // Read by reflection because the field is private. The ThreadLocal is still set while the
        // "_Goods" key remains.
        assertThat(((ThreadLocal<?>) ReflectionTestUtils.getField(ctx, "localVal")).get()).isNotNull();

        ctx.poll(me + "_Goods");
        // Polling the last remaining key removes the ThreadLocal value itself, not just the map
        // entry.
        assertThat(((ThreadLocal<?>) ReflectionTestUtils.getField(ctx, "localVal")).get()).isNull();
        assertThat(ctx.getKeyByEntity("Goods")).isNull();
        assertThat(ctx.getLabelsByThreadId()).isEmpty();
    }
}
