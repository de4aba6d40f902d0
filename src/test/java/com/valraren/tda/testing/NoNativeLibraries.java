package com.valraren.tda.testing;

import com.facebook.soloader.SoLoader;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host here (Robolectric on the JVM) installs no native libraries: the application info it
 * gives has no nativeLibraryDir, which SoLoader.init reads when TdaApplication starts. Before each
 * test's application is created, SoLoader is put in its own test mode, which loads nothing.
 */
public class NoNativeLibraries implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
    }
}
