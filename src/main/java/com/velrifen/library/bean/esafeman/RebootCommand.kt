package com.velrifen.library.bean.esafeman

/*
* {"cmd":"CMD_REBOOT"}
*
* */
class RebootCommand : Command(CMD_REBOOT)
