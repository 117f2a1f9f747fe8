/*
 * Reply to a plate-based pay request; it adds nothing beyond rc and msg.
 */
package com.velrifen.library.bean.aps2server

class PayCarRes : APSResponse()
