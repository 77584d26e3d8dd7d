package com.valtevel.woworker;

import org.junit.After;
import org.junit.Before;

import stubserver.StubServer;

/** A test's stub server, seeded afresh and the app's server setting pointed at it before each test; stopped after. */
public abstract class WithStub {
    protected StubServer stub;

    @Before
    public void startStub() throws Exception {
        stub = StubApp.start();
    }

    @After
    public void stopStub() {
        stub.stop();
    }
}
