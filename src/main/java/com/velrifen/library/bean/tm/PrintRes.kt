/*
 * Reply to a print request, with only the inherited rc.
 */
package com.velrifen.library.bean.tm

class PrintRes : Response()
