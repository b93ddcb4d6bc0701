/*
 * Checks that releasing a holder releases each held slot once, even when one resource fills both
 * slots, and that a second release adds nothing, so the count stays at 2.
 */
package app.holder;

import static org.junit.Assert.assertEquals;

import app.collect.ArrayHolder;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

public class ReleasableHolderTest {
    @Test
    public void releaseReleasesEachHeldResourceOnce() {
        AtomicInteger released = new AtomicInteger();
        Resource resource = released::incrementAndGet;
        ReleasableHolder holder = new ReleasableHolder();
        holder.value = new ArrayHolder<>(resource, resource);
        holder.release();
        holder.release();
        assertEquals(2, released.get());
    }
}
