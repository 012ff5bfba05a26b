/*
 * Pool backed by a concurrent queue. acquire reuses a queued object or builds one from the
 * factory, whose exception propagates. release keeps an object only while fewer than capacity are
 * queued.
 */
package com.seldavel.lib_datastream.util;

import com.seldavel.lib_datastream.util.function.ThrowingSupplier;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ObjectPool<T> {

    final Queue<T> pool = new ConcurrentLinkedQueue<>();
    final int capacity;
    final ThrowingSupplier<T> factory;

    public ObjectPool(int capacity, ThrowingSupplier<T> factory) {
        this.capacity = capacity;
        this.factory = factory;
    }

    public void release(T object) {
        if (pool.size() < capacity)
            pool.offer(object);
    }

    public T acquire() throws Exception {
        T object = pool.poll();
        return object == null ? factory.apply() : object;
    }
}
