package com.velrifen.library.bean.aps2server

/**
 * Flags are ints, not booleans, matching the 1 or 0 values in the status JSON.
 */
class Printer {
    var is_empty = 0 // printer paper is empty or not, 1:empty; 0: not empty
    var is_online = 0 // printer is online or not, 1:online;0:offline (printer is in the same LAN with APS server, offline if printer cover is open)
    var is_near = 0 // printer paper is going to be empty, 1:yes;0:no
}
