/*
 * No-op NavItem handler: the click is accepted and nothing happens.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.data.NavItem

val NavItemClickIgnored = { _: NavItem -> }
