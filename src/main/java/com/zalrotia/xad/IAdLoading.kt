package com.zalrotia.xad

interface IAdLoading {

    /**
     * show
     *
     * @param loadingType 加载框类型
     */
    fun showAdLoading(loadingType: String? = "1")

    /**
     * dismiss
     *
     * @param loadingType 加载框类型
     * @param allClose  是否直接关闭
     */
    fun dismissAdLoading(loadingType: String? = "1" , time:Long=0L , allClose: Boolean = false)

}
