/*
 * A unit of work that its caller can run and cancel.
 */
package com.pribero.tiyushe.callback;

public interface TaskRunnable {
    void run();
    void cancel();
}
