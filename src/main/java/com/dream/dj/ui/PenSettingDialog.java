/*
 * Builds and shows an AlertDialog where the user picks a pen color from radio buttons in two
 * groups and a pen width from a seek bar, previewing both on a sample glyph drawn with an asset
 * typeface. showDialog must run before the other instance methods: it loads the stored values
 * through initConfig, inflates the layout and fills the view fields that changeColor, setDefault
 * and setTextSize read. penColor and penWidth are shared state that the listeners update and the
 * Save button reads. getFontRate scales stroke widths against a 480x800 reference screen.
 */
package com.dream.dj.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caltemex.showpdf.DJContentView;
import com.dream.dj.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Dialog for choosing pen color and pen width. Save writes both to the "caltemex_info" preferences,
 * then passes them to the callback if one is set, otherwise to the content view.
 */
public class PenSettingDialog {

    private Context context;
    private DJContentView contentView;
    private RadioGroup colorGroup1;
    private RadioGroup colorGroup2;
    private TextView textView;
    private TextView textSizePro;
    private Typeface typeFace;
    /**
     * Maps each color radio button's view id to its ARGB color; rebuilt on every showDialog call.
     */
    private Map<Integer, Integer> colorAndResId;
    private int penColor = 0;
    /**
     * Holds the raw seek bar progress (0..49); the on-screen label shows it plus one.
     */
    private int penWidth = 0;
    /**
     * Inflated dialog layout, null until showDialog runs; listeners look radio buttons up in it by
     * id.
     */
    private View view;
    PenSettingCallback callback;

    public PenSettingDialog(Context context, DJContentView contentView) {
        this.context = context;
        this.contentView = contentView;
    }

    /**
     * If resId is not a key in the map, penColor keeps its previous value and only the preview is
     * recolored.
     */
    private void changeColor(int resId) {
        Iterator<Integer> it = colorAndResId.keySet().iterator();
        while (it.hasNext()) {
            int tmpKey = it.next();
            if (tmpKey == resId) {
                penColor = colorAndResId.get(tmpKey);
            }
        }
        textView.setTextColor(penColor);
    }

    /**
     * Returns the inverse of the smaller of the two screen-to-reference ratios, so larger screens
     * get a smaller factor. Example: on 1080x1920, 1080/480 = 2.25 and 1920/800 = 2.4, the minimum
     * is 2.25, and the result is about 0.444.
     */
    public static float getFontRate(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.getDefaultDisplay().getMetrics(metric);
        float densityRate = Math.min(metric.widthPixels / 480.0f, metric.heightPixels / 800.0f);
        return 1 / densityRate;
    }

    private void initConfig(Context context) {
        colorAndResId = new HashMap<Integer, Integer>();
        colorAndResId.put(R.id.radio1, Color.parseColor("#000000"));
        colorAndResId.put(R.id.radio2, Color.parseColor("#6E6E6E"));
        colorAndResId.put(R.id.radio3, Color.parseColor("#F6F6F6"));
        colorAndResId.put(R.id.radio4, Color.parseColor("#1476D7"));
        colorAndResId.put(R.id.radio5, Color.parseColor("#001E57"));
        colorAndResId.put(R.id.radio6, Color.parseColor("#58267F"));
        colorAndResId.put(R.id.radio7, Color.parseColor("#991900"));
        colorAndResId.put(R.id.radio8, Color.parseColor("#CB4400"));
        colorAndResId.put(R.id.radio9, Color.parseColor("#E5A216"));
        colorAndResId.put(R.id.radio10, Color.parseColor("#FEFF00"));
        colorAndResId.put(R.id.radio11, Color.parseColor("#ABFF00"));
        colorAndResId.put(R.id.radio12, Color.parseColor("#00994B"));

        // With nothing stored, the defaults are black and width 6; with a null context, penColor
        // and penWidth keep their current values.
        if (context != null) {
            SharedPreferences shared = context.getSharedPreferences("caltemex_info", Context.MODE_PRIVATE);
            penColor = shared.getInt("pen_color", Color.BLACK);
            penWidth = shared.getInt("pen_size", 6);
        }
    }

