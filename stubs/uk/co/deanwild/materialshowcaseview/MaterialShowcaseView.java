// Replacement for the tour library's class of this name, written from TaxActivity's use.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tour step: dims the whole window but for a circle (or a rectangle) around its target, and
 * shows its text with a dismiss button on the half of the screen away from the target.
 */
public class MaterialShowcaseView extends FrameLayout {
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinearLayout content;
    private final TextView contentText;
    private final Button dismissButton;
    private View target;
    private boolean rectangle;
    private boolean dismissOnTouch;
    MaterialShowcaseSequence sequence;

    MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        dimPaint.setColor(0xDD000000);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 48, 48, 48);
        contentText = new TextView(context);
        contentText.setTextColor(0xFFFFFFFF);
        contentText.setTextSize(18);
        dismissButton = new Button(context);
        dismissButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(contentText);
        content.addView(dismissButton);
        addView(content);
    }

    void show(final Activity activity, long delay) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] at = new int[2];
                target.getLocationInWindow(at);
                boolean targetAbove = at[1] + target.getHeight() / 2 < decor.getHeight() / 2;
                // Unlike the library, which fades a step in and out, this stub adds the overlay
                // and removes it at once.
                decor.addView(MaterialShowcaseView.this);
                content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                        targetAbove ? Gravity.BOTTOM : Gravity.TOP));
            }
        }, delay);
    }

    void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            sequence.onItemDismissed();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] at = new int[2];
        int[] own = new int[2];
        target.getLocationInWindow(at);
        getLocationInWindow(own);
        float left = at[0] - own[0];
        float top = at[1] - own[1];
        Path hole = new Path();
        if (rectangle) {
            hole.addRect(left, top, left + target.getWidth(), top + target.getHeight(), Path.Direction.CW);
        } else {
            hole.addCircle(left + target.getWidth() / 2f, top + target.getHeight() / 2f,
                    Math.max(target.getWidth(), target.getHeight()) / 2f + 16, Path.Direction.CW);
        }
        hole.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(hole, dimPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    public static class Builder {
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.contentText.setText(text);
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            view.dismissButton.setText(text);
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder withRectangleShape() {
            view.rectangle = true;
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }
    }
}
