/*
 * Declares an empty class; it has no fields or methods.
 */
package com.velrifen.library.bean.vzenith.http

class Rect
