/*
 * Single-method callback asking its implementer to show a dialog.
 */
package com.cylelix.jiaenterfaces.face.view;

public interface FocusClickListener {
    void showDialog();
}
