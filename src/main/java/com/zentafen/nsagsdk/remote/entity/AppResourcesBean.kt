/*
 * Describes an application resource as a list of access entries, each saying how and where to
 * connect, plus one destination service with its address, port, domains and scheme. @Keep stops
 * code shrinking from removing or renaming these members.
 */
package com.zentafen.nsagsdk.remote.entity

import androidx.annotation.Keep

/**
 * 应用资源列表
 */
@Keep
class AppResourcesBean {

    /**
     * 组件列表
     */
    var access: List<AccessBean>? = null

    /**
     * 业务应用目的服务
     */
    var dest: DestBean? = null

    class AccessBean {

        /**
         * 接入方式
         */
        var type: String? = null
        var port: String? = null
        var network: String? = null
        var address: String? = null
        var domain: String? = null
        var nodeId: String? = null
        var nodeUrl: String? = null

        /**
         * tun 版本号
         */
        var version: String? = null

        /**
         * TCP and UDP ports sit beside the generic port, and all of them stay strings that are not
         * parsed here.
         */
        var tcp_port: String? = null
        var udp_port: String? = null
    }

    class DestBean {

        /** 服务地址 */
        var address: String? = null

        /** 服务端口 */
        var port: String? = null

        /** 服务名称 */
        var name: String? = null

        /** 资源域名列表 */
        var domain: List<String>? = null

        /** 资源HTTPS标识 */
        var scheme: String? = null
    }

}
