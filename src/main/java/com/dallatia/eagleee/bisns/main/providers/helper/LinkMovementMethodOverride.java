/*
 * Touch listener for a TextView that lets taps on clickable spans fire and leaves every other
 * touch to the view. It maps the touch point to a character offset. If a span covers that offset,
 * it consumes both the down and the up, and calls the span's click only on the up.
 */
package com.dallatia.eagleee.bisns.main.providers.helper;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class LinkMovementMethodOverride implements View.OnTouchListener {
    @Override
    public boolean onTouch(View widget, MotionEvent event) {
        TextView textView = ((TextView) widget);
        CharSequence text = textView.getText();
        if (text instanceof Spanned) {
            Spanned buffer = (Spanned) text;
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Moves the point from view coordinates into layout coordinates by removing
                // padding and adding scroll. With x 50, left padding 16 and scrollX 0, the layout
                // x is 34.
                x -= textView.getTotalPaddingLeft();
                y -= textView.getTotalPaddingTop();
                x += textView.getScrollX();
                y += textView.getScrollY();
                Layout layout = textView.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(textView);
                    }
                    // Consuming the down as well keeps the matching up coming to this listener.
                    return true;
                }
            }
            // Returning false lets the TextView run its own touch handling.
            return false;
        }
        return false;
    }
}
