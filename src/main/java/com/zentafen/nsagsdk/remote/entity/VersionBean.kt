package com.zentafen.nsagsdk.remote.entity

/**
 * 版本请求结果实体
 * @property projectIdentification String? 项目标识
 * @property minimumVersion String? 最小支持版本
 * @property latestVersion String? 最新版本
 * @property downloadUrl String? 下载地址
 * @property updateContent String? 更新内容
 */
data class VersionBean(
    var projectIdentification: String? = null,
    var minimumVersion: String? = null,
    var latestVersion: String? = null,
    var downloadUrl: String? = null,
    var updateContent: String? = null,
)
