/*
 * Query result: four string fields, including total_amount and card_status, all starting empty.
 */
package com.velrifen.library.bean.ingenico

class QueryRes {
    var reference = ""
    var transaction_result = ""
    var total_amount = ""
    var card_status = ""
}
