package com.velrifen.library.bean.aps2server

/**
 * Reports APS state; power is a battery percentage and every deno amount is in cents.
 */
class StatusReq(id: String, val info: Info) : Request("staus", id)
//{"cmd":"staus","id":"1234560008","info":"json_format","APS status {"power":"90:%percentage"，“bill”：[{"deno":"2000","piece":"5"},{"deno":"1000","piece":"0"},{"deno":"500","piece":"3"},{"deno":"100","piece":"4"}]
// unit of “deno” is cent
// “printer”:{ //printer status “is_online”:1,//printer is online,1:online;0:offline (printer is in the same LAN with APS server, offline if printer cover is open)
//	"is_empty":0,//printer paper is empty or not, 1:empty; 0: not empty
//	"is_near":0,//printer paper is going to be empty, 1:yes;0:no
//	}
//},
