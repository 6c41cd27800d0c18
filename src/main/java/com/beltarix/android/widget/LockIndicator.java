/*
 * Draws a 3x3 grid of node drawables and lights every node whose digit appears in the string given
 * to setPath. Node size and gap are converted from density-independent units once in the
 * constructor. onMeasure and onDraw both rely on those two values, so the grid that is drawn
 * always fills the size that was measured.
 */
package com.beltarix.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.beltarix.android.R;

/**
 * A small 3x3 preview of a gesture: the nodes whose digits are in the path are lit.
 */
public class LockIndicator extends View {

    private String path = "";
    private final Drawable normalNode;
    private final Drawable pressedNode;
    private final int nodeSize;
    private final int spacing;

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalNode = getResources().getDrawable(R.drawable.lock_pattern_node_normal);
        pressedNode = getResources().getDrawable(R.drawable.lock_pattern_node_pressed);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are 10 dp per node and 6 dp per gap. At density 2.0 they become 20 px and 12 px,
        // and the int cast drops any fraction.
        nodeSize = (int) (10 * density);
        spacing = (int) (6 * density);
    }

    /**
     * Characters other than '1'..'9' never match a node and so have no effect. invalidate
     * schedules a redraw so the new set of lit nodes shows.
     */
    public void setPath(String path) {
        this.path = path;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At 20 px nodes and 12 px gaps, the side is 3*20 + 2*12 = 84 px before padding.
        // resolveSize lets the parent's measure spec cap or override it.
        int side = 3 * nodeSize + 2 * spacing;
        setMeasuredDimension(resolveSize(side + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(side + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < 9; i++) {
            // Index i maps to the digit '1'+i, so i=4 is '5', the centre node. Only presence in
            // the path matters, not the order or repeats.
            Drawable node = path.indexOf((char) ('1' + i)) >= 0 ? pressedNode : normalNode;
            // The column is i%3 and the row is i/3. For i=5 with 20 px nodes and 12 px gaps, that
            // gives column 2 and row 1, so left = paddingLeft+64 and top = paddingTop+32.
            int left = getPaddingLeft() + (i % 3) * (nodeSize + spacing);
            int top = getPaddingTop() + (i / 3) * (nodeSize + spacing);
            node.setBounds(left, top, left + nodeSize, top + nodeSize);
            node.draw(canvas);
        }
    }
}
