/*
 * Command CMD_SET_UP that selects one of three string requests and carries an update flag.
 */
package com.velrifen.library.bean.esafeman

class SetUpCommand : Command("CMD_SET_UP") {
    companion object {
        const val REQUEST_FACTORY_DATA_RESET = "REQUEST_FACTORY_DATA_RESET"
        const val REQUEST_CHECK_FOR_UPDATE = "REQUEST_CHECK_FOR_UPDATE"
        const val REQUEST_INSTALL_UPDATE = "REQUEST_INSTALL_UPDATE"
    }

    /**
     * Defaults to a factory data reset unless set to another REQUEST_ constant.
     */
    var request = REQUEST_FACTORY_DATA_RESET

    var update: Boolean = false
}
