/*
 * Draws three fixed labels, +6, 0 and -6, down the left edge of the view, at the top, middle and
 * bottom. Each constructor sets up the paint once, and every draw reuses it, so onDraw allocates
 * only a bounds rectangle.
 */
package com.quavidex.rottkron.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class EqRangBackGround extends View {


    public EqRangBackGround(Context context) {
        this(context,null);
    }

    public EqRangBackGround(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EqRangBackGround(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initPaint();
    }

    public EqRangBackGround(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initPaint();
    }

    private Context mContext;
    private Paint mPaintText;

    private void initPaint()
    {
        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setStyle(Paint.Style.FILL);
        mPaintText.setStrokeWidth(1);
        // Converts 11 dp to pixels so the labels keep the same physical size on screens of any
        // density.
        mPaintText.setTextSize(Dp2Px(11));
        mPaintText.setColor(Color.parseColor("#FF404456"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabels(canvas);
    }

    private void drawLabels(Canvas canvas) {
        int leftMargin = 10;


        final String text = "+6";

        Rect bounds = new Rect();
        mPaintText.getTextBounds(text, 0, text.length(), bounds);
        // The 0 label is shifted right by a third of this value so it sits roughly under the
        // two-character labels.
        int textWidth = bounds.left + bounds.right;

        // A third of the font size is added to the top and bottom baselines. For example, at a
        // height of 200 px and a size of 33 px, the three labels land at y 31, 120 and 191.
        float textHeight = mPaintText.getTextSize();

        // With the 20 px offset added back, the bottom label's baseline starts 20 px above the
        // bottom edge.
        int subTopHeight = getHeight()-40;

        canvas.drawText("+6", leftMargin, 20+textHeight/3, mPaintText);
        canvas.drawText("0", leftMargin+textWidth/3f, 20+getHeight()/2f, mPaintText);
        canvas.drawText("-6", leftMargin, 20+subTopHeight+textHeight/3, mPaintText);



    }

    private int Dp2Px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 11 dp at density
        // 2.75 gives 30.25 + 0.5, which truncates to 30.
        return (int) (dpValue * scale + 0.5f);
    }
}
