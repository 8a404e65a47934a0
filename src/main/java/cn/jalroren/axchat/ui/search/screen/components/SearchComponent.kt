/*
 * Composables for a search screen: full-screen placeholder states for the empty, initial and
 * loading cases, plus LazyListScope extensions that turn JSON search results for contacts, groups
 * and messages into clickable rows. Each row builder takes a shared Coil ImageRequest.Builder, the
 * current keyword and click callbacks. Per item it reads fields out of a fastjson JSONObject and
 * builds an avatar request keyed by an id. It then draws the avatar through CoilImageLoader and
 * colours the part of the text that matches the keyword with primaryColor. The group and message
 * builders emit items only when their SearchUiState holds SearchState.FIND; contacts take a plain
 * list.
 */
package cn.jalroren.axchat.ui.search.screen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alibaba.fastjson.JSONObject
import cn.jalroren.axchat.R
import cn.jalroren.axchat.data.SearchState
import cn.jalroren.axchat.data.SearchUiState
import cn.jalroren.axchat.utils.CoilImageLoader
import torrirex.AvatarHelper
import torrirex.ConversationInfo
import torrirex.DdHttpClient
import torrirex.PlaceholderDrawable
import torrirex.primaryColor

/**
 * Shared layout for every placeholder state: an icon, the title centred under it and, only when
 * onRefresh is non-null, a full-width transparent text button that calls it.
 */
@Composable
fun AbstractEmptyScreen(title: String, onRefresh: (() -> Unit)? = null) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(id = R.drawable.icon_empty), contentDescription = null)
        Spacer(modifier = Modifier.height(20.dp))
        Text(text = title, textAlign = TextAlign.Center)
        onRefresh?.let {
            Spacer(modifier = Modifier.height(8.dp))
            TextButton(
                onClick = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                colors = ButtonDefaults.textButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = primaryColor
                )
            ) {

            }
        }
    }
}

/**
 * Variant whose refresh callback may be supplied; passing null gives the same result as
 * EmptyScreen.
 */
@Composable
fun EmptyPressRefreshScreen(text: String, onRefresh: (() -> Unit)? = null) {
    AbstractEmptyScreen(text, onRefresh)
}

/**
 * Placeholder with no refresh action, since AbstractEmptyScreen skips the button when onRefresh is
 * left at its null default.
 */
@Composable
fun EmptyScreen(text: String) {
    AbstractEmptyScreen(text)
}

/**
 * Shown before any search runs, using a string resource as the prompt text.
 */
@Composable
fun InitScreen() {
    AbstractEmptyScreen(stringResource(R.string.accept_pinyin_head_of_letter_and_ch))
}

@Composable
fun LoadingScreen(text: String) {

    // The composition is read from the app's assets folder; until it has loaded, LottieAnimation
    // has no composition to draw, so only the text below is visible.
    val loadingComposition by rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("loading.json")
    )
    // Loops the loading animation indefinitely
    val loadingProgress by animateLottieCompositionAsState(
        composition = loadingComposition,
        iterations = Int.MAX_VALUE,
    )
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LottieAnimation(
            composition = loadingComposition,
            progress = { loadingProgress },
            modifier = Modifier.size(120.dp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(text)
    }
}

/**
 * Adds one row per contact with an avatar, the name with the keyword highlighted, a second line
 * chosen from organisation, department, path or phone, and an optional card button.
 */
