/*
 * Mutable holder of two string lists, calls and answers, both starting empty.
 */
package com.velrifen.library.easeim

class ContactData {
    val calls: ArrayList<String> = arrayListOf()
    val answers: ArrayList<String> = arrayListOf()
}
