package com.valraren.tda.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.TestEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs each test in a sandbox of its own, as Android runs each start of the app in a new process:
 * the app keeps its modules in process-wide singletons (Kotlin objects bound to the first
 * Application's storage), which Robolectric's shared sandbox would carry from one test's app into
 * the next one's.
 */
public class AppProcessRunner extends RobolectricTestRunner {

    private static final AtomicInteger PROCESSES = new AtomicInteger();

    public AppProcessRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // A configuration no other test has keys a sandbox no other test shares.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("process" + PROCESSES.incrementAndGet() + ".None")
                .build();
    }

    /**
     * A new process creates the manifest's content providers before Application.onCreate, as
     * Android does (lifecycle-process attaches ProcessLifecycleOwner through one, WorkManager
     * initialises through another); Robolectric does so only when asked, since its other runners
     * start a new application for each test in a shared process.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        TestEnvironment environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
