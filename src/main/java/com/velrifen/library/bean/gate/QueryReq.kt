/*
 * Parameterless gate request that sends the command name query.
 */
package com.velrifen.library.bean.gate

class QueryReq:Request("query"){

}
