/*
 * Runs the HTTP clients against local servers and checks what comes back. Each test starts a
 * server, points the client's base address at it, and closes the server when the use block ends.
 * The camera test polls the main looper while the services talk to the backoffice. The
 * face-recognition and payment tests call execute synchronously and read the parsed bodies.
 */
package com.velrifen.library.bean

import android.os.Looper
import com.velrifen.library.bean.camera.CameraService
import com.velrifen.library.bean.ingenico.RepositoryIngenico
import com.velrifen.library.bean.ingenico.StartReq
import com.velrifen.library.bean.vzenith.facerecognition.DeleteFaceReq
import com.velrifen.library.bean.vzenith.facerecognition.FaceRecognitionBody
import com.velrifen.library.bean.vzenith.facerecognition.QueryFaceReq
import com.velrifen.library.bean.vzenith.facerecognition.RecoMode
import com.velrifen.library.bean.vzenith.facerecognition.RepositoryFaceRecognition
import com.velrifen.library.bean.vzenith.facerecognition.SetClusterTimeReq
import com.velrifen.library.bean.vzenith.facerecognition.SetRecoModeReq
import com.velrifen.library.bean.vzenith.facerecognition.SetTemperaCfgReq
import com.velrifen.library.bean.vzenith.facerecognition.SetTimeReq
import com.velrifen.library.bean.vzenith.facerecognition.TemperaCfg
import com.velrifen.library.bean.vzenith.facerecognition.UpdateFaceReq
import com.velrifen.stubs.server.CameraBackofficeServer
import com.velrifen.stubs.server.FaceRecognitionDevice
import com.velrifen.stubs.server.PaymentTerminal
import java.text.SimpleDateFormat
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RetrofitCallsTest {
    /**
     * Builds the time sent to the device and parses the times read back, so both can be compared
     * in milliseconds.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    @Test
    fun cameraServiceReportsWhatTheBackofficeHoldsForItsCamera() {
        // Each camera entry gives, in order: the address, white-list version, fuzzy-list version,
        // recognition type, pass key and pass mode that the matching service must report.
        CameraBackofficeServer()
            .camera(BeanConst.IP_CAMERA_IN, 11, 12, 2, "A1B2C3", 2)
            .camera(BeanConst.IP_CAMERA_OUT, 21, 22, 1, "D4E5F6", 3).use { backoffice ->
                BeanConst.setBackofficeIP("127.0.0.1", backoffice.port())
                // Set before the services start. The last check reads the OCR state back through
                // the backoffice.
                CameraService.ocrInitSuccess = true
                // One synchronized list per direction, with true for the in-camera, so callbacks
                // can add entries while the loop below counts them.
                val got = listOf(true, false).associateWith { Collections.synchronizedList(mutableListOf<String>()) }
                val services = got.map { (isIn, list) ->
                    CameraService(object : CameraService.Listener {
                        override fun onSetTime(time: String) {
                            // A time within 5 s of now is recorded as "time", so the order check
                            // does not depend on the exact clock. Any other time string is kept as
                            // it is and fails the check.
                            list += if (Math.abs(format.parse(time)!!.time - System.currentTimeMillis()) < 5000) "time" else time
                        }
                        override fun onGetWhiteList(ver: Long) { list += "white $ver" }
                        override fun onGetFuzzyList(ver: Long) { list += "fuzzy $ver" }
                        override fun onRecognitionType(type: Int) { list += "type $type" }
                        override fun onPassKey(passKey: String) { list += "key $passKey" }
                        override fun onPassMode(passMode: Int) { list += "mode $passMode" }
                    }, isIn)
                }
                val end = System.currentTimeMillis() + 10_000
                // Waits until both lists hold all six reports or until 10 s pass, running due
                // main-looper tasks between checks.
                while (got.values.any { it.size < 6 } && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
                // The services are stopped before the asserts. take(6) ignores any report that
                // came in after the first six.
                services.forEach { it.onDestroy() }
                assertEquals(listOf("time", "white 11", "fuzzy 12", "type 2", "key A1B2C3", "mode 2"), got[true]!!.take(6))
                assertEquals(listOf("time", "white 21", "fuzzy 22", "type 1", "key D4E5F6", "mode 3"), got[false]!!.take(6))
                assertEquals(true, backoffice.ocrReady(BeanConst.IP_CAMERA_IN))
            }
    }

    @Test
    fun faceRecognitionClockFacesAndSettings() = FaceRecognitionDevice().use { device ->
        BeanConst.URL_VZENITH_FACE_RECOGNITION = device.url()
        val api = RepositoryFaceRecognition.getApi()
        val time = format.parse("2021-02-01 08:00:00")!!.time
        assertEquals(0, api.setTimeReq(SetTimeReq(time)).execute().body()!!.code)
        // The device clock keeps running from the set value, so a read taken 0 to 5000 ms later
        // passes.
        assertTrue(format.parse(api.getTime().execute().body()!!.body.datetime)!!.time - time in 0..5000)

        // The two faces differ in name and sec, so each gets its own per_id.
        val faces = listOf("张三" to 1592461495L, "李四" to 1592461496L).map { (name, sec) ->
            UpdateFaceReq().apply {
                setData(FaceRecognitionBody().also { it.name = name; it.sec = sec; it.usec = 713; it.face_imgsize = 3706 })
            }
        }
        faces.forEach { assertEquals(0, api.updateFace(it).execute().body()!!.code) }
        assertEquals("found 2", api.queryFace().execute().body()!!.msg)
        assertEquals("found 1", api.queryFace(QueryFaceReq("李四")).execute().body()!!.msg)
        assertEquals(0, api.deleteFace(DeleteFaceReq(faces[1].per_id)).execute().body()!!.code)
        // Deleting the same id a second time answers code 1 because that face is already gone.
        assertEquals(1, api.deleteFace(DeleteFaceReq(faces[1].per_id)).execute().body()!!.code)
        assertEquals("found 1", api.queryFace().execute().body()!!.msg)
        // deleteAllFace removes the remaining face, so the next query finds 0.
        assertEquals(0, api.deleteAllFace().execute().body()!!.code)
        assertEquals("found 0", api.queryFace().execute().body()!!.msg)

        api.setTemperaCfg(SetTemperaCfgReq(TemperaCfg().apply { threshold = 37.5 })).execute()
        assertEquals(37.5, api.getTemperaCfg().execute().body()!!.body.threshold, 0.0)
        api.setRecoModeReq(SetRecoModeReq(RecoMode.MODE_TEMPERATURE)).execute()
        assertEquals(RecoMode.MODE_TEMPERATURE, api.getRecoModeReq().execute().body()!!.body.mode)
        api.setClusterTime(SetClusterTimeReq(20)).execute()
        assertEquals(20, api.getClusterTime().execute().body()!!.body.time)
        assertEquals("127.0.0.1", api.getNetwork().execute().body()!!.body.ip)
    }

    @Test
    fun paymentStartsASaleOfTheAmount() = PaymentTerminal().use { terminal ->
        BeanConst.URL_INGENICO = terminal.url()
        // The amount travels as the string "12.50". The terminal stores it under the reference it
        // returns.
        val res = RepositoryIngenico.getApi().start(StartReq("12.50")).execute().body()!!
        assertEquals(0, res.rc)
        assertEquals("12.50", terminal.transactions()[res.reference])
    }
}
