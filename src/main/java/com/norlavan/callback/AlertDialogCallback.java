/*
 * Callback contract with one method for each dialog button, positive and negative.
 */
package com.norlavan.callback;

public interface AlertDialogCallback {
    void onPositiveClick();

    void onNegativeClick();
}
