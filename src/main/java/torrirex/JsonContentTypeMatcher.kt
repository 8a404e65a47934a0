package torrirex

import io.ktor.http.ContentTypeMatcher
import io.ktor.http.ContentType

/**
 * Content type matcher assuming that JSON is stored in the body.
 */
public class JsonContentTypeMatcher : ContentTypeMatcher {
    override fun contains(contentType: ContentType): Boolean {
        if (ContentType.Application.Json.match(contentType)) return true

        // Parameters such as charset are dropped first. That lets "application/problem+json;
        // charset=utf-8" match the +json suffix rule.
        val contentTypeStr = contentType.withoutParameters().toString()
        return contentTypeStr.startsWith("application/") && contentTypeStr.endsWith("+json")
    }
}