fun LazyListScope.contactItems(
    imageRequest: ImageRequest.Builder,
    keyword: String,
    showUserCard: Boolean = true,
    filterContactList: List<JSONObject>,
    itemClick: (ConversationInfo) -> Unit,
    onBusinessClick: (userId: String, avatar: String, name: String) -> Unit
) {
    // The index is ignored, and no key is passed, so items are identified by position in
    // filterContactList.
    itemsIndexed(filterContactList) { _, item ->
        val jsonItem = item as? JSONObject ?: return@itemsIndexed
        // Missing or non-string name, id and phone fall back to empty strings rather than failing
        // the row.
        val name = jsonItem["name"] as? String ?: ""
        val id = jsonItem["id"] as? String ?: ""
        val phone = jsonItem["phone"] as? String ?: ""
        val avatar = AvatarHelper.getAvatar(
            jsonItem.getString("avatar"),
            id
        )
        // Keyed on id, so the request is built once per contact and kept across recompositions; a
        // changed name or avatar for the same id is not picked up until the id changes. The
        // builder is shared between rows, so every option this row depends on is set again here
        // before build().
        val avatarURL by remember(id) {
            mutableStateOf(
                imageRequest
                    .placeholder(PlaceholderDrawable(name))
                    .error(PlaceholderDrawable(name))
                    .data(avatar)
                    .memoryCacheKey(id)
                    .diskCacheKey(id)
                    .build()
            )
        }
        // A missing organisation or department reads as an empty string, so the fallback below can
        // test emptiness only.
        val organizeName = jsonItem.getString("organizeName") ?: ""
        val departmentName = jsonItem.getString("departmentName") ?: ""
        // Falls back to organization/department when no full path is present
        val fullFullName = jsonItem.getJSONArray("orgAllFullPath")?.toJavaList(String::class.java)
            ?.joinToString(",")
            ?: jsonItem.getString("orgFullPath")
            ?: when {
                // Example: organizeName "Org" and departmentName "Dept" give "Org/Dept"; only
                // "Dept" gives "Dept"; both empty give "".
                organizeName.isEmpty() && departmentName.isEmpty() -> ""
                organizeName.isEmpty() && departmentName.isNotEmpty() -> departmentName
                organizeName.isNotEmpty() && departmentName.isEmpty() -> organizeName
                else -> "$organizeName/$departmentName"
            }
        Row(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                // Tapping the row hands a ConversationInfo carrying this contact's name, id and
                // resolved avatar to the caller.
                itemClick(
                    ConversationInfo().apply { toName = name; toId = id; toAvatar = avatar }
                )
            }
            .padding(horizontal = 10.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = rememberAsyncImagePainter(
                        model = avatarURL,
                        imageLoader = CoilImageLoader.imageLoader
                    ), contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(4.dp))
                )
                Spacer(modifier = Modifier.width(10.dp))
                Column(
                    modifier = Modifier.height(50.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // indexOf is case-sensitive and finds only the first occurrence, so only that
                    // occurrence is coloured.
                    val index = name.indexOf(keyword)
                    if (index >= 0) {
                        Text(
                            text = buildAnnotatedString {
                                val tempStr = name.substring(0, index)
                                append(tempStr)
                                withStyle(style = SpanStyle(color = primaryColor)) {
                                    // Example: name "Zhang San" and keyword "San" give index 6, a
                                    // plain prefix "Zhang ", then the coloured substring(6, 9)
                                    // "San".
                                    append(name.substring(index, keyword.length + index))
                                }
                                // keyword.lastIndex + 1 equals keyword.length, so this appends
                                // everything after the match; in the example it is substring(9),
                                // the empty string.
                                append(name.substring(index + keyword.lastIndex + 1))
                            }, fontSize = 18.sp,
                            maxLines = 1
                        )
                    } else {
                        Text(text = name, fontSize = 18.sp, maxLines = 1)
                    }
                    // The second line prefers organizeName, then departmentName, then the org
                    // path, then the phone number. When organizeName is empty, the fallback above
                    // has reduced fullFullName to departmentName or "", so the path branch shows
                    // only orgAllFullPath or orgFullPath values.
                    if (organizeName.isEmpty()) {
                        if (departmentName.isNotEmpty()) {
                            Text(text = departmentName, fontSize = 14.sp, maxLines = 1)
                        } else if (fullFullName.isNotEmpty()) {
                            Text(text = fullFullName, fontSize = 14.sp, maxLines = 1)
                        } else if (phone.isNotEmpty()) {
                            // The phone number is shown only when it contains the keyword;
                            // otherwise this row has no second line.
                            val keywordIndex = phone.indexOf(keyword)
                            if (keywordIndex >= 0) {
                                Text(
                                    text = buildAnnotatedString {
                                        val tempStr = phone.substring(0, keywordIndex)
                                        append(tempStr)
                                        withStyle(style = SpanStyle(color = primaryColor)) {
                                            append(
                                                phone.substring(
                                                    keywordIndex,
                                                    keyword.length + keywordIndex
                                                )
                                            )
                                        }
                                        append(phone.substring(keywordIndex + keyword.lastIndex + 1))
                                    }, fontSize = 18.sp,
                                    maxLines = 1
                                )
                            }
                        }
                    } else {
                        Text(text = organizeName, fontSize = 14.sp, maxLines = 1)
                    }
                }
            }
            // The card button is optional, and its callback gets the same id, avatar and name as
            // the row.
            if (showUserCard) {
                // Remembering the lambda on every value it captures keeps the same onClick
                // instance across recompositions until one of those values changes.
                val onCardClick = remember(onBusinessClick, id, avatar, name) {
                    { onBusinessClick(id, avatar, name) }
                }
                IconButton(
                    modifier = Modifier.size(32.dp),
                    onClick = onCardClick
                ) {

                }
            }
        }
    }
}

