// Stand-in for the maker's request hub: getZiMeiTiApi() is the in-process ZiMeiTi server stand-in.
package com.sobey.reslib.util

object DataInvokeUtil {
    /** Whether the content lists ask for the ad slots as well. */
    @JvmField
    var OpenAfpAdv = false

    private var ziMeiTiApi = ZiMeiTiApi()

    @JvmStatic
    fun getZiMeiTiApi(): ZiMeiTiApi = ziMeiTiApi

    /** Reloads the seed data, dropping every write. */
    @JvmStatic
    fun reset() {
        ziMeiTiApi = ZiMeiTiApi()
    }
}
