/*
 * Pulls only the four padding values out of a chunk: deserialize wraps the bytes, skips the fixed
 * header and fills mPaddings, the only state the object keeps.
 */
package com.xy.xframework.utils

import android.graphics.Rect
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Reads the paddings of a compiled nine-patch chunk (Bitmap.getNinePatchChunk()). */
class NinePatchChunk {
    val mPaddings = Rect()

    companion object {
        @JvmStatic
        fun deserialize(data: ByteArray): NinePatchChunk {
            val chunk = NinePatchChunk()
            val buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder())
            // wasDeserialized, numXDivs, numYDivs, numColors, then the xDivs / yDivs offsets
            buffer.position(12)
            // Each read takes four bytes, so the paddings come from offsets 12 to 27; an array
            // shorter than 28 bytes makes a read throw BufferUnderflowException.
            chunk.mPaddings.left = buffer.int
            chunk.mPaddings.right = buffer.int
            chunk.mPaddings.top = buffer.int
            chunk.mPaddings.bottom = buffer.int
            return chunk
        }
    }
}
