/*
 * Builds a parameter map for each sign-in method and passes it to one shared login function on
 * TicketApi. Without a tgtId, that function requests a new ticket-granting ticket. With one, it
 * re-authenticates against that ticket. A null result from either call raises an SDK parse error
 * instead of returning.
 */
package torrirex

import com.zentafen.nsagsdk.exception.throwError

/**
 * DingTalk and WeChat send the same keys, code and mobile set to "true", and differ only in type.
 */
suspend fun TicketApi.loginWithDingTalk(
    terminalInfo: String,
    code: String,
    tgtId: String?,
) = login(terminalInfo, mapOf("code" to code, "type" to "dingTalk", "mobile" to "true"), tgtId)

suspend fun TicketApi.loginWithSsl(
    terminalInfo: String,
    sslToken: String,
    tgtId: String?,
) = login(terminalInfo, mapOf("sslToken" to sslToken, "type" to "ssl"), tgtId)

suspend fun TicketApi.loginWithWeChat(
    terminalInfo: String,
    code: String,
    tgtId: String?,
) = login(terminalInfo, mapOf("code" to code, "type" to "weChat", "mobile" to "true"), tgtId)

/**
 * This is the only map here with no "type" entry.
 */
suspend fun TicketApi.loginWithPassword(
    terminalInfo: String,
    username: String,
    password: String,
    tgtId: String?,
) = login(terminalInfo, mapOf("username" to username, "password" to password), tgtId)

suspend fun TicketApi.loginWithSms(
    terminalInfo: String,
    mobile: String,
    verifyCode: String,
    tgtId: String?,
) = login(terminalInfo, mapOf("mobile" to mobile, "verifyCode" to verifyCode, "type" to "sms"), tgtId)

suspend fun TicketApi.loginWithSvs(terminalInfo: String, random: String, signMessage: String, tgtId: String?) =
    login(terminalInfo, mapOf("random" to random, "signMessage" to signMessage, "type" to "svs"), tgtId)


suspend fun TicketApi.login(
    terminalInfo: String,
    loginParams: Map<String, String>,
    tgtId: String?,
) = when (tgtId) {
    // The elvis below applies to the whole when, so a null from either branch throws COMMON_PARSE
    // with "no ticket in the answer".
    null -> createTicketGrantingTicket(terminalInfo, loginParams)
    else -> reAuthenticate(terminalInfo, loginParams, tgtId)
} ?: SdkErrorCodes.COMMON_PARSE.throwError("no ticket in the answer")
