/*
 * Command wrapping an optional ConfigServer payload, null until assigned.
 */
package com.velrifen.library.bean.esafeman

import com.velrifen.library.bean.chassis.ConfigServer

class ConfigCommand : Command(CMD_CONFIG) {
    var configServer: ConfigServer? = null
}
