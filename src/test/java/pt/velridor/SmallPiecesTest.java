/*
 * Checks three small building blocks in isolation under Robolectric with native graphics: a
 * compact binary reader fed a hand-built byte stream, a bitmap transformation applied to a solid
 * red source, and an image view measured with unequal exact specs. Each test builds its own input,
 * so the three share no state and may run in any order.
 */
package pt.velridor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View.MeasureSpec;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.jacoco.agent.rt.internal_b0d6a23.core.internal.data.CompactDataInput;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pt.velridor.Realm.FestivalBand;

/** CompactDataInput, ShowsListAdapter.RoundedTransformation, SquareImageView. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmallPiecesTest {

    @Test
    public void compactDataInputReadsVarIntsAndBooleanArrays() throws Exception {
        // All reads draw from one stream, so they must happen in exactly the order the bytes were
        // written: a varint, a length-prefixed boolean array, an empty array, then a last varint.
        CompactDataInput in = new CompactDataInput(new ByteArrayInputStream(new byte[]{
                (byte) 0xAC, 0x02,              // 300: low seven bits first
                10, (byte) 0x8D, 0x02,          // 10 booleans, least significant bit first
                0,                              // an empty array reads no byte
                0x7F}));
        assertEquals(300, in.readVarInt());
        assertArrayEquals(new boolean[]{true, false, true, true, false, false, false, true, false, true},
                in.readBooleanArray());
        // A length of zero yields an empty array and consumes nothing more, so the next read still
        // finds its own byte.
        assertEquals(0, in.readBooleanArray().length);
        // A value below 0x80 has no continuation bit and fits in one byte, so it comes back
        // unchanged; reading it last also proves that no earlier read took too many or too few
        // bytes.
        assertEquals(0x7F, in.readVarInt());
    }

    @Test
    public void roundedTransformationClipsCornersAndRecyclesSource() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Bitmap source = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);

        // RoundedTransformation is an inner class, so an enclosing adapter is needed to create
        // one; the adapter gets an empty band list because only the transformation is exercised.
        Bitmap out = new ShowsListAdapter(activity, new ArrayList<FestivalBand>()).new RoundedTransformation(20, 4).transform(source);

        assertEquals(100, out.getWidth());
        assertEquals(80, out.getHeight());
        // Points near each corner and one two pixels below the middle of the top edge must all be
        // fully transparent, while the centre keeps the source colour.
        for (int[] p : new int[][]{{0, 0}, {5, 5}, {94, 74}, {99, 79}, {50, 2}}) {
            assertEquals(0, Color.alpha(out.getPixel(p[0], p[1])));
        }
        assertEquals(Color.RED, out.getPixel(50, 40));
        // The transformation recycles its input, so a caller must not touch the source bitmap
        // after transform returns.
        assertTrue(source.isRecycled());
    }

    @Test
    public void squareImageViewTakesItsWidthAsHeight() {
        SquareImageView view = new SquareImageView(Robolectric.buildActivity(Activity.class).get());
        // The height spec is an exact 300, yet the measured height comes out as 120, showing that
        // the view replaces its height with its measured width.
        view.measure(MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        assertEquals(120, view.getMeasuredWidth());
        assertEquals(120, view.getMeasuredHeight());
    }
}
