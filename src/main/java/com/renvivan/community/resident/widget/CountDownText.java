/*
 * Text view that works as a countdown button: a click starts a Timer, each tick puts the seconds
 * left in place of "!!!" in tip, and onFinish restores the original text, colours and
 * clickability. The isRun flag is shared by the click handler, click() and Timer, so clicks during
 * a run go to DownClick instead of restarting.
 */
package com.renvivan.community.resident.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvivan.community.resident.R;

public class CountDownText extends AppCompatTextView {

    public interface OnClickCallBackListener {
        void Click();//开始倒计时
        void Finish();//计时结束

        void DownClick();//重复点击
    }

    /**
     * Gets a call when a countdown starts, when it ends and when a click arrives during a run; it
     * may be null.
     */
    private OnClickCallBackListener listener;

    public void setListener(OnClickCallBackListener listener) {
        this.listener = listener;
    }

    public Timer timer;
    private int time;
    /**
     * When false (the default), the view stops taking clicks during a countdown until onFinish
     * makes it clickable again.
     */
    private boolean isClick;
    private String text;
    private String tip;
    private boolean isRun = false;
    private ColorStateList list;

    public CountDownText(Context context) {
        this(context, null);
    }

    public CountDownText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownText(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //获取自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CountDownText);
        // The duration is in milliseconds, default 60000.
        time = array.getInteger(R.styleable.CountDownText_time, 60000);
        isClick = array.getBoolean(R.styleable.CountDownText_isClick, false);
        tip = array.getString(R.styleable.CountDownText_tip);
        // This is captured before click() applies the hint colour, so onFinish can restore the
        // original colours.
        list = getTextColors();
        //如果tip没有设置
        if (tip == null || tip.indexOf("!!!") == -1
                ) {
            // Without the placeholder the tick text would never change; "!!!" alone shows the bare
            // number.
            tip = "!!!";
        }
        array.recycle();

        // onFinish puts this text back.
        text = getText().toString();
        setText(text);

        // The total is time plus 1010 ms, with 1000 ms ticks: for the default 60000 that is 61010
        // ms, so ticks at about 60010 and 1010 ms left show 60 and 1.
        timer = new Timer(time + 1010, 1000);

        //设置单击动作
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //避免重复点击
                if (isRun) {
                    if (listener != null) listener.DownClick();
                } else {
                    click();
                }
            }
        });
    }

    /**
     * 模拟单击按钮事件
     */
    public void click() {
        setTextColor(getResources().getColor(R.color.HintTextColor));
        setClickable(isClick);

        // If a run is already going, the timer keeps running, but the colour is still reset and
        // Click still fires.
        if (!isRun) timer.start();
        isRun = true;

        if (listener != null) listener.Click();
    }

    public void stopCountDown() {
        // cancel skips onFinish, so it is called here to put text, colour, clickability and
        // isRun back.
        timer.cancel();
        timer.onFinish();
    }

    @Override
    protected void onDetachedFromWindow() {
        // cancel skips onFinish, so detaching calls neither Finish nor the text restore.
        timer.cancel();
        super.onDetachedFromWindow();
    }


    class Timer extends CountDownTimer {

        public Timer(long total, long time) {
            super(total, time);
        }

        public void onTick(long l) {
            // The division truncates, so 5999 ms left shows 5.
            setText(tip.replace("!!!", String.valueOf((int) l / 1000)));
        }

        public void onFinish() {
            if (listener != null) listener.Finish();
            setText(text);
            setTextColor(list);
            setClickable(true);
            isRun = false;
        }
    }
}
