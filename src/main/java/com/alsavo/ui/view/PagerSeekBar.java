/*
 * A seek bar whose progress is a page index and whose thumb carries a short text drawn over it.
 * setMaxSize maps a page count to the highest index. setThumbText stores the text, mirrors it as
 * the content description and redraws. onDraw then paints the text centered on the thumb. The
 * change listener gets only the user's drags, so setting progress from code doesn't echo back.
 */
package com.alsavo.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.alsavo.ui.utils.DDScreenUtils;

/**
 * A seek bar over a pager's pages: progress is the page, the thumb shows a text.
 */
public class PagerSeekBar extends SeekBar {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String thumbText = "";

	public PagerSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		// Ten density-independent pixels, so DDScreenUtils.init must have run first; with density
		// still 0 the size rounds to 0.
		paint.setTextSize(DDScreenUtils.toDip(10));
	}

	public void setMaxSize(int size) {
		// Indexes start at 0, so 20 pages give max 19, and 0 or 1 page gives max 0, never a
		// negative max.
		setMax(Math.max(size - 1, 0));
	}

	public void setThumbText(String text) {
		thumbText = text;
		setContentDescription(text);
		invalidate();
	}

	public void setThumbColor(int color) {
		getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
	}

	/** The listener hears of the user's drags only. */
	public void setChangeListener(final SeekChangeListener listener) {
		setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Without this check, progress set from code to follow the pager would be reported
				// back as if the user had moved it.
				if (fromUser) {
					listener.change(progress, getMax());
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect thumb = getThumb().getBounds();
		// Thumb bounds are relative to the padded track, so left padding is added and the thumb
		// offset taken off. The baseline goes a third of the text size below the thumb's center so
		// the text sits about centered.
		canvas.drawText(thumbText, getPaddingLeft() - getThumbOffset() + thumb.centerX(),
				getPaddingTop() + thumb.centerY() + paint.getTextSize() / 3, paint);
	}

	public interface SeekChangeListener {
		void change(int progress, int max);
	}
}
