package torrirex

/**
 * A source of certificates to log in with. Providers override the one call they answer:
 * getKeyLoginParams falls back to findCertificates, and that to findKeyStores.
 */
interface CertProvider<T> {
    fun getKeyLoginParams(): List<T> = findCertificates()

    fun findCertificates(): List<T> = findKeyStores()

    fun findKeyStores(): List<T> = emptyList()
}
