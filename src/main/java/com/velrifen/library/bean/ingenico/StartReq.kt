/*
 * Start body: the caller gives amount as text, while amountType Actual and transactionType Sale
 * are fixed.
 */
package com.velrifen.library.bean.ingenico

class StartReq(val amount: String) {
    val amountType = "Actual"
    val transactionType = "Sale"
    companion object{
        const val URL = "background/chipdna/start"
    }
}
