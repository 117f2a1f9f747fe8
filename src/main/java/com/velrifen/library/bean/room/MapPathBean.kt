/*
 * An empty class declaration with no members at all.
 */
package com.velrifen.library.bean.room

class MapPathBean
