/*
 * Reads phone contacts off the main thread and returns them to a listener as ContactInfo objects,
 * keeping only numbers that normalize to 11 characters starting with 1. fetchContacts stores the
 * context and listener, sets isFetching and starts a FetchTask. The task shows a progress dialog,
 * runs readContacts in the background, then on the main thread hides the dialog, clears isFetching
 * and calls the listener. Because one shared instance is used, calls made while a fetch is running
 * are dropped.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util.contacts

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.os.AsyncTask
import android.provider.ContactsContract
import android.text.TextUtils

import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog

/**
 * 获得通讯录联系人
 */
class ContactsFetcher private constructor() {
    /**
     * Context and listener are replaced by each accepted fetchContacts call and are read later by
     * readContacts and FetchTask. The listener is lateinit, so it must be set before delivery.
     */
    private var context: Context? = null
    private lateinit var listener: OnFetchContactsListener
    private var fetchTask: FetchTask? = null
    /**
     * Stays true from the start of a task until it delivers or is cancelled.
     */
    private var isFetching = false

    /**
     * A call made while isFetching is true is ignored along with its listener, so that caller is
     * never notified. When the dialog instance exists, the context must be an Activity, because
     * onPreExecute casts it.
     */
    fun fetchContacts(context: Context, onFetchContactsListener: OnFetchContactsListener) {
        if (!isFetching) {
            this.context = context
            listener = onFetchContactsListener
            isFetching = true
            fetchTask = FetchTask(context)
            fetchTask!!.execute()
        }
    }

    interface OnFetchContactsListener {
        fun onContactsFetched(contactsList: List<ContactInfo>?)
    }

    /**
     * For each raw contact, this queries its phone rows, normalizes and filters the numbers, and
     * appends a ContactInfo. A missing contacts permission raises SecurityException, which is
     * logged, and the entries collected so far are kept.
     */
    private fun readContacts(contactList: MutableList<ContactInfo>, phoneSets: MutableSet<String>) {
        try {
            val cm: ContentResolver? = context?.contentResolver ?: return
            val cur: Cursor? = try {
                cm!!.query(ContactsContract.RawContacts.CONTENT_URI, CONTACT_PROJECTION, null, null, null)
            } catch (exp: Exception) {
                LogUtils.logException(exp)
                null
            }
            if (null != cur) {
                // Checking isCancelled on every row lets a cancelled task stop early. AsyncTask
                // then skips onPostExecute, so the partial list is not delivered.
                while (!fetchTask!!.isCancelled && cur.moveToNext()) {
                    //联系人id
                    val contactIdIndex = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)
                    //获得DISPLAY_NAME的列号
                    val nameFieldColumnIndex = cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)
                    val contactId = cur.getString(contactIdIndex)
                    val name = cur.getString(nameFieldColumnIndex)
                    var phoneCursor: Cursor? = null
                    try {
                        // Selects only this raw contact's data rows whose MIME type is phone.
                        phoneCursor = cm!!.query(ContactsContract.Data.CONTENT_URI, DATA_PROJECTION, ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?", arrayOf(contactId, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE), null)
                    } catch (exp: Exception) {
                        LogUtils.logException(exp)
                    }
                    val phoneList: MutableList<String> = ArrayList()
                    if (null != phoneCursor) {
                        while (!fetchTask!!.isCancelled && phoneCursor.moveToNext()) {
                            var phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            if (phoneNumber == null) {
                                phoneNumber = ""
                            }
                            phoneNumber = normalizePhone(phoneNumber)
                            if (isValidPhone(phoneNumber)) {
                                phoneList.add(phoneNumber)
                                phoneSets.add(phoneNumber)
                            }
                        }
                        // The contact is added even if no number passed the filter, as long as the
                        // phone query returned a cursor.
                        contactList.add(ContactInfo(contactId, name, phoneList))
                    }
                    phoneCursor?.close()
                }
            }
            cur?.close()
        } catch (exp: SecurityException) {
            LogUtils.logException(exp)
        }
    }

    /**
     * Example: "+86 138-0013-8000" loses its dashes and spaces to become "+8613800138000", then
     * loses the prefix to become "13800138000".
     */
    private fun normalizePhone(phone: String): String {
        var result = ""
        if (!TextUtils.isEmpty(phone)) {
            result = phone.replace("-".toRegex(), "")
            result = result.replace(" ".toRegex(), "")
            if (result.startsWith("+86")) {
                result = result.substring(3)
            } else if (result.startsWith("86")) {
                result = result.substring(2)
            }
        }
        // 去除首尾空白
        var start = 0
        var end = result.length - 1
        var startCut = false
        // Trims characters whose code is at or below space from both ends. start advances first,
        // and once a visible character is found, end walks back. An empty or all-blank string
        // leaves start past end, so the result is empty.
        while (start <= end) {
            val tempCeh: Char = if (startCut) {
                result[end]
            } else {
                result[start]
            }
            if (tempCeh.toInt() <= ' '.toInt()) { // 编码小于等于空格的都删掉
                if (startCut) {
                    end--
                } else {
                    start++
                }
            } else {
                if (startCut) {
                    break
                } else {
                    startCut = true
                }
            }
        }
        result = result.subSequence(start, end + 1).toString()
        return result
    }

    /**
     * Checks only the length, 11, and the leading 1.
     */
    private fun isValidPhone(phoneNum: String): Boolean = if (!TextUtils.isEmpty(phoneNum)) {
        phoneNum.length == 11 && phoneNum.startsWith("1")
    } else false

    private inner class FetchTask(private val context: Context?) : AsyncTask<String?, Void?, List<ContactInfo>>() {

        override fun doInBackground(vararg params: String?): List<ContactInfo>? {
            return loadContacts(*params)
        }

        override fun onPostExecute(result: List<ContactInfo>) {
            deliverContacts(result)
        }

        /**
         * Runs on the main thread before the background work. The dialog is made non-dismissable
         * while loading.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            if (ProgressViewDialog.getInstance() != null && context != null) {
                ProgressViewDialog.getInstance().showProgressDialog(context as Activity)
                ProgressViewDialog.getInstance().setCannotDissmis()
            }
        }

        protected fun loadContacts(vararg params: String?): List<ContactInfo>? {
            if (isCancelled) {
                return null
            }
            val contactList: MutableList<ContactInfo> = ArrayList()
            val phoneSets: MutableSet<String> = HashSet()
            readContacts(contactList, phoneSets)
            return contactList
        }

        protected fun deliverContacts(contactsModelList: List<ContactInfo>) {
            super.onPostExecute(contactsModelList)
            if (ProgressViewDialog.getInstance() != null) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
            }
            // isFetching is cleared before the listener runs, so the listener can start another
            // fetch at once.
            isFetching = false
            listener.onContactsFetched(contactsModelList)
        }

        /**
         * Runs instead of onPostExecute after cancellation, so the listener is not called.
         * Clearing the flag lets a later fetch start.
         */
        override fun onCancelled() {
            super.onCancelled()
            isFetching = false
        }

    }

    /**
     * instance is built on first access through Kotlin's default synchronized lazy, so all callers
     * share one fetcher and its isFetching flag.
     */
    companion object {
        private val CONTACT_PROJECTION = arrayOf(
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME) // 人名
        private val DATA_PROJECTION = arrayOf(
                ContactsContract.Data._ID,
                ContactsContract.Data.RAW_CONTACT_ID,
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER // 规范化后的号码
        )

        /** getInstance  */
        val instance: ContactsFetcher? by lazy { ContactsFetcher() }

    }

}
