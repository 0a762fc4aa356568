/*
 * Draws a ring progress indicator inside the square formed by the smaller of the view's width and
 * height. It draws a full outer ring, then a progress arc that starts at 12 o'clock and sweeps
 * clockwise by mProgress over mMaxProgress, then a round dot at the arc's end, then up to three
 * centred text lines. One Paint is shared by every shape and string, so each step sets the colour,
 * style and stroke width it needs before drawing. Setters only store values; the progress setters
 * also request a redraw.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义圆圈view对象
 */
public class CircleProgressView extends View {
    private static final String TAG = "CircleProgressBar";
    /** Context */
    private final Context mContext;
    /** Paint */
    private final Paint mPaint;
    /** RectF */
    private final RectF mRectF;
    /** 最大进度 */
    private int mMaxProgress = 100;
    /**  进度 */
    private int mProgress = 30;

    /** 圆圈的宽度 */
    private final int mCircleLineStrokeWidth = 10;
    /**
     * Stroke width of the end dot, also used in drawXiaoyuan's position math; at 20 the -width/2
     * and +10 offsets there add up to zero.
     */
    private float circularDotWidth =20;//小白点大小
    private String mTxtHint1;       //要显示的文字提示，居中的大文字
    private String mTxtHint2;       //要显示文字底下的小文字
    private String mTxtHint3;       //要显示的上方的小文字



    private int mTxtColor1;
    private int mTxtColor2;
    private int mTxtColor3;
    /**
     * Both ring colours default to 0, which is Color.TRANSPARENT, so a ring stays invisible until
     * its setter is called.
     */
    private int outerCircleColor;
    private int innerCircleColor;


    /** 文字的画笔宽度 */
    private final int mTxtStrokeWidth = 2;
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mRectF = new RectF();
        mPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // WH is the side of the square used for the layout, anchored at the top-left: in a 300x200
        // view everything sits in the left 200x200.
        int WH = height;
        if (width != height) {
            WH = Math.min(width, height);
        }
        // 设置抗锯齿
        mPaint.setAntiAlias(true);
        // 设置颜色
        mPaint.setColor(outerCircleColor);
        // 设置背景的颜色
        canvas.drawColor(Color.TRANSPARENT);
        // 设置画笔的宽度
        mPaint.setStrokeWidth(mCircleLineStrokeWidth);
        // 设置画笔的风格
        mPaint.setStyle(Paint.Style.STROKE);

        // 画圆
		/*RectF f = new RectF(left, top, right, bottom);
		left：圆弧所在椭圆的左侧位置 top：圆弧所在椭圆的顶部位置  right：圆弧所在椭圆的右侧位置 bottom：圆弧所在椭圆的底部位置*/
        mRectF.left = 5;
        mRectF.top = 5;
        // The 5px inset keeps the 10px stroke, which straddles the oval edge, inside the view: for
        // WH 200 the oval spans 5 to 195.
        mRectF.right = WH - 5;
        mRectF.bottom = WH - 5;
		/*drawArc(RectF oval, float startAngle ,float sweepAngle , boolean useCenter , Paint paint)
		 oval：指定圆弧的外轮廓矩形区域。  startAngle：圆弧的起始角度。
		 sweepAngle：圆弧的角度。    useCenter：如果为True时，在绘制圆弧时将圆心包括在内，通常用来绘制扇形。*/
        canvas.drawArc(mRectF, -90, 360, false, mPaint);

        // 画进度
        mPaint.setColor(innerCircleColor);
        // The sweep is the progress fraction of a full turn; with the defaults 30 and 100 it is
        // 108 degrees.
        canvas.drawArc(mRectF, -90, 360 * (((float) mProgress) / mMaxProgress), false, mPaint);

        //画小点
        mPaint.setColor(Color.WHITE);//设置颜色
        drawXiaoyuan( canvas);

