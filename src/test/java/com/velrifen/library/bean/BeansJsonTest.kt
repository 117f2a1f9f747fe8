/*
 * Checks that the message beans write the wire fields their receivers expect and read back with
 * the same values. Map-editing and command messages go through fastjson, and the face-recognition
 * and white-list requests go through JsonUtils. Several checks read raw JSON keys instead of bean
 * getters, so renamed and computed fields are covered as well. Counts such as num, areaNum and
 * pointNum are kept by the beans themselves as points are added or cleared.
 */
package com.velrifen.library.bean

import com.alibaba.fastjson.JSON
import com.velrifen.library.bean.aps2server.Info
import com.velrifen.library.bean.aps2server.StatusReq
import com.velrifen.library.bean.chassis.Area
import com.velrifen.library.bean.chassis.GetFAClient
import com.velrifen.library.bean.chassis.KeyPoint
import com.velrifen.library.bean.chassis.MapEditCmdInfo
import com.velrifen.library.bean.chassis.MapEditServer
import com.velrifen.library.bean.chassis.MapPoint
import com.velrifen.library.bean.chassis.Points
import com.velrifen.library.bean.esafeman.ApkCommand
import com.velrifen.library.bean.esafeman.Command
import com.velrifen.library.bean.esafeman.DeleteFaceCommand
import com.velrifen.library.bean.esafeman.EditMapElementCommand
import com.velrifen.library.bean.esafeman.IFlySceneCommand
import com.velrifen.library.bean.esafeman.PatrolCommand
import com.velrifen.library.bean.esafeman.PatrolsCommand
import com.velrifen.library.bean.esafeman.PlayMediaCommand
import com.velrifen.library.bean.esafeman.SetRecoModeCommand
import com.velrifen.library.bean.esafeman.TimeCommand
import com.velrifen.library.bean.esafeman.VideoCallCommand
import com.velrifen.library.bean.esafeman.WiFiCommand
import com.velrifen.library.bean.esafeman.bean.PatrolData
import com.velrifen.library.bean.vzenith.facerecognition.FaceRecognitionBody
import com.velrifen.library.bean.vzenith.facerecognition.GetClusterTimeRes
import com.velrifen.library.bean.vzenith.facerecognition.GetFaceDistRes
import com.velrifen.library.bean.vzenith.facerecognition.LedData
import com.velrifen.library.bean.vzenith.facerecognition.NetworkData
import com.velrifen.library.bean.vzenith.facerecognition.SetClusterTimeReq
import com.velrifen.library.bean.vzenith.facerecognition.SetFaceDistReq
import com.velrifen.library.bean.vzenith.facerecognition.SetLedReq
import com.velrifen.library.bean.vzenith.facerecognition.UpdateFaceReq
import com.velrifen.library.bean.vzenith.tcp.WhiteListDeleteReq
import com.velrifen.library.gson.JsonUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Chassis and e-safeman messages travel as fastjson, the face-recognition device's as Gson (Retrofit). */
@RunWith(RobolectricTestRunner::class)
class BeansJsonTest {
    /**
     * Map points carry only x and y. Key points get a name and x fixed at 1.0.
     */
    private fun point(x: Double, y: Double) = MapPoint().also { it.x = x; it.y = y }
    private fun key(name: String) = KeyPoint().also { it.name = name; it.x = 1.0 }

    @Test
    fun mapEditCarriesAreasAndPointsWithTheirCounts() {
        val area = Area(listOf(point(0.0, 0.0), point(1.0, 0.0)))
        area.add(point(1.0, 1.0))
        val json = JSON.toJSONString(MapEditServer(5, MapEditCmdInfo.EditStatus_Element, "floor1", listOf(area)))
        val back = JSON.parseObject(json).getJSONObject("cmdInfo")
        assertEquals(MapEditCmdInfo.EditStatus_Element, back.getString("editStatus"))
        // One area and no key points give areaNum 1 and pointNum 0, so the counts follow the lists
        // passed in.
        assertEquals(1, back.getIntValue("areaNum"))
        assertEquals(0, back.getIntValue("pointNum"))
        val areaBack = back.getJSONArray("areas").getJSONObject(0)
        // Two points from the constructor plus one add give num 3. The points keep their order, so
        // their x values are 0, 1 and 1.
        assertEquals(3, areaBack.getIntValue("num"))
        assertEquals(listOf(0, 1, 1), areaBack.getJSONArray("points").map { (it as Map<*, *>)["x"].toString().toDouble().toInt() })
        // clear empties the area and sets num back to 0.
        area.clear()
        assertEquals(0, area.num)

        val points = Points(listOf(key("a")))
        points.add(key("b"))
        // Key point "a" plus the added "b" give pointNum 2. The empty area list gives areaNum 0.
        val info = JSON.parseObject(JSON.toJSONString(MapEditCmdInfo(MapEditCmdInfo.EditStatus_Map, "m", listOf(), points.pointsArray)))
        assertEquals(2, info.getIntValue("pointNum"))
        assertEquals(0, info.getIntValue("areaNum"))
        assertEquals(listOf("a", "b"), info.getJSONArray("points").map { (it as Map<*, *>)["name"] })
        points.clear()
        assertEquals(0, points.pointNum)
    }