/**
 * Adds group rows only when the search found groups; in any other state this adds no items.
 */
fun LazyListScope.groupItems(
    keyword: String,
    imageRequest: ImageRequest.Builder,
    group: SearchUiState,
    onItemClick: (ConversationInfo) -> Unit
) {
    if (group.state is SearchState.FIND) {
        val trueGroup = group.state.data
        itemsIndexed(trueGroup) { _, item ->
            val jsonItem = item as? JSONObject ?: return@itemsIndexed
            val name = jsonItem["name"] as? String ?: ""
            val id = jsonItem["id"] as? String ?: ""
            // The avatar URL is the IM server address, then "/file/preview", then the group's
            // avatar value appended as it stands.
            val avatar = DdHttpClient.getImServer() + "/file/preview" + jsonItem["avatar"]
            // Keyed on id like the contact rows, so one request per group is kept across
            // recompositions.
            val avatarURL by remember(id) {
                mutableStateOf(
                    imageRequest
                        .placeholder(PlaceholderDrawable(name))
                        .memoryCacheKey(id)
                        .diskCacheKey(id)
                        .error(PlaceholderDrawable(name))
                        .data(avatar)
                        .build()
                )
            }
            Row(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable {
                    // Opening a group passes its name, id and avatar URL as a ConversationInfo.
                    onItemClick(
                        ConversationInfo().apply { toName = name; toId = id; toAvatar = avatar }
                    )
                }
                .padding(horizontal = 10.dp, vertical = 5.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = rememberAsyncImagePainter(
                        model = avatarURL,
                        imageLoader = CoilImageLoader.imageLoader
                    ), contentDescription = null,
                    modifier = Modifier.size(40.dp)
                )
                Spacer(modifier = Modifier.width(10.dp))
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The keyword is matched literally, ignoring case
                    val ignoreCaseKeyword = Regex(Regex.escape(keyword), RegexOption.IGNORE_CASE)
                    // findAll returns a lazy sequence, so each of first(), forEach and last()
                    // below runs the search over the name again.
                    val matches = ignoreCaseKeyword.findAll(name)
                    Text(
                        text = buildAnnotatedString {
                            // With no match the name is shown unstyled and the sequence is never
                            // walked.
                            if (ignoreCaseKeyword.find(name) == null) {
                                append(name)
                            } else {
                                // Start of the first match; the runCatching default of 0 applies
                                // only if the sequence turns out empty.
                                val index =
                                    kotlin.runCatching { matches.first().range.first }.getOrDefault(0)
                                val tempStr = name.substring(0, index)
                                append(tempStr)
                                var prevEnd = index
                                // Between matches, the gap since the previous match end is
                                // appended plain and the match itself is coloured. Example: name
                                // "AbcAbc" with keyword "a" matches 0..0 and 3..3, giving "A"
                                // coloured, "bc", "A" coloured. The first gap is always empty
                                // because prevEnd starts at the first match.
                                matches.forEach { matchResult ->
                                    append(name.substring(prevEnd, matchResult.range.first))
                                    prevEnd = matchResult.range.last + 1
                                    withStyle(style = SpanStyle(color = primaryColor)) {
                                        append(
                                            name.substring(
                                                matchResult.range.first,
                                                matchResult.range.last + 1
                                            )
                                        )
                                    }
                                }
                                // Appends the tail after the last match; in the example that is
                                // substring(4), "bc".
                                append(
                                    name.substring(
                                        kotlin.runCatching { matches.last().range.last }
                                            .getOrDefault(0) + 1
                                    )
                                )
                            }
                        },
                        fontSize = 18.sp,
                        maxLines = 1
                    )
                }
            }
        }
    }
}


