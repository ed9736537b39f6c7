/*
 * Pools 65536-byte MemoryBlocks. obtain pops a pooled block or makes a new one, release and
 * releaseList push blocks back and wake waiting threads, and trimPool drops pooled blocks beyond
 * what targetBufferSize needs. allocatedCount counts blocks handed out, availableCount is the
 * stack height in availableBlocks, and every change to them happens under the object's lock.
 */
package viet.dev.apps.hotgirloffline;

import java.util.Arrays;

public final class ByteArrayAllocator {

    public int targetBufferSize;

    public int allocatedCount;

    public int availableCount;

    public MemoryBlock[] availableBlocks;

    public ByteArrayAllocator(boolean trackAllocations, int initialCapacity) {

        this.availableCount = 0;

        this.availableBlocks = new MemoryBlock[100];

    }

    public final synchronized int getTotalBytes() {

        return this.allocatedCount * 65536;

    }

    public final MemoryBlock obtain() {

        MemoryBlock[] allocations;

        MemoryBlock newAllocation;

        synchronized (this) {

            this.allocatedCount++;

            if (this.availableCount > 0) {

                allocations = this.availableBlocks;

                int lastIndex = this.availableCount - 1;

                this.availableCount = lastIndex;

                newAllocation = allocations[lastIndex];

                newAllocation.getClass();

                allocations[this.availableCount] = null;

            } else {

                newAllocation = new MemoryBlock(new byte[65536], 0);

                int bytesWanted = this.allocatedCount;

                allocations = this.availableBlocks;

                int arrayLen = allocations.length;

                // Doubling once allocatedCount exceeds the array length leaves room to push every
                // outstanding block back later; for example, the 101st outstanding block turns 100
                // slots into 200.
                if (bytesWanted > arrayLen) {

                    this.availableBlocks = Arrays.copyOf(allocations, arrayLen + arrayLen);

                }

            }

            return newAllocation;

        }

    }

    public final synchronized void release(MemoryBlock block) {

        MemoryBlock[] allocations = this.availableBlocks;

        int i = this.availableCount;

        this.availableCount = i + 1;

        allocations[i] = block;

        this.allocatedCount--;

        notifyAll();

    }

    public final synchronized void releaseList(MemoryBlockChain blockList) {

        // Each node's block is pushed and uncounted, and one notifyAll follows the whole chain.
        for (; blockList != null; blockList = blockList.next()) {

            MemoryBlock[] allocations = this.availableBlocks;

            int poolIndex = this.availableCount;

            this.availableCount = poolIndex + 1;

            allocations[poolIndex] = blockList.block();

            this.allocatedCount--;

        }

        notifyAll();

    }

    public final synchronized void reset() {

        setTargetSize(0);

    }

    public final synchronized void setTargetSize(int targetBytes) {

        int old = this.targetBufferSize;

        this.targetBufferSize = targetBytes;

        // Only a smaller target trims the pool; raising the target leaves it as is.
        if (targetBytes < old) {

            trimPool();

        }

    }

    public final synchronized void trimPool() {

        int allocationSize = this.targetBufferSize;

        int sdk = PlatformInfo.sdkInt;

        int minAllocations = allocationSize + 65535;

        // Rounds the target up to whole blocks and subtracts those handed out. A target of 200000
        // gives 265535 / 65536 = 4 blocks, so with 1 allocated, 3 may stay pooled; with 5 pooled,
        // slots 3 and 4 are cleared.
        int allowed = Math.max(0, minAllocations / 65536 - this.allocatedCount);

        int current = this.availableCount;

        if (allowed >= current) {

            return;

        }

        Arrays.fill(this.availableBlocks, allowed, current, null);

        this.availableCount = allowed;

    }

}
