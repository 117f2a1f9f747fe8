/*
 * Base for command payloads; subclasses pass their command string up.
 */
package com.velrifen.library.bean.chassis

open class BaseCmdInfo(val cmd: String) {
}
