/*
 * A RecyclerView that shows a list of emoticon names as images in a seven-column vertical
 * staggered grid. setEmoticonsNames hands the list to the inner adapter, which turns each name
 * into a drawable through EmoticonUtils. While binding each row, the adapter reads the click
 * listeners from the enclosing view. An item listener reports the position and an emoticon
 * listener reports the name. Whether a row gets a click handler is decided when it is bound, so a
 * listener set after rows are shown only affects rows bound later.
 */
package cn.jalroren.axchat.util.keyboard.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jalroren.axchat.R;

import torrirex.EmoticonUtils;

import java.util.ArrayList;
import java.util.List;

public class EmoticonsFuncView1 extends RecyclerView {

    private ItemClickListener onItemClickListener;
    private EmoticonClickListener onEmoticonsClickListener;
    /**
     * Created in init, which every constructor calls, so it is never null once construction
     * finishes.
     */
    EmoticonsFuncAdapter emoticonsFuncAdapter;

    public EmoticonsFuncView1(@NonNull Context context) {
        super(context);
        init(context);
    }

    public class EmoticonsFuncAdapter extends RecyclerView.Adapter<EmoticonsFuncHolder> {

        /**
         * setEmoticonsNames stores the caller's list reference, not a copy, and the list must not
         * be null or getItemCount throws.
         */
        private List<String> emoticonsNames = new ArrayList<>();

        @Override
        public int getItemCount() {
            return emoticonsNames.size();
        }

        public void setEmoticonsNames(List<String> emoticonsNames) {
            this.emoticonsNames = emoticonsNames;
            // Rebinds every row, which also re-attaches the click handlers using the current
            // listeners.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull EmoticonsFuncHolder holder, @SuppressLint("RecyclerView") int position) {
            // The name is captured for the emoticon listener's lambda.
            String string = emoticonsNames.get(position);
            holder.setImageDrawable(EmoticonUtils.getDrawableFromEmoticonName(emoticonsNames.get(position)));
            if (getOnItemClickListener2(EmoticonsFuncView1.this) != null) {
                // The position is captured at bind time. Data changes only through
                // notifyDataSetChanged, which rebinds all rows, so the captured position stays
                // current.
                holder.contentView.setOnClickListener(v -> {
                    getOnItemClickListener2(EmoticonsFuncView1.this).click(v, position);
                });
            }
            // the emoticon listener, when set, replaces the item listener
            if (getEmoticonsClickListener(EmoticonsFuncView1.this) != null) {
                holder.contentView.setOnClickListener(v -> {
                    getEmoticonsClickListener(EmoticonsFuncView1.this).click(v, string);
                });
            }
        }

        @NonNull
        @Override
        public EmoticonsFuncHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent supplies layout params, but attachToRoot is false because RecyclerView
            // adds the view itself.
            View hodlerView = LayoutInflater.from(getContext()).inflate(R.layout.item_emoticon1, parent, false);
            return new EmoticonsFuncHolder(hodlerView);
        }


    }

    public class EmoticonsFuncHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View contentView;

        public EmoticonsFuncHolder(@NonNull View itemView) {
            super(itemView);
            // The whole row view is the click target, not just the image.
            this.contentView = itemView;
            this.imageView = itemView.findViewById(R.id.iv_emoticon);
        }

        public void setImageDrawable(@Nullable Drawable drawable) {
            imageView.setImageDrawable(drawable);
        }
    }

    public interface ItemClickListener {
        void click(View v, int position);
    }

    public interface EmoticonClickListener {
        void click(View v, String content);
    }


    private void init(Context context) {
        // Seven columns scrolling vertically; the staggered manager allows rows of uneven height.
        setLayoutManager(new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL));
        emoticonsFuncAdapter = new EmoticonsFuncAdapter();
        setAdapter(emoticonsFuncAdapter);
    }


    public EmoticonClickListener getOnEmoticonsClickListener() {
        return onEmoticonsClickListener;
    }

    /**
     * Static accessor that the inner adapter uses to read the enclosing view's emoticon listener
     * at bind and click time.
     */
    public static EmoticonClickListener getEmoticonsClickListener(EmoticonsFuncView1 emoticonsFuncView1) {
        return emoticonsFuncView1.onEmoticonsClickListener;
    }

    public ItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Static accessor that the adapter uses to read the enclosing view's item listener.
     */
    public static ItemClickListener getOnItemClickListener2(EmoticonsFuncView1 emoticonsFuncView1) {
        return emoticonsFuncView1.onItemClickListener;
    }

    public void setEmoticonsNames(List<String> emoticonsNames) {
        emoticonsFuncAdapter.setEmoticonsNames(emoticonsNames);
    }

    public void setOnEmoticonsClickListener(EmoticonClickListener onEmoticonsClickListener) {
        this.onEmoticonsClickListener = onEmoticonsClickListener;
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Used when the view is inflated from XML; like the other constructors it calls init to
     * install the layout manager and adapter.
     */
    public EmoticonsFuncView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmoticonsFuncView1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
