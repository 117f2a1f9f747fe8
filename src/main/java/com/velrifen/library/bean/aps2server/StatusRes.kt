/*
 * Reply to a status report, holding only the inherited rc and msg.
 */
package com.velrifen.library.bean.aps2server

class StatusRes : APSResponse()
//{“cmd":"staus","id":" 1234560008 ", rc":0,"msg":"OK"}
