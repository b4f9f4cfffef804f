package hybrid.common

/**
 * 扩展参数提供接口
 */
interface ExtraProvider {

    /**
     * 获取额外属性
     */
    fun getExtra(): Any?
}
