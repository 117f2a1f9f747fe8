/*
 * Face deletion command where all() clears id and id() clears all, so only one target mode holds.
 */
package com.velrifen.library.bean.esafeman

class DeleteFaceCommand : Command(CMD_DELETE_FACE) {
    var all: Boolean = false
    var id: String = ""

    fun all(): DeleteFaceCommand {
        all = true
        id = ""
        return this
    }

    fun id(id: String): DeleteFaceCommand {
        all = false
        this.id = id
        return this
    }
}
