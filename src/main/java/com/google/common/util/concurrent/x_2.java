/*
 * Wraps a Callable as a runnable future. An inner n_2 subclass runs the callable in e, reports a
 * thrown error through C and a value through B, and checks isDone. Both run and n clear the task
 * field once they finish, so each later call finds null and does nothing.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RunnableFuture;

import com.google.common.base.Preconditions;

class x_2 extends com.google.common.util.concurrent.FluentFuture.a_2 implements RunnableFuture {
    /**
     * Volatile, so a null written by run or n in one thread is seen by the null checks in every
     * other thread.
     */
    private volatile n_2 o0;

    private final class a_2 extends n_2 {
        private final Callable s;

        a_2(Callable callable) {
            this.s = (Callable) Preconditions.checkNotNull(callable);
        }

        @Override
        void a(Throwable th) {
            x_2.this.C(th);
        }

        @Override
        void b(Object obj) {
            x_2.this.B(obj);
        }

        @Override
        final boolean d() {
            return x_2.this.isDone();
        }

        @Override
        Object e() throws Exception {
            return this.s.call();
        }

        @Override
        String f() {
            return this.s.toString();
        }
    }

    x_2(Callable callable) {
        this.o0 = new x_2.a_2(callable);
    }

    /**
     * Executors.callable adapts the runnable so that the task yields obj after the runnable
     * returns normally.
     */
    static x_2 F(Runnable runnable, Object obj) {
        return new x_2(Executors.callable(runnable, obj));
    }

    static x_2 G(Callable callable) {
        return new x_2(callable);
    }

    @Override
    protected void n() {
        super.n();
        // The task's c is called only when E() holds; the field is cleared whichever way this
        // goes.
        if (E()) {
            n_2 task = this.o0;
            if (task != null) {
                task.c();
            }
        }
        this.o0 = null;
    }

    @Override
    public void run() {
        // The field is read once into a local because another thread may null it between the check
        // and the call.
        n_2 task = this.o0;
        if (task != null) {
            task.run();
        }
        this.o0 = null;
    }

    @Override
    protected String y() {
        // The task's description appears only while the task is still held; afterwards the
        // superclass text is used.
        n_2 task = this.o0;
        if (task != null) {
            return "task=[" + task + "]";
        }
        return super.y();
    }
}
