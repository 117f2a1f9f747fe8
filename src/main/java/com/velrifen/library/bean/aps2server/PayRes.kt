/*
 * Reply to a code-based pay request, carrying only the inherited rc and msg.
 */
package com.velrifen.library.bean.aps2server

class PayRes : APSResponse()
// {”cmd":"pay","id":"1234560011",rc":0,”msg":"OK"}
