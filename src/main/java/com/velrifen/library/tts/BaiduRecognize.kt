/*
 * Holds the parsed JSON recognition payload whose first entry's se_query is reported.
 */
package com.velrifen.library.tts

class BaiduRecognize {
    val recognizeResult = ArrayList<RecognizeResult>()

    class RecognizeResult {
        val se_query: String = ""
    }
}
