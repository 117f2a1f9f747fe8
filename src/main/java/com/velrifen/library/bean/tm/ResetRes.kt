/*
 * Reply to a reset request, with only the inherited rc.
 */
package com.velrifen.library.bean.tm

class ResetRes : Response()
