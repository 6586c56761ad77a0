/*
 * Immutable holder for consent prompt texts and deny-button visibility.
 */
package io.bravovia.consent.models

internal data class ConsentSettings(
    val allowText: String,
    val denyText: String,
    val message: String,
    val showDeny: Boolean
)
