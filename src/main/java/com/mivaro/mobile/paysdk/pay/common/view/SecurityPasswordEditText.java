/*
 * Six-character password entry that keeps typed characters in its own buffer instead of the edit
 * text. Each typed character is moved into sb, the edit text is emptied and the matching dot is
 * shown. When the sixth character arrives, the completion listener gets the full string and the
 * keyboard is hidden. Deletes come from the edit text's delete callback and remove the last
 * buffered character and its dot, while clear empties the buffer and hides every dot.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;

public class SecurityPasswordEditText extends LinearLayout {
	public interface PasswordCompleteListener {
		public void onPasswordComplete(String inputedPwd);
	}

	public interface OnPasswordFinishedListener {
		void onPasswordFinished(String password);
	}

	private SdkSecurityEditText editText;

	View rootView;

	LayoutInflater inflater;

	private ImageView dotOne, dotTwo, dotThree, dotFour, dotFive, dotSix;

	/**
	 * Holds at most six characters, the actual input. The visible dots mirror its length.
	 */
	StringBuilder sb;

	ImageView[] dots;

	public SecurityPasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		sb = new StringBuilder();
		initView();
	}

	private void initView() {

		rootView = inflater.inflate(R.layout.paysdk2_simple_pwd_widget, null);
		editText = (SdkSecurityEditText) rootView
				.findViewById(R.id.sdk2_pwd_edit_simple);
		dotOne = (ImageView) rootView.findViewById(R.id.sdk2_pwd_one_img);
		dotTwo = (ImageView) rootView.findViewById(R.id.sdk2_pwd_two_img);
		dotFour = (ImageView) rootView.findViewById(R.id.sdk2_pwd_four_img);
		dotFive = (ImageView) rootView.findViewById(R.id.sdk2_pwd_five_img);
		dotSix = (ImageView) rootView.findViewById(R.id.sdk2_pwd_six_img);
		dotThree = (ImageView) rootView.findViewById(R.id.sdk2_pwd_three_img);

		// Params used when this view adds the inflated layout as its child.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);


		editText.addTextChangedListener(textWatcher);
		editText.setOnDeleteListener(new SdkSecurityEditText.OnDeleteListener() {
			@Override
			public void onDelete() {
				deleteLast();
			}
		});
		// Array order matters for indexing: dots[i] is shown for the (i+1)-th character.
		dots = new ImageView[] { dotOne, dotTwo, dotThree, dotFour, dotFive,
				dotSix };

		this.addView(rootView, params);

	}

	/**
	 * Only called right after an append, so length is at least 1. It shows the dot for the newest
	 * character; for example, length 3 shows dots[2].
	 */
	private void refreshDots() {
		String content = sb.toString();
		int length = content.length();
		if (length <= 6) {
			dots[length - 1].setVisibility(View.VISIBLE);
		}

		// Only the sixth append triggers completion, because the watcher stops appending once the
		// buffer holds six.
		if (length == 6) {
			if (listener != null) {
				listener.onPasswordComplete(content);
			}
			PayCommonUtils.hideKeyboard(getContext(), editText);
		}
	}

	/**
	 * For a length n from 1 to 6, drops the last character and hides dots[n-1]. With an empty
	 * buffer it returns at once.
	 */
	public void deleteLast() {
		int length = sb.toString().length();
		if (length == 0)
			return;
		if (length > 0 && length <= 6)
			sb.delete(length - 1, length);
		dots[length - 1].setVisibility(View.INVISIBLE);
	}

	TextWatcher textWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			if (s.toString().length() != 0) {
				String input = s.toString();
				// Multi-character input, such as a paste, is taken one character at a time until
				// the buffer holds six. Any characters beyond that are discarded.
				for (int i = 0; i < input.length() && sb.length() < 6; i++) {
					sb.append(input.charAt(i));
					refreshDots();
				}
				// Emptying the edit text fires afterTextChanged again with empty text, which the
				// length check ignores. This way the edit text never keeps the password.
				s.delete(0, s.length());
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

	};

	/**
	 * Called once, with the full six-character string, each time the buffer fills.
	 */
	public PasswordCompleteListener listener;

	public void setListener(PasswordCompleteListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Leaves the edit text and the keyboard as they are.
	 */
	public void clear(){
		if(sb != null){
			sb.delete(0, sb.length());
		}
		for (ImageView img : dots) {
			img.setVisibility(View.INVISIBLE);
		}
	}

	/** Takes the finished password under the set-password page's listener. */
	public void setOnPasswordFinishedListener(final OnPasswordFinishedListener finishedListener) {
		// Goes through setListener, so it replaces any completion listener set earlier.
		setListener(new PasswordCompleteListener() {
			@Override
			public void onPasswordComplete(String inputedPwd) {
				finishedListener.onPasswordFinished(inputedPwd);
			}
		});
	}

	public EditText getEditText() {
		return editText;
	}
}
