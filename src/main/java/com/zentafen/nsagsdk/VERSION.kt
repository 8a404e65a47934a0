/*
 * Lists server versions in ascending order, so ordinal and compareTo follow version order.
 */
package com.zentafen.nsagsdk

/**
 * 服务器版本号
 */
enum class VERSION {
    VERSION_1_0,
    VERSION_1_1,
    VERSION_1_2,
    VERSION_1_3,
    VERSION_1_4,
    VERSION_1_5,

    VERSION_2_0,
    VERSION_2_1,
    VERSION_2_2,
    VERSION_2_3,
    VERSION_2_4,

    VERSION_2_5;
}
