/*
 * Reply to a sound request, with only the inherited rc.
 */
package com.velrifen.library.bean.tm

class SoundRes : Response()
