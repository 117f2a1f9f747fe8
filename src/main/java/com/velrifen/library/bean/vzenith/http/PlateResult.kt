/*
 * Mutable result for one plate: license text, image file names, confidence and numeric codes, with
 * a nested CarBrand, two separate Location instances and a TimeStamp. Every field has a default,
 * so a bare PlateResult() is complete.
 */
package com.velrifen.library.bean.vzenith.http

import java.util.ArrayList

class PlateResult {
    var bright = 0
    var carBright = 0
    var carColor = 0
    var car_brand = CarBrand()
    var car_location = Location()
    var colorType = 0
    var colorValue = 0
    var confidence = 0
    var direction = 0
    var feature_Code: String = ""
    /**
     * Starts empty; java.util.ArrayList is mutable, so entries can be added in place.
     */
    var gioouts = ArrayList<Gioout>()
    var imageFile: String = ""
    var imageFragmentFile: String = ""
    var imagePath: String = ""
    var is_fake_plate = 0
    var isoffline = 0
    var license: String = ""
    var location = Location()
    var plateid = 0
    var plate_distance = 0
    var plate_true_width = 0
    var timeStamp = TimeStamp()
    var timeUsed = 0
    var triggerType = 0
    var type = 0
}
