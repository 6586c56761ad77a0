package io.bravovia.consent.api

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The system property that holds the consent settings service's base address, ending in "/". */
internal const val CONSENT_URL_PROPERTY = "bravovia.consent.url"

internal interface ConsentApi {
    /** The settings for this consent id in this language, as the service's JSON text. */
    fun getSettings(consentId: String, language: String): String
}

internal fun createConsentApi(): ConsentApi = object : ConsentApi {
    override fun getSettings(consentId: String, language: String): String {
        val query = "consentId=" + URLEncoder.encode(consentId, "UTF-8") +
            "&language=" + URLEncoder.encode(language, "UTF-8")
        val connection = URL(System.getProperty(CONSENT_URL_PROPERTY, "") + "consent/settings?" + query).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("Consent settings request failed: " + connection.responseCode)
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
