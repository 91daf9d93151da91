package com.solterio.sonidos;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A number between mStart and mEnd, with a minus and a plus button around an editable field. Each
 * press steps by one; holding a button repeats the step every mSpeed ms. Past either end the number
 * goes round to the other end only when mWrap is set. It starts at the stored "CURRENT" minutes.
 */
public class NumberPicker extends LinearLayout {

	public int mStart = 0;
	public int mEnd = Integer.MAX_VALUE;
	public boolean mWrap = false;
	public long mSpeed = 300;

	private final EditText mTexto;
	private int mCurrent;
	private int mPaso = 0;

	/**
	 * Reposts itself every mSpeed ms for as long as mPaso is non-zero; a touch-up or cancel on
	 * either button sets it back to 0 and ends the loop.
	 */
	private final Runnable mRepetir = new Runnable() {
		public void run() {
			if (mPaso != 0) {
				cambiar(mPaso);
				postDelayed(this, mSpeed);
			}
		}
	};

	public NumberPicker(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		mTexto = new EditText(context);
		mTexto.setInputType(InputType.TYPE_CLASS_NUMBER);
		mTexto.setGravity(Gravity.CENTER);
		addView(crearBoton(context, "-", -1));
		addView(mTexto, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(crearBoton(context, "+", 1));
		// An unset key reads as 0. mostrar does not clamp, so a stored value outside the range is
		// shown as it is until getCurrent reads it.
		mostrar(TitularDao.getSharedProperty("CURRENT"));
	}

	private Button crearBoton(Context context, String aTexto, final int aPaso) {
		Button tmpBoton = new Button(context);
		tmpBoton.setText(aTexto);
		tmpBoton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				cambiar(aPaso);
			}
		});
		tmpBoton.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View v) {
				// A long press runs the first repeated step at once through post, then one more
				// every mSpeed ms.
				mPaso = aPaso;
				post(mRepetir);
				return true;
			}
		});
		tmpBoton.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					mPaso = 0;
				}
				// Returning false leaves the event to the click and long-click listeners, which
				// would otherwise never fire.
				return false;
			}
		});
		return tmpBoton;
	}

	private void cambiar(int aPaso) {
		// Computed in long so that stepping past mEnd = Integer.MAX_VALUE gives 2147483648 and is
		// caught by the check, rather than overflowing to a negative int.
		long tmpNuevo = (long) getCurrent() + aPaso;
		if (tmpNuevo > mEnd) {
			tmpNuevo = mWrap ? mStart : mEnd;
		} else if (tmpNuevo < mStart) {
			tmpNuevo = mWrap ? mEnd : mStart;
		}
		// The cast cannot lose digits here, because getCurrent is already inside the range and a
		// step of one past an end was just pulled back to an end.
		mostrar((int) tmpNuevo);
	}

	private void mostrar(int aValor) {
		mCurrent = aValor;
		mTexto.setText(String.valueOf(aValor));
	}

	/** The number shown, or the last one set when the field holds no number, kept inside the range. */
	public int getCurrent() {
		int tmpValor = mCurrent;
		try {
			// The typed text wins over mCurrent. Empty or non-numeric text falls back to the last
			// value that was set.
			tmpValor = Integer.parseInt(mTexto.getText().toString().trim());
		} catch (NumberFormatException e) {
			// Se queda el último valor válido.
		}
		// For example, with mStart 0 and mEnd 60, a typed "75" reads as 60 and "-3" reads as 0.
		return Math.max(mStart, Math.min(mEnd, tmpValor));
	}
}
