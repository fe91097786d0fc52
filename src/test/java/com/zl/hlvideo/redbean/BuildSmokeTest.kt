/*
 * Checks that app_name read through the app's R and through com.net.common.R gives the same
 * string, so both resource classes resolve under Robolectric.
 */
package com.zl.hlvideo.redbean

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuildSmokeTest {

    @Test
    fun appResourcesResolveThroughAppAndLibraryR() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.app_name), app.getString(com.net.common.R.string.app_name))
    }
}
