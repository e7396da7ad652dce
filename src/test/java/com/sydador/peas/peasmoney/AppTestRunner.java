package com.sydador.peas.peasmoney;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner for all tests of this app. android-all ships legacy org.apache.http.* classes
 * that clash with httpclient 4.5.14 (IncompatibleClassChangeError in DefaultHttpClient), so those
 * load from the JVM classpath, where httpclient comes first. The stand-in API server loads there
 * too, so that every sandbox shares the one server.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from the default config, so only the listed packages and class move to the JVM
        // loader. All other classes stay sandboxed per test.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .doNotAcquirePackage("apiserver.")
                // equals() ignores packagesToNotAcquire: change a field it compares too, or a cached
                // default sandbox is reused
                .doNotAcquireClass("org.apache.http.impl.client.DefaultHttpClient")
                .build();
    }
}