    @Test
    fun editMapElementCommandReadsItsArea() {
        // A GET request whose area has one point. Its y is written as the integer 3 and must read
        // back as 3.0.
        val cmd = JSON.parseObject("""{"cmd":"CMD_EDIT_MAP_ELEMENT","request":"GET","area":{"num":1,"points":[{"x":2.5,"y":3}]}}""",
            EditMapElementCommand::class.java)
        assertEquals(EditMapElementCommand.REQUEST_GET, cmd.request)
        assertEquals(1, cmd.area!!.num)
        assertEquals(3.0, cmd.area!!.points[0].y, 0.0)
    }

    /** Each message, written with fastjson or Gson, reads back with the values it was written with. */
    @Test
    fun messagesReadBackWithTheirValues() {
        // Writes with fastjson and reads back into the same class, so every field has to survive
        // both directions.
        fun <T> back(message: Any, type: Class<T>): T = JSON.parseObject(JSON.toJSONString(message), type)
        val wifi = back(WiFiCommand("Lab", "pw7"), WiFiCommand::class.java)
        assertEquals(listOf(Command.CMD_WIFI, "Lab", "pw7"), listOf(wifi.cmd, wifi.ssid, wifi.psw))
        val time = back(TimeCommand(TimeCommand.TYPE_PATROL_WAIT, true).also { it.time = 30 }, TimeCommand::class.java)
        // The expected values are typed on purpose. time reads back as the Long 30L, and list
        // equality compares boxed values, so an Int 30 would not match.
        assertEquals(listOf<Any>(TimeCommand.TYPE_PATROL_WAIT, true, 30L), listOf(time.type, time.isSet, time.time))
        val scene = back(IFlySceneCommand(true).also { it.scene = IFlySceneCommand.SCENE_BENZ }, IFlySceneCommand::class.java)
        assertEquals(listOf<Any>(true, IFlySceneCommand.SCENE_BENZ), listOf(scene.isSet, scene.scene))
        val reco = back(SetRecoModeCommand(2, true), SetRecoModeCommand::class.java)
        assertEquals(listOf<Any>(2, true), listOf(reco.recoMode, reco.enable))
        assertEquals("room9", back(VideoCallCommand("room9"), VideoCallCommand::class.java).channelName)
        val media = back(PlayMediaCommand(true, 5, 60), PlayMediaCommand::class.java)
        // sleep and duration come back as Long, just as time does above.
        assertEquals(listOf<Any>(true, 5L, 60L), listOf(media.play, media.sleep, media.duration))
        assertEquals("robot.apk", back(ApkCommand("robot.apk"), ApkCommand::class.java).filename)
        assertEquals("start", back(PatrolsCommand("start"), PatrolsCommand::class.java).action)
        val patrol = back(PatrolCommand("start").also { it.data = PatrolData().also { d -> d.pathId = 4 } }, PatrolCommand::class.java)
        assertEquals(listOf<Any?>("start", 4L), listOf(patrol.action, patrol.data?.pathId))

        // The area sits inside taskInfo.areas. Its two points must give num 2, and the second
        // point must have y 4.0.
        val fa = GetFAClient().also { it.taskInfo.areas.add(Area(listOf(point(1.0, 2.0), point(3.0, 4.0)))) }
        val area = back(fa, GetFAClient::class.java).taskInfo.areas.single()
        assertEquals(listOf(2, 4.0), listOf(area.num, area.points[1].y))

        // Checked as raw JSON to confirm that power is nested under "info".
        val status = JSON.parseObject(JSON.toJSONString(StatusReq("1234560008", Info().also { it.power = 90 })))
        assertEquals(90, status.getJSONObject("info").getIntValue("power"))

        val sample = """{"type":"get_cluster_time","body":{"work":20}}"""
        // The device's answer names the value "work", and it lands in body.time. The set request
        // on the next line writes it as "time", so the read name and the write name differ.
        assertEquals(20, JsonUtils.fromJson(sample, GetClusterTimeRes::class.java)!!.body.time)
        assertTrue(JsonUtils.toJson(SetClusterTimeReq(20)).contains(""""body":{"time":20}"""))
        val dist = """{"type":"get_face_dist","body":{"near_far":159}}"""
        assertEquals(159, JsonUtils.fromJson(dist, GetFaceDistRes::class.java)!!.body.near_far)
        // A request built without a distance writes no near_far key at all.
        assertFalse(JsonUtils.toJson(SetFaceDistReq()).contains("near_far"))
        assertTrue(JsonUtils.toJson(WhiteListDeleteReq("A12345")).contains(""""operator_type":"delete""""))
    }

    @Test
    fun deleteFaceCommandKeepsAllAndIdExclusive() {
        // all() followed by id("p7"): the later id clears all. The result is exactly cmd, all
        // false and id p7, with no other keys.
        val byId = JSON.parseObject(JSON.toJSONString(DeleteFaceCommand().all().id("p7")))
        assertEquals(mapOf("cmd" to Command.CMD_DELETE_FACE, "all" to false, "id" to "p7"), byId.innerMap)
        // In the reverse order, all() clears id to "". Each of the two setters undoes the other.
        val all = JSON.parseObject(JSON.toJSONString(DeleteFaceCommand().id("p7").all()), DeleteFaceCommand::class.java)
        assertTrue(all.all)
        assertEquals("", all.id)
        assertEquals(Command.CMD_DELETE_FACE, all.cmd)
    }

    @Test
    fun faceRecognitionRequests() {
        val net = NetworkData()
        // Setting a valid address also sets the gateway, here to the same network ending in .1.
        assertTrue(net.setIP("10.0.0.5"))
        assertEquals("10.0.0.1", net.gateway)
        // Rejected inputs: empty, no dots, a missing first part and a missing last part. Each
        // refusal leaves ip and gateway as they were set before.
        for (bad in listOf("", "10005", ".5", "10.0.0.")) assertFalse(bad, net.setIP(bad))
        assertEquals("10.0.0.5", net.ip)
        assertEquals("10.0.0.1", net.gateway)

        val face = JsonUtils.fromJson("""{"sec":1592461495,"usec":713000,"face_imgsize":3706,"name":"Ann","face_imgdata":"AAA"}""",
            FaceRecognitionBody::class.java)!!
        // sec 1592461495 and usec 713000 give 1592461495 × 1000 + 713000 / 1000 = 1592461495713
        // ms.
        assertEquals(1592461495713L, face.getTimestamp())
        val req = UpdateFaceReq()
        req.setData(face)
        val json = JsonUtils.toJson(req)
        // per_id and face_id are the timestamp followed by face_imgsize: "1592461495713" + "3706".
        assertTrue(json, json.contains(""""per_id":"15924614957133706""""))
        assertTrue(json, json.contains(""""face_id":"15924614957133706""""))
        assertTrue(json, json.contains(""""per_name":"Ann","img_data":"AAA""""))
        assertTrue(json, json.contains(""""cmd":"update_face_ex""""))
        req.setData("id2", "Bob", "BBB")
        // The three-argument setData replaces per_id, the name and the image, but keeps face_id
        // from the earlier call.
        assertEquals("id2/15924614957133706/Bob/BBB", "${req.per_id}/${req.face_id}/${req.per_name}/${req.img_data}")

        // This is an exact string compare, so key order and the defaults all matter: index 0,
        // version "0.2" and an empty time_ctrl. MODE_ON is written as 1.
        assertEquals("""{"body":{"mode":1,"level":80,"time_ctrl":[]},"cmd":"set_led_cfg","index":0,"version":"0.2"}""",
            JsonUtils.toJson(SetLedReq(LedData.MODE_ON, 80)))
    }
}
