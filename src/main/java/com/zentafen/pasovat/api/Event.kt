/*
 * Sealed root of serializable events; JSON decoding picks the subclass whose serial name matches
 * the event_type field.
 */
package com.zentafen.pasovat.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@OptIn(ExperimentalSerializationApi::class)
@JsonClassDiscriminator("event_type")
@Serializable
sealed class Event
