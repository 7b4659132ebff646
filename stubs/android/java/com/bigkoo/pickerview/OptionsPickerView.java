// Stand-in for Android-PickerView 3.x's OptionsPickerView: picks one option from a list, or an
// option and a sub-option from linked lists, in a dialog of wheels; submit reports the indices.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> options1Items = new ArrayList<>();
    private List<List<T>> options2Items;
    private int option1;
    private int option2;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        titleText = builder.titleText;
        cancelText = builder.cancelText;
        submitText = builder.submitText;
        dividerColor = builder.dividerColor;
        textColorCenter = builder.textColorCenter;
        contentTextSize = builder.contentTextSize;
        outSideCancelable = builder.outSideCancelable;
        option1 = builder.option1;
        option2 = builder.option2;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items == null ? new ArrayList<T>() : options1Items;
        this.options2Items = options2Items;
        if (wheel1 != null) {
            refresh();
        }
    }

    @Override
    void buildWheels() {
        wheel1 = newWheel();
        if (options2Items != null) {
            wheel2 = newWheel();
        }
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            option1 = newVal;
            option2 = 0;
            refresh();
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> option2 = newVal);
        }
        refresh();
    }

    private void refresh() {
        option1 = Math.max(0, Math.min(option1, options1Items.size() - 1));
        setValues(wheel1, texts(options1Items), option1);
        if (wheel2 != null) {
            List<T> sub = options2Items != null && option1 < options2Items.size() ? options2Items.get(option1) : null;
            String[] values = texts(sub);
            option2 = Math.max(0, Math.min(option2, values.length - 1));
            setValues(wheel2, values, option2);
        }
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    @Override
    void onSubmit() {
        // With nothing to choose from, no choice is reported.
        if (listener != null && !options1Items.isEmpty()) {
            // The view argument is always null here, while the library's picker passes the view
            // that was handed to show(View), or null after a plain show().
            listener.onOptionsSelect(option1, wheel2 == null ? 0 : option2, 0, null);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private String cancelText = "取消";
        private String submitText = "确定";
        private int dividerColor = 0xFFD5D5D5;
        private int textColorCenter = 0xFF2A2A2A;
        private int contentTextSize = 18;
        private boolean outSideCancelable = true;
        private int option1;
        private int option2;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setContentTextSize(int sizeSp) {
            contentTextSize = sizeSp;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        /** Initial selection; a negative index starts at the first option. */
        public Builder setSelectOptions(int option1) {
            this.option1 = Math.max(0, option1);
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = Math.max(0, option1);
            this.option2 = Math.max(0, option2);
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
