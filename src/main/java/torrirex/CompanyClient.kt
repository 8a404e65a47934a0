package torrirex

/**
 * The companies of the logged-in user (used by ContactViewModel): each one a
 * top department of the organisation with its child departments under "children".
 */
object CompanyClient {
    private const val API_PREFIX = "/api/company"

    fun getMyCompanies(callback: ResponseCallback<*>) {
        DdHttpClient.get("${DdHttpClient.getImServer()}$API_PREFIX/getMyCompanies", null, callback)
    }
}
