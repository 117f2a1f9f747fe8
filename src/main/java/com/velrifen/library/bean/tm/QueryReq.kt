/*
 * Query command request with nothing beyond its cmd string.
 */
package com.velrifen.library.bean.tm

class QueryReq : Request("query")
