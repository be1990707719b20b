/*
 * Mutable holder of a mode byte, a name and gain bytes.
 */
package com.quavidex.rottkron.device.bean

class CustomEqBean(var mode: Byte, var name: String, var gains: ByteArray) {
}
