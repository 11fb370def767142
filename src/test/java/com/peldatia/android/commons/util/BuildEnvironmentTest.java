/*
 * Checks how BuildEnvironment turns the phase of an installed Config into a Phase and a BuildType,
 * and which flags follow from them. The Config is static, so every test resets it to null
 * afterwards.
 */
package com.peldatia.android.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class BuildEnvironmentTest {

    @After
    public void tearDown() {
        BuildEnvironment.setConfig(null);
    }

    /**
     * Builds a Config whose three getters return the given values unchanged.
     */
    private static BuildEnvironment.Config config(final String phase, final boolean debug, final boolean release) {
        return new BuildEnvironment.Config() {
            @Override
            public String getPhase() {
                return phase;
            }

            @Override
            public boolean isDebugMode() {
                return debug;
            }

            @Override
            public boolean isReleaseMode() {
                return release;
            }
        };
    }

    @Test
    public void theConfiguredPhaseDecidesTheBuildType() {
        BuildEnvironment.setConfig(config("stage", true, false));

        assertEquals(BuildEnvironment.Phase.STAGE, BuildEnvironment.getInstance().getPhase());
        assertEquals(BuildEnvironment.BuildType.STAGE, BuildEnvironment.getInstance().getBuildType());
        // Stage with debug on enables logging but not collect sending.
        assertTrue(BuildEnvironment.getInstance().isLogEnabled());
        assertFalse(BuildEnvironment.getInstance().isCollectSendEnabled());
    }

    @Test
    public void anUnknownPhaseCountsAsDevAndNoConfigAsReal() {
        // A phase the environment does not know falls back to DEV; with no Config at all the build
        // type is REAL and logging is off.
        BuildEnvironment.setConfig(config("qa-7", false, false));
        assertEquals(BuildEnvironment.BuildType.DEV, BuildEnvironment.getInstance().getBuildType());

        BuildEnvironment.setConfig(null);
        assertEquals(BuildEnvironment.BuildType.REAL, BuildEnvironment.getInstance().getBuildType());
        assertFalse(BuildEnvironment.getInstance().isLogEnabled());
    }
}
