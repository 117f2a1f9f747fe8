/*
 * An empty class in this package, with no members.
 */
package com.velrifen.library.bean.room

class PatrolBean
