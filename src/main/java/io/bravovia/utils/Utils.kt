package io.bravovia.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

internal fun Context.bravoviaPreferences(): SharedPreferences =
    getSharedPreferences("bravovia", Context.MODE_PRIVATE)

internal fun Context.saveConsentTexts(allowText: String, denyText: String, message: String) {
    bravoviaPreferences().edit()
        .putString("allowText", allowText)
        .putString("denyText", denyText)
        .putString("message", message)
        .apply()
}

/** Parses this JSON text; throws when it is not a T. */
internal inline fun <reified T> String.unwrapJson(): T =
    Gson().fromJson(this, T::class.java) ?: throw IllegalStateException("Empty JSON for " + T::class.java.simpleName)

/** Creates the dialog, binds its views, then shows it. */
internal fun AlertDialog.Builder.showDialog(bindViews: () -> Unit): AlertDialog {
    val dialog = create()
    bindViews()
    dialog.show()
    return dialog
}

internal fun Dialog.dismissDialog() {
    if (isShowing) dismiss()
}
