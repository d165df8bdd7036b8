package com.melbelia.kuchiyose_mod;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

import standin.MixinHost;

/** Applies the mixins before any test class is loaded, as the game does before it loads the mod. */
public class MixinSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // Must run before any mod class loads; a class already loaded would miss its mixins.
        MixinHost.applyMixins();
    }
}
