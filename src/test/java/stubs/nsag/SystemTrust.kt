package stubs.nsag

import java.io.File
import java.security.KeyStore

/** The JVM's default trust store holds the gateway's certificate, as a device with the gateway's CA installed. */
object SystemTrust {
    fun of(gateway: NsagGateway) {
        val store = File.createTempFile("trust", ".p12")
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("gateway", gateway.certificate())
        }.store(store.outputStream(), "trust".toCharArray())
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "trust")
    }

    fun clear() {
        System.clearProperty("javax.net.ssl.trustStore")
        System.clearProperty("javax.net.ssl.trustStorePassword")
    }
}
