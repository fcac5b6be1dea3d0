@file:JvmName("ViewExtensions")

package com.cysavio.secureapp.ui.util.views

import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.ui.UiExtensionsKt

/**
 * Kotlin forms of the ViewExtensionsKt statics, so Kotlin callers can use them with a receiver.
 */
fun View.setOnClick(function: () -> Unit) = ViewExtensionsKt.setOnClick(this, function)

fun View.setOnClickWithDelay(delayMillis: Long, function: () -> Unit) =
    ViewExtensionsKt.setOnClickWithDelay(this, delayMillis, function)

fun View.setOnLongClick(function: () -> Unit) = ViewExtensionsKt.setOnLongClick(this, function)

fun setVisibilityAnimated(view: View, value: Int, animated: Boolean) =
    ViewExtensionsKt.setVisibilityAnimated(view, value, animated)

/** Sets the toolbar as the activity's action bar and configures it (see UiExtensionsKt.setToolbar). */
fun AppCompatActivity.setToolbar(toolbar: Toolbar, actionbarInitializer: ActionBar.() -> Unit) =
    UiExtensionsKt.setToolbar(this, toolbar, actionbarInitializer)

@JvmName("setToolbarOf")
fun setToolbar(activity: AppCompatActivity, toolbar: Toolbar, actionbarInitializer: ActionBar.() -> Unit) =
    UiExtensionsKt.setToolbar(activity, toolbar, actionbarInitializer)
