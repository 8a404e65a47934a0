/*
 * Toolbar that can show its title in a TextView it adds itself instead of the built-in title. Each
 * constructor calls initializeView, which adds the label and then runs parseAttrs. parseAttrs
 * reads the koal_ attributes for alignment, size and colour, then reapplies any title set so far.
 * setTitle sends the text either to the label or to the built-in title, depending on titleGravity,
 * and clears the other.
 */
package com.drabevel.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drabevel.uikit.R;

import torrirex.DensityUtil;

import java.lang.reflect.Field;

public class KToolbar extends Toolbar {
    /**
     * 左对齐
     */
    public static final int GRAVITY_LEFT = 0;
    /**
     * 居中对齐
     */
    public static final int GRAVITY_CENTER = 1;


    /**
     * Compared with GRAVITY_CENTER (1) in setTitle; any other value uses the built-in title. It
     * stays 0 (GRAVITY_LEFT) when no attributes are given.
     */
    private int titleGravity;
    //字体大小
    private float textSize;
    //字体颜色
    private int textColor;
    private TextView mTitleLabel;
    private CharSequence title;
    private Context context;

    public KToolbar(@NonNull Context context) {
        super(context);
        this.context = context;
        initializeView(context, null);
    }

    public KToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initializeView(context, attrs);
    }

    public KToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initializeView(context, attrs);
    }

    /**
     * 初始化view
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    private void initializeView(Context context, AttributeSet attrs) {
        mTitleLabel = new TextView(context);
        mTitleLabel.setGravity(Gravity.CENTER);
        // The label wraps its text width and fills the bar's height, and its CENTER layout gravity
        // places it in the middle of the bar.
        LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        textLp.gravity = Gravity.CENTER;
        mTitleLabel.setMaxLines(1);
        addView(mTitleLabel, textLp);
        //解析自定义属性
        parseAttrs(context, attrs);
    }

    /**
     * 解析自定义属性
     *
     * @param context 上下文
     * @param attrs   属性
     */
    private void parseAttrs(Context context, AttributeSet attrs) {
        // Without attributes, the fields keep their zero defaults and the label keeps TextView's
        // own size and colour.
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.KoalToolbar);
        // When the attribute is absent, the default is Gravity.CENTER (17), which is not
        // GRAVITY_CENTER (1), so setTitle uses the built-in title. An XML value of 1 selects the
        // label.
        titleGravity = ta.getInteger(R.styleable.KoalToolbar_koal_titleGravity, Gravity.CENTER);
        // Read in pixels and applied below with COMPLEX_UNIT_PX. The fallback is 7 sp converted by
        // DensityUtil.
        textSize = ta.getDimension(R.styleable.KoalToolbar_koal_titleTextSize, DensityUtil.sp2px(context, 7.0F));
        textColor = ta.getColor(R.styleable.KoalToolbar_koal_titleTextColor, Color.parseColor("#FF030303"));
        try {
            final Class<?> superclass = this.getClass().getSuperclass();
            final Field titleTextAppearance = superclass.getDeclaredField("mTitleTextAppearance");
            final Field titleTextColor = superclass.getDeclaredField("mTitleTextColor");
            titleTextAppearance.setAccessible(true);
            titleTextColor.setAccessible(true);
            // Size and colour are applied only when both field lookups above succeed.
            mTitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            mTitleLabel.setTextColor(textColor);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        ta.recycle();
        // A title stored by an earlier setTitle call, made before the label and gravity were
        // ready, is applied again here.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    @Override
    public void setTitle(int resId) {
        // Resolves the resource through the saved context and passes it to the CharSequence
        // overload.
        setTitle(context.getText(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Kept so parseAttrs can apply it again.
        this.title = title;
        // Centred mode puts the text in the label and blanks the built-in title, and any other
        // mode does the reverse, so the two never both hold text.
        if (titleGravity == GRAVITY_CENTER) {
            // The null check covers calls made before initializeView has created the label.
            if (mTitleLabel != null) {
                mTitleLabel.setText(title);
            }
            super.setTitle("");
        } else {
            if (mTitleLabel != null) {
                mTitleLabel.setText("");
            }
            super.setTitle(title);
        }
    }

    /**
     * 设置标题的字体颜色
     *
     * @param color 字体颜色
     */
    public void setTextColor(@ColorInt int color) {
        if (mTitleLabel != null) {
            mTitleLabel.setTextColor(color);
        }
    }

    /**
     * 设置标题的字体对齐方式
     *
     * @param gravity 对齐方式
     */
    public void setTextGravity(int gravity) {
        // Only stored. It takes effect on the next setTitle call.
        this.titleGravity = gravity;
    }

    /**
     * 设置标题的字体大小
     *
     * @param textSize 字号
     */
    public void setTextSize(float textSize) {
        if (mTitleLabel != null) {
            // Unlike the attribute path, this uses TextView's default unit, scaled pixels.
            mTitleLabel.setTextSize(textSize);
        }
    }
}