        // mTxtHint3 is drawn largest, at size WH/5, with its baseline half a text size below the
        // centre. For WH 200 that is size 40 and baseline 120, and it is centred horizontally by
        // subtracting half the measured width.
        if (!TextUtils.isEmpty(mTxtHint3)) {
            // 画字
            // 设置字的画笔宽度
            mPaint.setStrokeWidth(mTxtStrokeWidth);
            // 要显示的字
            String txt = mTxtHint3;
            // 字体大小
            int textSize = WH / 5;
            mPaint.setTextSize(textSize);
            // 字体颜色
            if (mTxtColor3==0) {
                mPaint.setColor(Color.WHITE);
            }else{
                mPaint.setColor(mTxtColor3);
            }
            // 测量字的长度，一遍能够准确定位
            int widthOfTxt = (int) mPaint.measureText(txt, 0, txt.length());

            // 设置字的风格，要实心
            mPaint.setStyle(Paint.Style.FILL);
            // 把文字画出来
            canvas.drawText(txt, WH / 2 - widthOfTxt / 2, (WH / 2) + textSize / 2, mPaint);

        }
        // mTxtHint1 goes in the upper quarter at size WH/8: for WH 200 that is size 25 and
        // baseline 50 + 12 = 62 after integer division.
        if (!TextUtils.isEmpty(mTxtHint1)) {
            mPaint.setStrokeWidth(mTxtStrokeWidth);
            String txt = mTxtHint1;
            int textSize = WH / 8;
            mPaint.setTextSize(textSize);
            if (mTxtColor1==0) {
                mPaint.setColor(Color.WHITE);
            }else{
                mPaint.setColor(mTxtColor1);
            }
            int widthOfTxt = (int) mPaint.measureText(txt, 0, txt.length());
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawText(txt, WH / 2 - widthOfTxt / 2, (WH / 4) + textSize / 2, mPaint);
        }
        // mTxtHint2 mirrors mTxtHint1 in the lower quarter; for WH 200 its baseline is 150 + 12 =
        // 162.
        if (!TextUtils.isEmpty(mTxtHint2)) {
            mPaint.setStrokeWidth(mTxtStrokeWidth);
            String txt = mTxtHint2;
            int textSize = WH / 8;
            mPaint.setTextSize(textSize);
            if (mTxtColor2==0) {
                mPaint.setColor(Color.WHITE);
            }else{
                mPaint.setColor(mTxtColor2);
            }
            int widthOfTxt = (int) mPaint.measureText(txt, 0, txt.length());
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawText(txt, WH / 2 - widthOfTxt / 2, (WH * 3 / 4) + textSize / 2, mPaint);
        }
    }

    /**
     * 在进度末端画小圆点
     *
     */
    private void drawXiaoyuan( Canvas canvas) {

        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(circularDotWidth);
        // The round cap turns drawPoint into a filled circle. It is never reset on mPaint, so in
        // later frames the progress arc also gets rounded ends.
        mPaint.setStrokeCap(Paint.Cap.ROUND);  //设置为圆形的帽

        // 当前进度对应的角度: 0~360
        float current = 0;
        // With a zero maximum the angle stays 0 and the dot is drawn at 12 o'clock.
        if (mMaxProgress > 0) { // 除数不能为零
            current = ((float)mProgress / (float)mMaxProgress) * 360;
        }

        // 默认是从“3”点钟位置开始画，需要减90°，让其从“12”点置位置画起
        int center = Math.min(getWidth(), getHeight()) / 2;


        // The centre comes from the smaller side. With WH 200 and a 20px dot, center is 100 and
        // radiu is 95.
        int radiu = (int)(center - (circularDotWidth / 2) + 5);

        // Subtracting 90 moves the zero angle from 3 o'clock to 12 o'clock. With WH 200, progress
        // 30 of 100 gives 18 degrees, which puts the dot near (190, 129) on the ring.
        float pointX = (float) (Math.cos((current+ (-90)) * Math.PI / 180) * radiu + center - (circularDotWidth / 2) + 10);
        float pointY = (float) (center + radiu * Math.sin((current+ (-90)) * Math.PI / 180) - (circularDotWidth / 2) + 10);
        canvas.drawPoint(pointX, pointY, mPaint);

    }

    /**
     * 得到最大进度
     *
     * @return 最大进度
     */
    public int getMaxProgress() {
        return mMaxProgress;
    }

    /**
     * 设置最大进度
     *
     */
    public void setMaxProgress(int mMaxProgress) {
        // Only stores the value; the ring changes at the next redraw, such as the one setProgress
        // triggers.
        this.mMaxProgress = mMaxProgress;
    }

    /**
     * 设置当前进度
     *
     */
    public void setProgress(int mAngle) {
        mProgress = mAngle;
        invalidate();// 在UI线程中刷新
    }

    /**
     * 后台设置进度
     *
     */
    public void setProgressNotInUiThread(int mProgress) {
        this.mProgress = mProgress;
        // postInvalidate queues the redraw on the UI thread, so this method can be called from a
        // worker thread.
        postInvalidate();// 在线程中要刷新一下界面
    }

    public String getmTxtHint1() {
        return mTxtHint1;
    }

    /**
     * The text and colour setters do not request a redraw, so a change shows only after a progress
     * setter or invalidate is called.
     */
    public void setmTxtHint1(String mTxtHint1) {
        this.mTxtHint1 = mTxtHint1;
    }

    public String getmTxtHint2() {
        return mTxtHint2;
    }

    public void setmTxtHint2(String mTxtHint2) {
        this.mTxtHint2 = mTxtHint2;
    }

    public String getmTxtHint3() {
        return mTxtHint3;
    }

    public void setmTxtHint3(String mTxtHint3) {
        this.mTxtHint3 = mTxtHint3;
    }

    public int getmTxtColor2() {
        return mTxtColor2;
    }

    public void setmTxtColor2(int mTxtColor2) {
        this.mTxtColor2 = mTxtColor2;
    }

    public int getmTxtColor1() {
        return mTxtColor1;
    }

    public void setmTxtColor1(int mTxtColor1) {
        this.mTxtColor1 = mTxtColor1;
    }

    public int getmTxtColor3() {
        return mTxtColor3;
    }

    public void setmTxtColor3(int mTxtColor3) {
        this.mTxtColor3 = mTxtColor3;
    }

    public int getOuterCircleColor() {
        return outerCircleColor;
    }

    public void setOuterCircleColor(int outerCircleColor) {
        this.outerCircleColor = outerCircleColor;
    }

    public int getInnerCircleColor() {
        return innerCircleColor;
    }

    public void setInnerCircleColor(int innerCircleColor) {
        this.innerCircleColor = innerCircleColor;
    }
}
