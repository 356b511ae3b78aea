package com.norladex.star.ads;

/**
 * 广告条位置
 */
public enum AdBannerType {
    /** 左下 */
    LEFT_BOTTOM,

    /** 左上 */
    LEFT_TOP,

    /** 右下 */
    RIGHT_BOTTOM,

    /** 右上 */
    RIGHT_TOP,

    /** 中上 */
    CENTER_TOP,

    /** 中下 */
    CENTER_BOTTOM,

}
