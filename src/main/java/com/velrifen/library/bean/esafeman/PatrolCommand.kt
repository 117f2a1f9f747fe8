package com.velrifen.library.bean.esafeman

import com.alibaba.fastjson.annotation.JSONCreator
import com.velrifen.library.bean.esafeman.bean.PatrolData

class PatrolCommand(var action: String) : Command(CMD_PATROL) {

    /**
     * fastjson builds instances through this constructor, which starts with an empty action.
     */
    @JSONCreator
    constructor() : this("")

    var data: PatrolData? = null
}