    private void saveCaltemexInfo() {
        // Uses the same file and keys that initConfig reads; commit writes synchronously before
        // the callback runs.
        SharedPreferences shared = context.getSharedPreferences("caltemex_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("pen_color", penColor);
        editor.putInt("pen_size", penWidth);
        editor.commit();
    }

    private void setDefault(SeekBar mySeekbar) {
        int progress = penWidth;
        // The seek bar listener is attached only after this call in showDialog, so setting
        // progress here does not update the preview; that is why setTextSize is called explicitly
        // below.
        mySeekbar.setProgress(progress);

        Iterator<Integer> colorIt = colorAndResId.keySet().iterator();
        while (colorIt.hasNext()) {
            int resId = colorIt.next();
            int color = colorAndResId.get(resId);
            // Checks the button whose color equals the stored color; if no color matches, no
            // button is checked.
            if (color == penColor) {
                // Group listeners are not yet attached at this point, so checking a button here
                // does not run changeColor or clear the other group.
                RadioButton radioItem = (RadioButton) view.findViewById(resId);
                radioItem.setChecked(true);
            }
        }

        textView.setTextColor(penColor);

        setTextSize(progress);
    }

    private void setTextSize(int progress) {
        Paint textPaint = textView.getPaint();
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTypeface(typeFace);

        // The preview stroke scales with the screen, e.g. progress 10 with a rate of 0.444 gives a
        // stroke of about 4.4 px.
        float width = progress*PenSettingDialog.getFontRate(context);
        textPaint.setStrokeWidth(width);

        penWidth = progress;
        textView.setText("永");
        // Shows the width as 1..50 rather than the raw progress 0..49.
        textSizePro.setText(""+(penWidth+1));
    }

    public void showDialog() {
        initConfig(context);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("笔锋设置");

        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.caltemex_pen_setting, null);

        colorGroup1 = view.findViewById(R.id.colorGroup1);
        colorGroup2 = view.findViewById(R.id.colorGroup2);
        textView = view.findViewById(R.id.textImg);
        textSizePro = view.findViewById(R.id.textSizePro);

        SeekBar mySeekbar = (SeekBar) view.findViewById(R.id.mySeekBar);
        // Limits progress to 0..49.
        mySeekbar.setMax(49);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int mContentWidth = dm.widthPixels;

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.height = (colorGroup1.getMeasuredWidth()/3 + 120);
        // Example: on a 1080-pixel-wide screen the dialog content is 810 pixels wide.
        params.width = mContentWidth * 3/4; //3/4宽
        view.setLayoutParams(params);

        // The typeface must be loaded before setDefault, because setTextSize applies typeFace to
        // the preview paint.
        typeFace = Typeface.createFromAsset(context.getAssets(), "yong.ttf");
        textView.setTypeface(typeFace);
        setDefault(mySeekbar);

        mySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean fromUser) {
                setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        // The two groups act as one set: a check in one clears the other. The clearCheck call
        // re-enters the other group's listener with -1, which the resId > -1 guard ignores.
        colorGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(RadioGroup arg0, int resId) {

                if(resId > -1){
                    RadioButton radioItem = (RadioButton)view.findViewById(resId);
                    // The isChecked test skips ids reported for a button that is not actually
                    // checked.
                    if(radioItem.isChecked()){
                        changeColor(resId);
                        colorGroup2.clearCheck();
                    }
                }
            }
        });

        colorGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int resId) {
                if(resId > -1){
                    RadioButton radioItem = (RadioButton)view.findViewById(resId);
                    if(radioItem.isChecked()){
                        changeColor(resId);
                        colorGroup1.clearCheck();
                    }
                }
            }
        });

        builder.setView(view);
        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Saves whatever penWidth and penColor the listeners last set, which are the
                // loaded values if the user changed nothing.
                saveCaltemexInfo();
                if(callback!=null){
                    callback.callback(penWidth, penColor);
                }else if(contentView!=null){
                    contentView.setPenAttr(penWidth, penColor);
                }

            }
        });
        // Cancel leaves the preferences unchanged, but penColor and penWidth keep any edits in
        // memory until the next showDialog reloads them.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * When a callback is given, Save sends the values to it instead of to contentView.
     */
    public PenSettingDialog(Context context, DJContentView contentView, PenSettingCallback callback) {
        this.context = context;
        this.contentView = contentView;
        this.callback = callback;
    }

    /**
     * Receives the width as raw progress (0..49) and the color as an ARGB int.
     */
    public interface PenSettingCallback{
        public void callback(int penWidth , int color); // 自定义一个带参数的回调方法
    }


}
