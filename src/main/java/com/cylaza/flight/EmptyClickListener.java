/*
 * Dialog button listener that does nothing; closing the dialog is left to the dialog itself.
 */
package com.cylaza.flight;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
