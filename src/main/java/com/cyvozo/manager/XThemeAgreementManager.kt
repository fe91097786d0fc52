/*
 * Keeps the server's agreement list as a map by code and looks up the link for a code, taking url
 * first and h5RawUrl when url is null.
 */
package com.cyvozo.manager

import com.cyvozo.bean.XThemeAgreement
import com.cyvozo.network.XThemeRequest
import com.xy.network.ext.request

/** The agreement pages from the server, by code; each value is the url to open. */
object XThemeAgreementManager {
    private const val USER_AGREEMENT = "userAgg"
    private const val PRIVACY_POLICY = "privacyPolicy"

    /**
     * The map is replaced whole and never changed in place, so readers on any thread see either
     * the old map or the new one.
     */
    @Volatile
    private var agreements: Map<String, XThemeAgreement> = emptyMap()

    fun requestAgreementList() {
        // Entries without a code are dropped, and a repeated code keeps its last entry; a null
        // list leaves the old map in place.
        XThemeRequest.getAgreementList().request { list ->
            if (list != null) agreements = list.filter { it.code != null }.associateBy { it.code!! }
        }
    }

    /**
     * Null until requestAgreementList has answered, or when the code is not in the map.
     */
    fun getAgreement(key: String): String? = agreements[key]?.let { it.url ?: it.h5RawUrl }

    /**
     * JvmName keeps this getter apart from getUserAgreement(), which would otherwise compile to
     * the same name; the same holds for privacyPolicyAgreement.
     */
    @get:JvmName("userAgreementProp")
    val userAgreement: String? get() = getAgreement(USER_AGREEMENT)

    fun getUserAgreement(): String? = userAgreement

    @get:JvmName("privacyPolicyAgreementProp")
    val privacyPolicyAgreement: String? get() = getAgreement(PRIVACY_POLICY)

    fun getPrivacyPolicyAgreement(): String? = privacyPolicyAgreement
}
