/*
 * Singleton holding one shared, mutable map from string keys to string values.
 */
package cn.jalroren.axchat.push.common

object ConversationRepo {

    val conversationStrMap: HashMap<String, String> = HashMap()
}
