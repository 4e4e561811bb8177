/*
 * Checks that each proxy's setter and getter use paired Binder transaction codes. Remote stores a
 * setter's payload under the code one above its own. A call with no payload gets whatever is
 * stored under its code, so a getter reads back a value only when its code is exactly one higher.
 * Both properties are set before either is read, so swapped codes show up as swapped values.
 */
package maps.model.delegate

import android.os.Binder
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The proxies' setters and getters reach the remote methods that go together. */
@RunWith(RobolectricTestRunner::class)
class DelegateProxyTest {

    /** A remote object whose getter, one code past its setter, answers what the setter was sent. */
    private class Remote(private val descriptor: String) : Binder() {
        private val values = HashMap<Int, Parcel>()

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            data.enforceInterface(descriptor)
            reply!!.writeNoException()
            if (data.dataAvail() > 0) {
                // enforceInterface has already read the interface token, so the copy holds only
                // the arguments, from the current position to the end.
                values[code + 1] = Parcel.obtain().apply { appendFrom(data, data.dataPosition(), data.dataAvail()) }
            } else {
                values[code]?.let { reply.appendFrom(it, 0, it.dataSize()) }
            }
            return true
        }
    }

    @Test
    fun aMarkerKeepsItsTitleAndSnippetApart() {
        val marker = MarkerDelegateProxy(Remote("com.google.android.gms.maps.model.internal.IMarkerDelegate"))
        marker.setTitle("Sergels torg")
        marker.setSnippet("2 of 4 free")
        assertEquals("Sergels torg", marker.title)
        assertEquals("2 of 4 free", marker.snippet)
    }

    @Test
    fun aTileOverlayKeepsItsZIndexAndTransparencyApart() {
        val overlay = TileOverlayDelegateStub.asInterface(Remote("com.google.android.gms.maps.model.internal.ITileOverlayDelegate"))
        overlay.setZIndex(3f)
        overlay.setTransparency(0.5f)
        assertEquals(3f, overlay.zIndex, 0f)
        assertEquals(0.5f, overlay.transparency, 0f)
    }
}
