/*
 * Text watcher on a rating row's reason field. On each change it copies the field's current text
 * into the adapter and into the model at the watched position.
 */
package cn.taldazo.cssdk.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class EditReasonWatcher implements TextWatcher
{
	final ChatMessageAdapter adapter;
	final RatingHolder ratingHolder;
	final int position;


	EditReasonWatcher(ChatMessageAdapter adapter, RatingHolder ratingHolder, int position)
	{
		super();
		this.adapter = adapter;
		this.ratingHolder = ratingHolder;
		this.position = position;
	}


	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the EditText again instead of using s, so the value is the field's full current
		// text.
		adapter.editReason = ratingHolder.reasonEdit.getText().toString();
		// Storing the text on the model keeps it with that message even after its row view is
		// recycled for another position.
		adapter.models.get(position).tempEditReason = adapter.editReason;
	}
}
