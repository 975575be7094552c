/*
 * Holds one address-book entry: an id, a display name and a list of phone numbers. Equality and
 * hashing combine all three fields with null-safe checks, so two entries match only when the id,
 * the name and the number list are all equal.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util.contacts

/**
 * 通讯录联系人
 */

class ContactInfo {
    /** id  */
    private var contactId: String? = null
    /** 联系人名字  */
    private var displayName: String? = null
    /** 联系人电话，一人可能有多个电话  */
    private var phoneNumbers: List<String>? = null

    constructor() {}

    constructor(contactId: String?, displayName: String?, phoneNumbers: List<String>?) : super() {
        this.contactId = contactId
        this.displayName = displayName
        this.phoneNumbers = phoneNumbers
    }

    /**
     * Prints the name, a bar, then the numbers comma-joined with brackets and spaces stripped. For
     * example, name "A" with ["13800138000", "13900139000"] gives "A|13800138000,13900139000".
     */
    override fun toString(): String {
        return displayName + "|" + phoneNumbers.toString().replace("[", "").replace("]", "").replace(" ", "")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactInfo) return false
        return contactId == other.contactId && displayName == other.displayName && phoneNumbers == other.phoneNumbers
    }

    override fun hashCode(): Int {
        var result = contactId?.hashCode() ?: 0
        result = result * 31 + (displayName?.hashCode() ?: 0)
        result = result * 31 + (phoneNumbers?.hashCode() ?: 0)
        return result
    }

}
