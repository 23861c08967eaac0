// Stand-in for the kotlinx.android.synthetic accessors of layout activity_main (the compiler plugin is gone): findViewById by id.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.google.android.material.tabs.TabLayout
import com.zaltalor.mobileprint.R
import viewPager.NoSlideViewPager

val Activity.tablayout: TabLayout get() = findViewById<TabLayout>(R.id.tablayout)!!
val Activity.vpContent: NoSlideViewPager get() = findViewById<NoSlideViewPager>(R.id.vpContent)!!
