/*
 * Shadows Fresco's NativeMemoryChunk for Robolectric tests by standing Java byte arrays in for
 * native memory. Each allocation gets a made-up address key in a sorted map. The copy and read
 * calls find the chunk holding an address with floorEntry and work at the offset inside it. All
 * methods are static and synchronized on the class, so the map and the address counter change
 * together.
 */
package com.facebook.imagepipeline.memory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.TreeMap;

/**
 * The device's part for Fresco 0.9.0's native "memchunk" library, which no registry serves: a
 * Robolectric shadow (listed in robolectric.properties) that keeps each chunk in a Java array
 * at a made-up address, so that downloaded images reach the decoder.
 */
@Implements(value = NativeMemoryChunk.class, isInAndroidSdk = false)
public class ShadowNativeMemoryChunk {

    /**
     * Sorted by start address, so floorEntry finds the chunk an inside address belongs to.
     */
    private static final TreeMap<Long, byte[]> chunks = new TreeMap<>();
    /**
     * Starts at 1 << 20 and only grows; freed addresses are never handed out again.
     */
    private static long next = 1L << 20;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static synchronized long nativeAllocate(int size) {
        long address = next;
        // Leaves 16 spare bytes after each chunk: allocating 100 bytes first returns 1048576 and
        // moves next to 1048692.
        next += size + 16;
        chunks.put(address, new byte[size]);
        return address;
    }

    @Implementation
    protected static synchronized void nativeFree(long address) {
        // Only a chunk's start address removes it; any other address leaves the map unchanged.
        chunks.remove(address);
    }

    @Implementation
    protected static synchronized void nativeCopyToByteArray(long address, byte[] array, int offset, int count) {
        // An address 10 bytes into the chunk at 1048576 finds that chunk and copies from offset
        // 10.
        Map.Entry<Long, byte[]> chunk = chunks.floorEntry(address);
        System.arraycopy(chunk.getValue(), (int) (address - chunk.getKey()), array, offset, count);
    }

    @Implementation
    protected static synchronized void nativeCopyFromByteArray(long address, byte[] array, int offset, int count) {
        Map.Entry<Long, byte[]> chunk = chunks.floorEntry(address);
        System.arraycopy(array, offset, chunk.getValue(), (int) (address - chunk.getKey()), count);
    }

    @Implementation
    protected static synchronized void nativeMemcpy(long to, long from, int count) {
        // Source and target are looked up separately, so the copy may go between two chunks or
        // inside one.
        Map.Entry<Long, byte[]> source = chunks.floorEntry(from);
        Map.Entry<Long, byte[]> target = chunks.floorEntry(to);
        System.arraycopy(source.getValue(), (int) (from - source.getKey()),
                target.getValue(), (int) (to - target.getKey()), count);
    }

    @Implementation
    protected static synchronized byte nativeReadByte(long address) {
        Map.Entry<Long, byte[]> chunk = chunks.floorEntry(address);
        // Reads one byte at the address's offset inside the chunk found for it.
        return chunk.getValue()[(int) (address - chunk.getKey())];
    }
}