/**
 * Adds one row per found message, showing the sender, a separator and the recipient, plus the
 * message text cut around the keyword when it contains it.
 */
fun LazyListScope.messageItems(
    messages: SearchUiState,
    imageRequest: ImageRequest.Builder,
    keyword: String,
    onItemClick: (otherSideAvatar: String, otherSideId: String, otherSideName: String, conversationType: String, id: String) -> Unit
) {
    if (messages.state is SearchState.FIND) {
        val trueMessages = messages.state.data
        itemsIndexed(trueMessages) { _, jsonItem ->
            val toName = jsonItem["toName"] as String
            val toId = (jsonItem["toId"] as String)
            val fromName = jsonItem["fromName"] as String
            val fromId = (jsonItem["fromId"] as String? ?: "")
            val id = (jsonItem["id"] as String? ?: "")
            // The avatar is tried from the entry's own avatar value first, then derived from
            // fromId, and becomes "" if both give null.
            val avatar = AvatarHelper.getAvatar(jsonItem.getString("avatar"), null)
            ?: AvatarHelper.getAvatar(null, fromId)
            ?: ""
            val type = jsonItem["conversationType"] as String
            // Keyed on fromId and cached under it, so messages from the same sender share one
            // cached avatar image.
            val avatarURL by remember(fromId) {
                mutableStateOf(
                    imageRequest
                        .placeholder(PlaceholderDrawable(toName))
                        .memoryCacheKey(fromId)
                        .diskCacheKey(fromId)
                        .error(PlaceholderDrawable(toName))
                        .data(avatar)
                        .build()
                )
            }
            Row(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable {
                    // A tap reports the sender's avatar, id and name together with the
                    // conversation type and the message id.
                    onItemClick(avatar, fromId, fromName, type, id)
                }
                .padding(horizontal = 10.dp, vertical = 5.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = rememberAsyncImagePainter(
                        model = avatarURL,
                        imageLoader = CoilImageLoader.imageLoader
                    ), contentDescription = null,
                    modifier = Modifier.size(40.dp)
                )
                Spacer(modifier = Modifier.width(10.dp))
                Column(
                    modifier = Modifier.heightIn(50.dp, 60.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The smaller, semi-transparent "  >  " sits between sender and recipient, and
                    // the whole line is cut with an ellipsis after one line.
                    Text(
                        text = buildAnnotatedString {
                            append(fromName)
                            withStyle(
                                style = SpanStyle(
                                    Color.Gray.copy(alpha = 0.7f), fontSize = 12.sp
                                )
                            ) {
                                append("  >  ")
                            }
                            append(toName)
                        },
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // Only a content map with a string "text" entry is searched; any other content
                    // shows no second line.
                    val message = (jsonItem["content"] as? Map<*, *>)?.get("text") as? String
                    val keywordIndex = message?.indexOf(keyword) ?: -1
                    if (message != null && keywordIndex >= 0) {
                        Text(
                            text = buildAnnotatedString {
                                val tempStr = message.substring(0, keywordIndex)
                                // A long lead-in is shortened so the match stays visible on one
                                // line. Example: keyword at index 30 gives a 30-character prefix,
                                // which is over 20, so only its first four characters and "..."
                                // are shown before the coloured keyword.
                                if (tempStr.length <= 20) {
                                    append(tempStr)
                                } else {
                                    append("${message.substring(0, 4)}...")
                                }
                                withStyle(style = SpanStyle(color = primaryColor)) {
                                    append(
                                        message.substring(
                                            keywordIndex, keyword.length + keywordIndex
                                        )
                                    )
                                }
                                // Same tail logic as the contact rows: everything after the first
                                // case-sensitive match, left for the ellipsis to cut.
                                append(message.substring(keywordIndex + keyword.lastIndex + 1))
                            },
                            color = Color.Gray.copy(alpha = 0.8f),
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}
