/*
 * An ImageView whose measured height is forced to equal its measured width, so it always lays out
 * as a square.
 */
package pt.velridor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The parent measure runs first, so the width obeys the layout's spec; the height spec only
     * affects that first pass and is then overridden.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // height follows the measured width to keep the view square
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
