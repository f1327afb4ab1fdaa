// Stand-in for the IronSource ad SDK's test suite screen.
package com.ironsource.mediationsdk.testSuite

import android.app.Activity

class TestSuiteActivity : Activity()
