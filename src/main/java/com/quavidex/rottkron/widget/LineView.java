/*
 * Draws a small chart: five horizontal guide lines, then a series of values across evenly spaced
 * points, either as a gradient-stroked smooth curve (ARC, the default) or as a straight polyline
 * with a filled area beneath it. Styled attributes fix colors, text size and margin at
 * construction, and init copies them into two paints. setData stores the values and requests a
 * redraw. Each onDraw rebuilds the point positions from the current size and sets each point's
 * height from the stored values.
 */
package com.quavidex.rottkron.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.quavidex.rottkron.R;
import com.quavidex.rottkron.main.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class LineView extends View {
    /**
     * 线条颜色
     */
    private int mLineColor;
    /**
     * 字体大小
     */
    private int mTextSize;
    /**
     * 字体颜色
     */
    private int mTextColor;
    /**
     * 阴影颜色
     */
    private int mShadowColor;
    /**
     * 边距
     */
    private int mViewMargin;
    private float mMarginLeft;
    private Paint mPaint;
    private int mHeight;
    private LineType mLineType = LineType.ARC;
    private List<Point> mListPoint;
    private List<String> mXList;
    private List<String> mYList;
    private Paint mCubicPaint;
    private int pointNumber = 10;
    private int[] mIntList;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The loop visits only attributes actually set on the view, so an attribute left out keeps its
     * field at 0 rather than the fallback passed to getColor or getDimensionPixelSize.
     */
    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.LineView, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // 属性下标按 R.styleable.LineView 中的声明顺序
            switch (attr) {
                case R.styleable.LineView_lineColor:
                    mLineColor = a.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.LineView_textColor:
                    mTextColor = a.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.LineView_textSize:
                    mTextSize = a.getDimensionPixelSize(attr,
                            (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    10, getResources().getDisplayMetrics())));
                    break;
                case R.styleable.LineView_shadowColor:
                    mShadowColor = a.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.LineView_viewMargin:
                    mViewMargin = a.getDimensionPixelSize(attr,
                            (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    10, getResources().getDisplayMetrics())));
                    break;
                default:
                    break;
            }
        }
        a.recycle();
        // init must run after the attribute loop, because it copies the colors, text size and
        // margin read there into the paints and mMarginLeft.
        init();
        // Starts with pointNumber zeros, so before setData every point sits on the center line.
        mIntList = new int[pointNumber];
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mLineColor);
        mPaint.setTextSize(mTextSize);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);

        mCubicPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCubicPaint.setColor(mTextColor);
        mCubicPaint.setTextSize(mTextSize);
        mCubicPaint.setAntiAlias(true);
        mCubicPaint.setStyle(Paint.Style.STROKE);

        // The left inset is twice the margin; with a 20px margin the first point is at x = 40.
        mMarginLeft = this.mViewMargin * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mIntList == null) return;
        // mHeight follows the current size, so guides and curve move with a resize.
        mHeight = (getHeight() - (mViewMargin) * 2);

        mPaint.setColor(0xFFEEEEEE);
        mPaint.setStrokeWidth(AppUtils.Dp2Px(0.6f));
        canvas.drawLine(0, 0, getWidth(), 0, mPaint);

        mPaint.setColor(0x401A1A1A);
        mPaint.setStrokeWidth(AppUtils.Dp2Px(0.8f));
        // Guides sit at 40%, 50% and 60% of mHeight, measured from the top. With a view height of
        // 220 and a margin of 10, mHeight is 200 and the guides fall at 80, 100 and 120.
        canvas.drawLine(0, mHeight / 10f * 4, getWidth(), mHeight / 10f * 4, mPaint);

        mPaint.setColor(0x331A1A1A);
        mPaint.setStrokeWidth(AppUtils.Dp2Px(2.0f));
        canvas.drawLine(0, mHeight / 2f, getWidth(), mHeight / 2f, mPaint);

        mPaint.setColor(0x401A1A1A);
        mPaint.setStrokeWidth(AppUtils.Dp2Px(0.8f));
        canvas.drawLine(0, mHeight / 10f * 6, getWidth(), mHeight / 10f * 6, mPaint);

        mPaint.setColor(0xFFEEEEEE);
        mPaint.setStrokeWidth(AppUtils.Dp2Px(0.6f));
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), mPaint);

        mPaint.setColor(mTextColor);
        mPaint.setStrokeWidth(AppUtils.Dp2Px(2.0f));

        // Points are rebuilt on every draw, so their x positions follow the current width and
        // pointNumber.
        mListPoint = getPointList();
        float height = getHeight() - getPaddingBottom() - getPaddingTop();
        int center = mHeight / 2;
        float distance = height / 2f;
        for (int i = 0; i < mListPoint.size(); i++) {
            Point point = mListPoint.get(i);

            // Each value is a signed step of one sixth of half the padded height above the center.
            // With height 220, no padding and mHeight 200: distance is 110 and center is 100, so a
            // value of 3 gives y = 45. mIntList must hold at least as many values as there are
            // points.
            float yDistance = (distance * mIntList[i]) / 6f;
            point.y = center - yDistance;
        }
        if (mLineType == LineType.ARC) {//曲线图
            drawScrollLine(canvas);
        } else {//普通折线图
            drawLineView(canvas);
        }

        if (mLineType != LineType.ARC) {//折线图加入阴影
            // The shadow outline follows points 0 to 5, drops straight to the last point's x at
            // the bottom margin, runs back to the first point's x and closes.
            int lastPointIndex = 5;
            Path dst = new Path();
            dst.moveTo(mListPoint.get(0).x, mListPoint.get(0).y);
            for (int i = 1; i <= lastPointIndex; i++) {
                dst.lineTo(mListPoint.get(i).x, mListPoint.get(i).y);
            }

            dst.lineTo(mListPoint.get(mListPoint.size() - 1).x, getHeight() - mViewMargin);
            dst.lineTo(mListPoint.get(0).x, getHeight() - mViewMargin);
            dst.close();
            // Switches the shared paint to FILL for the shadow; the strokes above are already
            // drawn by this point.
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mShadowColor);
            canvas.drawPath(dst, mPaint);
        }
    }

    private void drawLineView(Canvas canvas) {
        // Only the first six points are joined, so at least six points are needed.
        int lastPointIndex = 5;
        Path dst = new Path();
        dst.moveTo(mListPoint.get(0).x, mListPoint.get(0).y);
        for (int i = 1; i <= lastPointIndex; i++) {
            dst.lineTo(mListPoint.get(i).x, mListPoint.get(i).y);
        }
        canvas.drawPath(dst, mPaint);
    }

    private void drawScrollLine(Canvas canvas) {
        Point startP = new Point();
        Point endP = new Point();
        Path path = new Path();
        // A new diagonal gradient is built on each draw, from the top-left to the bottom-right of
        // the current bounds.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, getWidth(), getHeight(),
                new int[]
                        {0xffA9A9A9,
                                0xff4E4E4E,
                                0xff1A1A1A,
                        }, null, Shader.TileMode.REPEAT); // 一条渐变线
        mCubicPaint.setShader(mLinearGradient);
        mCubicPaint.setStrokeWidth(AppUtils.Dp2Px(2.0f));
        for (int i = 0; i < mListPoint.size() - 1; i++) {
            Point p1 = mListPoint.get(i);
            Point p2 = mListPoint.get(i + 1);
            // Both control points sit at the horizontal midpoint, the first at p1's height and the
            // second at p2's height, so the curve leaves and reaches each point horizontally.
            startP.x = (p1.x + p2.x) / 2;
            startP.y = p1.y;
            endP.x = (p1.x + p2.x) / 2;
            endP.y = p2.y;
            path.moveTo(p1.x, p1.y);
            path.cubicTo(startP.x, startP.y, endP.x, endP.y, p2.x, p2.y);
            canvas.drawPath(path, mCubicPaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private float dpToPx(Context context, float valueInDp) {
        // Adds 0.5 but does not truncate, so 10dp at density 2 returns 20.5.
        return valueInDp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    private List<Point> getPointList() {
        List<Point> ls = new ArrayList<>();
        // The usable width runs from mMarginLeft to one margin short of the right edge. With width
        // 400 and margin 20, points run from x = 40 to 380 in steps of 340 / 9.
        float width = getWidth() - (mMarginLeft + mViewMargin);
        float height = getHeight() - (mViewMargin) * 2;
        for (int i = 0; i < pointNumber; i++) {
            Point point = new Point();
            point.x = mMarginLeft + (width * i) / (pointNumber - 1);
            // This y is a placeholder; onDraw replaces it with a value-based height.
            point.y = mViewMargin + height * 0.5f;
            ls.add(point);
        }
        return ls;
    }

    public void setData(int[] data) {
        // The array is kept as given, not copied.
        mIntList = data;
        invalidate();
    }

    public void setPointNumber(int pointNumber) {
        // Takes effect only at the next draw, which this does not request. The data array is not
        // resized, so it must already hold at least this many values.
        this.pointNumber = pointNumber;
    }

    /**
     * 内部类，点的模型
     */
    private class Point {
        public float x, y;

        public Point() {
        }

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Any type other than ARC draws the straight polyline with its shadow.
     */
    public enum LineType {
        /**
         * 普通折线图
         */
        LINE,
        /**
         * 曲线图
         */
        ARC
    }
}
