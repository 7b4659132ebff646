/*
 * Lays children out in lines that wrap when the next child would pass the available length,
 * flowing left to right or top to bottom depending on the flowOrientation attribute. onMeasure
 * does all the placement: it measures each visible child, decides line breaks and stores the
 * child's top-left corner in its FlowLayoutParams. onLayout then only places each child at that
 * stored point, so layout depends on a prior measure pass. Spacing comes from a child's own
 * layout_hSpacing/layout_vSpacing when set, otherwise from the layout's hSpacing/vSpacing, and
 * layout_newLine forces a break before a child. With debugDraw on, spacing arrows and line-break
 * ticks are painted over each child.
 */
package com.torrenix.ecopyright.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torrenix.ecopyright.R;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {

    /**
     * Values of the flowOrientation attribute; measuring treats any value other than HORIZONTAL as
     * vertical.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Layout-wide spacing in pixels, used for any child whose params leave spacing unset.
     */
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    private int orientation = HORIZONTAL;

    // Indicates if FlowLayout should draw debug information or not
    private boolean debugDraw = false;

    public FlowLayout(Context context) {
        super(context);
        parseAttributes(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Available space inside the padding; only the size on the orientation's main axis is used
        // for wrapping.
        int widthUsed = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingRight()
                - this.getPaddingLeft();
        int heightUsed = MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop()
                - this.getPaddingBottom();

        int sizeWidth = widthUsed;
        int sizeHeight = heightUsed;
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int mode = 0;
        int size = 0;
        // The main axis is width for HORIZONTAL and height otherwise; all line math below runs on
        // length along that axis and thickness across it, so one loop serves both orientations.
        if (this.orientation == HORIZONTAL) {
            mode = modeWidth;
            size = sizeWidth;
        } else {
            mode = modeHeight;
            size = sizeHeight;
        }

        // Thickness of the current line including spacing, and without it
        int lineThickness = 0;
        // Thickness of the current line without its trailing cross-axis spacing, used for the
        // final size so the last line adds no gap.
        int lineThicknessWithoutSpacing = 0;
        // lineLength is where the next child would start on the current line, including the
        // spacing after the previous one; offset is how far the current line starts from the
        // padding edge on the cross axis.
        int lineLength = 0;
        int width = 0;
        int height = 0;

        int offset = 0;

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            // The cast relies on checkLayoutParams and the generate methods having turned every
            // child's params into FlowLayoutParams.
            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();

            // Children are measured against the whole parent spec less padding, not the space left
            // on the line, so a child may be as long as a full line.
            child.measure(
                    getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(),
                            lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(),
                            lp.height));

            int spacingHorizontal = getHorizontalSpacing(lp);
            int spacingVertical = getVerticalSpacing(lp);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int childLineLength;
            int childLineThickness;
            int childLineSpacing;
            int childThicknessSpacing;

            if (this.orientation == HORIZONTAL) {
                childLineLength = childWidth;
                childLineThickness = childHeight;
                childLineSpacing = spacingHorizontal;
                childThicknessSpacing = spacingVertical;
            } else {
                childLineLength = childHeight;
                childLineThickness = childWidth;
                childLineSpacing = spacingVertical;
                childThicknessSpacing = spacingHorizontal;
            }

            // End of this child on the current line, without trailing spacing
            int childEnd = lineLength + childLineLength;
            // The running length already includes the spacing after this child, so the next child
            // starts one gap further on.
            lineLength = childEnd + childLineSpacing;

            int newLineThickness;
            // A break happens when the child asks for one or when its end, without trailing
            // spacing, passes the available size; with an UNSPECIFIED spec only the newLine flag
            // breaks. Example with size 100, spacing 10 and children 40 wide: the first ends at
            // 40, the second at 50+40=90, and the third would end at 100+40=140 > 100, so it moves
            // down and restarts with end 40.
            if (lp.newLine || (mode != MeasureSpec.UNSPECIFIED && childEnd > size)) {
                lineThicknessWithoutSpacing = childLineThickness;
                newLineThickness = childLineThickness + childThicknessSpacing;
                lineLength = childLineSpacing + childLineLength;
                // Advancing by the previous line's thickness, which includes its spacing, puts the
                // new line one gap past the thickest child before it; a break on the very first
                // child adds 0.
                offset += lineThickness;
                childEnd = childLineLength;
            } else {
                newLineThickness = lineThickness;
            }

            // A line's thickness is its thickest child plus that child's cross spacing; with
            // 20-tall children and spacing 10 each line is 30 thick, so the wrapped third child in
            // the example sits at offset 30.
            lineThickness = Math.max(newLineThickness, childThicknessSpacing + childLineThickness);
            lineThicknessWithoutSpacing = Math.max(lineThicknessWithoutSpacing, childLineThickness);

            int left = 0;
            int top = 0;

            if (this.orientation == HORIZONTAL) {
                // childEnd minus the child's length gives its start on the line; in the example
                // the second child starts 90-40=50 from the padding.
                left = getPaddingLeft() + childEnd - childLineLength;
                top = getPaddingTop() + offset;
            } else {
                left = getPaddingLeft() + offset;
                top = getPaddingTop() + childEnd - childHeight;
            }

            lp.setPosition(left, top);

            width = Math.max(width, childEnd);
            // Height ends as the last line's offset plus its thickness without spacing, 30+20=50
            // in the example, and width as the furthest line end, 90.
            height = offset + lineThicknessWithoutSpacing;
        }

        // Account for padding too
        if (this.orientation == HORIZONTAL) {
            // width and height here still mean main-axis length and cross-axis thickness, so in
            // vertical flow width takes the top and bottom padding and height the left and right.
            width += getPaddingLeft() + getPaddingRight();
            height += getPaddingBottom() + getPaddingTop();
        } else {
            width += getPaddingBottom() + getPaddingTop();
            height += getPaddingLeft() + getPaddingRight();
        }

        // Convert to real width/height, depending on orientation
        if (this.orientation == HORIZONTAL) {
            setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                    resolveSize(height, heightMeasureSpec));
        } else {
            // For vertical flow the main-axis total becomes the measured height and the cross-axis
            // total the measured width; resolveSize then fits each to its spec.
            setMeasuredDimension(resolveSize(height, widthMeasureSpec),
                    resolveSize(width, heightMeasureSpec));
        }
    }

    /**
     * A child's own spacing wins over the layout default whenever it differs from the NO_SPACING
     * sentinel, a child value of 0 included.
     */
    private int getVerticalSpacing(FlowLayoutParams lp) {
        if (lp.hasVerticalSpacing()) {
            return lp.verticalSpacing;
        } else {
            return this.verticalSpacing;
        }
    }

    private int getHorizontalSpacing(FlowLayoutParams lp) {
        if (lp.hasHorizontalSpacing()) {
            return lp.horizontalSpacing;
        } else {
            return this.horizontalSpacing;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the x and y stored by the last onMeasure; children are neither re-measured nor
        // re-wrapped here.
        final int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Markers are drawn after the child so they appear on top of it.
        boolean more = super.drawChild(canvas, child, drawingTime);
        this.drawDebugMarkers(canvas, child);
        return more;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other param types makes the framework convert them through
        // generateLayoutParams when a child is added, which keeps the casts in measure, layout and
        // debug drawing valid.
        return p instanceof FlowLayoutParams;
    }

    // Overrides
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return convertLayoutParams(p);
    }

    // Factories
    protected FlowLayoutParams createDefaultLayoutParams() {
        return new FlowLayoutParams(FlowLayoutParams.WRAP_CONTENT, FlowLayoutParams.WRAP_CONTENT);
    }

    public FlowLayoutParams createLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    /**
     * Conversion keeps only the source's width and height; per-child spacing stays unset and
     * newLine false.
     */
    protected FlowLayoutParams convertLayoutParams(ViewGroup.LayoutParams p) {
        return new FlowLayoutParams(p);
    }

    // Parse XML attributes
    private void parseAttributes(Context context, AttributeSet attrs) {
        // attrs is null for the one-argument constructor; values missing from it fall back to the
        // defaults given below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);

        try {
            horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_hSpacing, 0);
            verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_vSpacing, 0);

            orientation = a.getInteger(R.styleable.FlowLayout_flowOrientation, 0);

            debugDraw = a.getBoolean(R.styleable.FlowLayout_debugDraw, false);
        } finally {
            a.recycle();
        }
    }

    private void drawDebugMarkers(Canvas canvas, View child) {
        // Paints are created anew on each draw of each child while debugDraw is on; with it off
        // nothing is allocated.
        if (debugDraw) {
            Paint normalPaint = createPaint(0xFFFFFF00);
            Paint defaultPaint = createPaint(0xFF00FF00);
            Paint newLinePaint = createPaint(0xFFFF0000);

            // Retrieve child layout params
            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();

            // Draw horizontal spacing markers
            // (if flowLayoutParams.horizontalSpacing is set it is drawed in yellow, otherwise it is drawed in green)
            if (lp.horizontalSpacing > 0) {
                // The arrow runs from the middle of the child's right edge out by the spacing,
                // with two 4-pixel strokes meeting at its tip as the head.
                float lineStartX = child.getRight();
                float lineStartY = child.getTop() + (float) child.getHeight() / 2;
                float lineEndX = lineStartX + lp.horizontalSpacing;
                float lineEndY = lineStartY;
                float xSide = 4f;
                float ySide = 4f;

                canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, normalPaint);
                canvas.drawLine(lineStartX + lp.horizontalSpacing - xSide, lineStartY - ySide, lineEndX, lineEndY, normalPaint);
                canvas.drawLine(lineStartX + lp.horizontalSpacing - xSide, lineStartY + ySide, lineEndX, lineEndY, normalPaint);
            } else if (horizontalSpacing > 0) {
                float lineStartX = child.getRight();
                float lineStartY = child.getTop() + (float) child.getHeight() / 2;
                float lineEndX = lineStartX + this.horizontalSpacing;
                float lineEndY = lineStartY;
                float xSide = 4f;
                float ySide = 4f;

                canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, defaultPaint);
                canvas.drawLine(lineStartX + this.horizontalSpacing - xSide, lineStartY - ySide, lineEndX, lineEndY, defaultPaint);
                canvas.drawLine(lineStartX + this.horizontalSpacing - xSide, lineStartY + ySide, lineEndX, lineEndY, defaultPaint);
            }

            // Draw vertical spacing markers
            // (if flowLayoutParams.verticalSpacing is set it is drawed in yellow, otherwise it is drawed in green)
            if (lp.verticalSpacing > 0) {
                // The same arrow turned downward, from the middle of the bottom edge across the
                // vertical gap.
                float lineStartX = child.getLeft() + (float) child.getWidth() / 2;
                float lineStartY = child.getBottom();
                float lineEndX = lineStartX;
                float lineEndY = lineStartY + lp.verticalSpacing;
                float xSide = 4f;
                float ySide = 4f;

                canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, normalPaint);
                canvas.drawLine(lineStartX - xSide, lineStartY + lp.verticalSpacing - ySide, lineEndX, lineEndY, normalPaint);
                canvas.drawLine(lineStartX + xSide, lineStartY + lp.verticalSpacing - ySide, lineEndX, lineEndY, normalPaint);
            } else if (this.verticalSpacing > 0) {
                float lineStartX = child.getLeft() + (float) child.getWidth() / 2;
                float lineStartY = child.getBottom();
                float lineEndX = lineStartX;
                float lineEndY = lineStartY + this.verticalSpacing;
                float xSide = 4f;
                float ySide = 4f;

                canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, defaultPaint);
                canvas.drawLine(lineStartX - xSide, lineStartY + this.verticalSpacing - ySide, lineEndX, lineEndY, defaultPaint);
                canvas.drawLine(lineStartX + xSide, lineStartY + this.verticalSpacing - ySide, lineEndX, lineEndY, defaultPaint);
            }

            // Draw newLine marker
            if (lp.newLine) {
                // A 12-pixel tick across the child's leading edge, left for horizontal flow and
                // top for vertical, marks a forced break.
                if (this.orientation == HORIZONTAL) {
                    float lineStartX = child.getLeft();
                    float lineStartY = child.getTop() + (float) child.getHeight() / 2;
                    float lineEndX = lineStartX;
                    float lineEndY = lineStartY;
                    float ySide = 6f;

                    canvas.drawLine(lineStartX, lineStartY - ySide, lineEndX, lineEndY + ySide, newLinePaint);
                } else {
                    float lineStartX = child.getLeft() + (float) child.getWidth() / 2;
                    float lineStartY = child.getTop();
                    float lineEndX = lineStartX;
                    float lineEndY = lineStartY;
                    float xSide = 6f;

                    canvas.drawLine(lineStartX - xSide, lineStartY, lineEndX + xSide, lineEndY, newLinePaint);
                }
            }
        }
    }

    private Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(2);

        return paint;
    }

    /**
     * Per-child layout information associated with FlowLayout.
     */
    public static class FlowLayoutParams extends ViewGroup.LayoutParams {
        /**
         * -1 marks spacing as unset; the attribute reads default to it, so a child without
         * layout_hSpacing or layout_vSpacing uses the layout's spacing.
         */
        private static int NO_SPACING = -1;

        /**
         * Top-left corner in this layout's coordinates, written by onMeasure and read by onLayout.
         */
        private int x;
        private int y;
        private int horizontalSpacing = NO_SPACING;
        private int verticalSpacing = NO_SPACING;
        private boolean newLine = false;

        public FlowLayoutParams(int width, int height) {
            super(width, height);
        }

        public FlowLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            parseAttributes(context, attrs);
        }

        public FlowLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public boolean hasHorizontalSpacing() {
            return horizontalSpacing != NO_SPACING;
        }

        public boolean hasVerticalSpacing() {
            return verticalSpacing != NO_SPACING;
        }

        public void setPosition(int x, int y) {
            this.x = x;
            this.y = y;
        }

        private void parseAttributes(Context context, AttributeSet attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);

            try {
                horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_hSpacing, NO_SPACING);
                verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_vSpacing, NO_SPACING);

                newLine = a.getBoolean(R.styleable.FlowLayout_LayoutParams_layout_newLine, false);
            } finally {
                a.recycle();
            }
        }
    }
}
