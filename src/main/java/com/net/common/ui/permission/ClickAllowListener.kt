/*
 * Callbacks that both permission dialogs call after closing, one for each button.
 */
package com.net.common.ui.permission

/**
 * The user's answer in a permission dialog: allow (request now), refuse, or go to the system
 * settings.
 */
interface ClickAllowListener {
    fun clickAllow()

    fun clickRefuse()

    fun turn2Setting()
}
