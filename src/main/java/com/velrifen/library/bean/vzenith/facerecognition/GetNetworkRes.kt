package com.velrifen.library.bean.vzenith.facerecognition

class GetNetworkRes : FRResponse() {
    /**
     * dhcp is 1 for DHCP and 0 for static IP; the other fields are dotted strings.
     */
    var body: NetworkData = NetworkData()
}

/*
{
    "type": "ss_get_rj45_net",                              //
    "body": {
        "dhcp": 1,          // 1=DHCP模式， 0=静态IP
        "ip": "192.168.255.100",    // 4个长度字符串
        "netmask": "255.255.255.0",    // 4个长度字符串
        "gateway": "192.168.255.1",    // 4个长度字符串
        "dns": "x.x.x.x",    // 4个长度字符串
        "dns1": "x.x.x.x"
    }
}
*/
