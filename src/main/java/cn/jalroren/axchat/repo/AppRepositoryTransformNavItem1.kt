/*
 * Joins navigation item titles with hyphens, e.g. titles A and B give "A-B".
 */
package cn.jalroren.axchat.repo

import cn.jalroren.axchat.data.NavItem

private val transformNavItems = { items: List<NavItem> ->
    items.joinToString(separator = "-") {
        it.title
    }
}
