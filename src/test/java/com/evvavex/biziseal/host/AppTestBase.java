package com.evvavex.biziseal.host;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.google.firebase.provider.FirebaseInitProvider;

import stubs.server.StubServer;

/** A test of the app as its host runs it: a clean stub server for each test, the app's requests routed to it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {

    protected StubServer server;

    /** Android creates the manifest's content providers at process start; Robolectric leaves that to the host. */
    @Before
    public void createFirebaseInitProvider() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.evvavex.biziseal.firebaseinitprovider");
    }

    @Before
    public void startStubServer() throws Exception {
        server = new StubServer().start(0);
        System.setProperty(Host.STUB_PROPERTY, server.baseUrl());
        Host.routeRequestsToStub();
    }

    @After
    public void stopStubServer() {
        System.clearProperty(Host.STUB_PROPERTY);
        server.stop();
    }
}
