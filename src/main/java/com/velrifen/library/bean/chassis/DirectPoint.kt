/*
 * A MapPoint with an optional heading theta; doubleTheta and floatTheta read a null theta as 0.0.
 * The no-argument constructor leaves theta null, while the three-argument one sets it.
 */
package com.velrifen.library.bean.chassis

/**
 * 目标点
 */
open class DirectPoint : MapPoint {

    var theta: Double? = null

    constructor() : super()

    constructor(x: Double = 0.0, y: Double = 0.0, theta: Double = 0.0) : super() {
        this.x = x
        this.y = y
        this.theta = theta
    }


    val doubleTheta: Double
        get() = theta ?: 0.0

    val floatTheta: Float
        get() = doubleTheta.toFloat()


}
