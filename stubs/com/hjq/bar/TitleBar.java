package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rendanix.connect.dots.R;

import ui.tabstyle.DarkTabStyle;
import ui.tabstyle.LightTabStyle;
import ui.tabstyle.RippleTabStyle;
import ui.tabstyle.WhiteTabStyle;

/**
 * Stand-in for the TitleBar library's bar (com.hjq.bar), which can't be had here: a bar of a left,
 * a title and a right view, a bottom line and a background, all made by the ITitleBarStyle that the
 * attribute app:barStyle names (light, dark, white, ripple; light by default). app:title sets the
 * title. Taps on the three views go to the OnTitleBarListener.
 */
public class TitleBar extends FrameLayout {
    private final TextView titleView;

    private OnTitleBarListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        ITitleBarStyle style;
        switch (array.getInt(R.styleable.TitleBar_barStyle, 0)) {
            case 1:
                style = new DarkTabStyle();
                break;
            case 2:
                style = new WhiteTabStyle();
                break;
            case 3:
                style = new RippleTabStyle();
                break;
            default:
                style = new LightTabStyle();
        }
        // Only barStyle and title are read; the TitleBar library also reads attributes for the
        // left and right text and icons and for the line, which this stub ignores.
        String title = array.getString(R.styleable.TitleBar_title);
        array.recycle();

        TextView leftView = style.createLeftView(context);
        titleView = style.createTitleView(context);
        TextView rightView = style.createRightView(context);
        titleView.setText(title);
        int horizontal = style.getHorizontalPadding(context);
        int vertical = style.getVerticalPadding(context);
        for (TextView view : new TextView[]{titleView, leftView, rightView}) {
            view.setPadding(horizontal, vertical, horizontal, vertical);
            addView(view);
        }
        addView(style.createLineView(context));
        setBackground(style.createBackground(context));

        leftView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onLeftClick(view);
            }
        });
        titleView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onTitleClick(view);
            }
        });
        rightView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onRightClick(view);
            }
        });
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }
}
