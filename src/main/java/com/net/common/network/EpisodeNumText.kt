/*
 * Turns an episode number into its plain decimal text, used when joining episode lists.
 */
package com.net.common.network

internal val episodeNumText: (Int) -> CharSequence = { "$it" }
